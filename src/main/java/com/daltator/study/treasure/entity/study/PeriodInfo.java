/*
 * Groups one chapter's items: the chapter's own ids, name, display order and study status, plus a
 * list of PeriodBean entries. It is Parcelable, so the whole chapter, including the list, can be
 * passed between Android components. The nested list is written with writeTypedList and rebuilt
 * through PeriodBean.CREATOR, which ties this class's parcel format to PeriodBean's field order.
 */
package com.daltator.study.treasure.entity.study;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * description : 课谱信息
 */
public class PeriodInfo implements Parcelable {

  private String id;                      // 章ID
  private String chapterId;               // 章Id
  private String name;                    // 章节名称
  private int displayOrder;               // 显示顺序
  private int studyStatus;                // 学习状态
  private List<PeriodBean> periodItemList;

  /* ---------------------------- 构造方法及接口实现 ---------------------------- */

  public PeriodInfo() {

  }

  /**
   * Mirrors writeToParcel: three Strings, two ints, then the typed list. The list must stay last
   * in both methods, or its size and items would be read as other fields.
   */
  protected PeriodInfo(Parcel in) {
    id = in.readString();
    chapterId = in.readString();
    name = in.readString();
    displayOrder = in.readInt();
    studyStatus = in.readInt();
    // createTypedArrayList builds a new ArrayList, so the rebuilt object does not share its list
    // with the sender.
    periodItemList = in.createTypedArrayList(PeriodBean.CREATOR);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(chapterId);
    dest.writeString(name);
    dest.writeInt(displayOrder);
    dest.writeInt(studyStatus);
    dest.writeTypedList(periodItemList);
  }

  public static final Creator<PeriodInfo> CREATOR = new Creator<PeriodInfo>() {
    @Override
    public PeriodInfo createFromParcel(Parcel in) {
      return new PeriodInfo(in);
    }

    @Override
    public PeriodInfo[] newArray(int size) {
      return new PeriodInfo[size];
    }
  };

  /* --------------------------------- getter --------------------------------- */

  public String getChapterId() {
    return chapterId == null ? "" : chapterId;
  }

  public int getDisplayOrder() {
    return displayOrder;
  }

  public String getId() {
    return id == null ? "" : id;
  }

  public String getName() {
    return name == null ? "" : name;
  }

  /**
   * Returned as stored, not copied, and may be null if never set.
   */
  public List<PeriodBean> getPeriodItemList() {
    return periodItemList;
  }

  public int getStudyStatus() {
    return studyStatus;
  }

  /* --------------------------------- setter --------------------------------- */

  public void setChapterId(String chapterId) {
    this.chapterId = chapterId;
  }

  public void setDisplayOrder(int displayOrder) {
    this.displayOrder = displayOrder;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPeriodItemList(List<PeriodBean> periodItemList) {
    this.periodItemList = periodItemList;
  }

  public void setStudyStatus(int studyStatus) {
    this.studyStatus = studyStatus;
  }
}
