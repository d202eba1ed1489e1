/*
 * Holds one recommended video (a lesson id, name, address and cover) as an element of
 * ExamRecommendBean's video list.
 */
package com.daltator.study.treasure.entity.study;

public class RecommendVideoBean {

  private String lessonId;
  private String name;
  private String videoAddress;
  private String videoCover;

  public String getLessonId() {
    return lessonId;
  }

  public String getName() {
    return name;
  }

  public String getVideoAddress() {
    return videoAddress;
  }

  /**
   * Only the cover getter turns null into ""; lessonId, name and videoAddress come back as null
   * when unset.
   */
  public String getVideoCover() {
    return videoCover == null ? "" : videoCover;
  }

  public void setLessonId(String lessonId) {
    this.lessonId = lessonId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setVideoAddress(String videoAddress) {
    this.videoAddress = videoAddress;
  }

  public void setVideoCover(String videoCover) {
    this.videoCover = videoCover;
  }
}
