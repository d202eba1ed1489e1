/*
 * Describes one video lesson: its cover image, creation and display dates as strings, description,
 * progress, video address, type and a flag for existence. The String getters turn null into an
 * empty string, so a missing cover or address yields "" rather than null.
 */
package com.daltator.study.treasure.entity.study;

/**
 * description : 视频课集合
 */
public class LessonVideo {

  private String backgroundImageUrl;  // 封面
  private String createTime;          // 创建时间
  private String desc;                // 描述
  private String displayDate;        // 显示日期
  /**
   * Read with isExist() and written with setExist(); the setter name drops the is prefix.
   */
  private boolean isExist;
  private double progress;            // 学习进度
  private String videoAddress;        // 视频文件地址
  private int videoType;              // 视频类型

  public String getBackgroundImageUrl() {
    return backgroundImageUrl == null ? "" : backgroundImageUrl;
  }

  public String getCreateTime() {
    return createTime == null ? "" : createTime;
  }

  public String getDesc() {
    return desc == null ? "" : desc;
  }

  public String getDisplayDate() {
    return displayDate == null ? "" : displayDate;
  }

  /**
   * Returned as stored as a double; no range is set or checked here.
   */
  public double getProgress() {
    return progress;
  }

  /**
   * Returns "" for an unset address, so a caller testing whether a video has an address must check
   * for an empty string, not null.
   */
  public String getVideoAddress() {
    return videoAddress == null ? "" : videoAddress;
  }

  public int getVideoType() {
    return videoType;
  }

  public boolean isExist() {
    return isExist;
  }

  public void setBackgroundImageUrl(String backgroundImageUrl) {
    this.backgroundImageUrl = backgroundImageUrl;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setDisplayDate(String displayDate) {
    this.displayDate = displayDate;
  }

  public void setExist(boolean exist) {
    isExist = exist;
  }

  public void setProgress(double progress) {
    this.progress = progress;
  }

  public void setVideoAddress(String videoAddress) {
    this.videoAddress = videoAddress;
  }

  public void setVideoType(int videoType) {
    this.videoType = videoType;
  }
}
