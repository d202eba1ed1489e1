/*
 * Models one item under a chapter: ids, name, difficulty, icon, display order, study status, and
 * video and test counts with their done counts. It can be passed between Android components as a
 * Parcelable, and it can also be Java-serialized because all its fields are Strings or ints. A
 * Parcel carries no field names, so the Parcel constructor and writeToParcel must handle the
 * fields in exactly the same order and with the same types. CREATOR is the entry point Android
 * uses to rebuild single instances and arrays.
 */
package com.daltator.study.treasure.entity.study;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * description : 章下面的课谱项目
 */
public class PeriodBean implements Parcelable, Serializable {

  private String id;            // Id
  private String parentId;      // 父级Id
  private String name;          // 节名称
  private int degreeId;         // 难度Id
  private String degreeName;    // 难度名称
  private String iconUrl;       // 图标url
  private int displayOrder;     // 显示顺序
  private int studyStatus;      // 学习状态
  private int videoNum;         // 视频数量
  private int doneVideoNum;     // 完成视频数量
  private int examNum;          // 测试数量
  private int doneExamNum;      // 完成测试数量

  /* ---------------------------- 构造方法及接口实现 ---------------------------- */

  public PeriodBean() {

  }

  /**
   * Reads in the order writeToParcel writes: three Strings, an int, two Strings, then six ints. A
   * new field must go at the same position in both methods, or every later value shifts into the
   * wrong field.
   */
  protected PeriodBean(Parcel in) {
    id = in.readString();
    parentId = in.readString();
    name = in.readString();
    degreeId = in.readInt();
    degreeName = in.readString();
    iconUrl = in.readString();
    displayOrder = in.readInt();
    studyStatus = in.readInt();
    videoNum = in.readInt();
    doneVideoNum = in.readInt();
    examNum = in.readInt();
    doneExamNum = in.readInt();
  }

  @Override
  public int describeContents() {
    // Returns 0 because none of the fields holds a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeString and readString accept null, so null ids pass through the parcel unchanged and
    // only the getters turn them into "".
    dest.writeString(id);
    dest.writeString(parentId);
    dest.writeString(name);
    dest.writeInt(degreeId);
    dest.writeString(degreeName);
    dest.writeString(iconUrl);
    dest.writeInt(displayOrder);
    dest.writeInt(studyStatus);
    dest.writeInt(videoNum);
    dest.writeInt(doneVideoNum);
    dest.writeInt(examNum);
    dest.writeInt(doneExamNum);
  }

  /**
   * Required by Parcelable; createFromParcel delegates to the protected constructor, and newArray
   * sizes the array Android fills when it unparcels PeriodBean arrays.
   */
  public static final Creator<PeriodBean> CREATOR = new Creator<PeriodBean>() {
    @Override
    public PeriodBean createFromParcel(Parcel in) {
      return new PeriodBean(in);
    }

    @Override
    public PeriodBean[] newArray(int size) {
      return new PeriodBean[size];
    }
  };

  /* --------------------------------- getter --------------------------------- */

  public int getDegreeId() {
    return degreeId;
  }

  public String getDegreeName() {
    return degreeName == null ? "" : degreeName;
  }

  public int getDisplayOrder() {
    return displayOrder;
  }

  /**
   * Each count is an independent int; nothing here keeps a done count at or below its total.
   */
  public int getDoneExamNum() {
    return doneExamNum;
  }

  public int getDoneVideoNum() {
    return doneVideoNum;
  }

  public int getExamNum() {
    return examNum;
  }

  public String getIconUrl() {
    return iconUrl == null ? "" : iconUrl;
  }

  public String getId() {
    return id == null ? "" : id;
  }

  public String getName() {
    return name == null ? "" : name;
  }

  public String getParentId() {
    return parentId == null ? "" : parentId;
  }

  public int getStudyStatus() {
    return studyStatus;
  }

  public int getVideoNum() {
    return videoNum;
  }

  /* --------------------------------- setter --------------------------------- */

  public void setDegreeId(int degreeId) {
    this.degreeId = degreeId;
  }

  public void setDegreeName(String degreeName) {
    this.degreeName = degreeName;
  }

  public void setDisplayOrder(int displayOrder) {
    this.displayOrder = displayOrder;
  }

  public void setDoneExamNum(int doneExamNum) {
    this.doneExamNum = doneExamNum;
  }

  public void setDoneVideoNum(int doneVideoNum) {
    this.doneVideoNum = doneVideoNum;
  }

  public void setExamNum(int examNum) {
    this.examNum = examNum;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParentId(String parentId) {
    this.parentId = parentId;
  }

  public void setStudyStatus(int studyStatus) {
    this.studyStatus = studyStatus;
  }

  public void setVideoNum(int videoNum) {
    this.videoNum = videoNum;
  }
}
