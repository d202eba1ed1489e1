/*
 * Holds the recommendation data attached to an exam record: the chapter, lesson, part and period
 * it points to, a score against its total, a comment, a button title and a list of
 * RecommendVideoBean entries. Every String getter turns an unset or null field into an empty
 * string, so callers can display or compare those values without null checks. The int and double
 * getters return Java's default of 0 when nothing was set. The video list is returned as stored,
 * with no such mapping.
 */
package com.daltator.study.treasure.entity.study;

import java.util.List;

/**
 * description : 考试记录-推荐信息
 */
public class ExamRecommendBean {

  private String buttonTitle;
  private String chapterId;
  private String chapterName;
  private String comment;
  private int contentType;
  private String lessonId;
  private String lessonName;
  private int nextLessonType;
  private String nickName;
  private int part;
  private String partName;
  private String periodId;
  private String periodName;
  private int recommendType;
  /**
   * A double, so a fractional score such as 87.5 is kept, while totalScore is an int; a ratio of
   * the two needs a floating-point divide, for example 87.5 / 100 = 0.875.
   */
  private double score;
  private int totalScore;
  /**
   * May be null if never set; getVideoList hands back this same reference, so callers must check
   * for null and will see any change made to the list through it.
   */
  private List<RecommendVideoBean> videoList;

  /**
   * Returns "" rather than null when no title was set, like every other String getter in this
   * class.
   */
  public String getButtonTitle() {
    return buttonTitle == null ? "" : buttonTitle;
  }

  public String getChapterId() {
    return chapterId == null ? "" : chapterId;
  }

  public String getChapterName() {
    return chapterName == null ? "" : chapterName;
  }

  public String getComment() {
    return comment == null ? "" : comment;
  }

  public int getContentType() {
    return contentType;
  }

  public String getLessonId() {
    return lessonId == null ? "" : lessonId;
  }

  public String getLessonName() {
    return lessonName == null ? "" : lessonName;
  }

  public int getNextLessonType() {
    return nextLessonType;
  }

  public String getNickName() {
    return nickName == null ? "" : nickName;
  }

  public int getPart() {
    return part;
  }

  public String getPartName() {
    return partName == null ? "" : partName;
  }

  public String getPeriodId() {
    return periodId == null ? "" : periodId;
  }

  public String getPeriodName() {
    return periodName == null ? "" : periodName;
  }

  public int getRecommendType() {
    return recommendType;
  }

  public double getScore() {
    return score;
  }

  public int getTotalScore() {
    return totalScore;
  }

  public List<RecommendVideoBean> getVideoList() {
    return videoList;
  }

  public void setButtonTitle(String buttonTitle) {
    this.buttonTitle = buttonTitle;
  }

  public void setChapterId(String chapterId) {
    this.chapterId = chapterId;
  }

  public void setChapterName(String chapterName) {
    this.chapterName = chapterName;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setContentType(int contentType) {
    this.contentType = contentType;
  }

  public void setLessonId(String lessonId) {
    this.lessonId = lessonId;
  }

  public void setLessonName(String lessonName) {
    this.lessonName = lessonName;
  }

  public void setNextLessonType(int nextLessonType) {
    this.nextLessonType = nextLessonType;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setPart(int part) {
    this.part = part;
  }

  public void setPartName(String partName) {
    this.partName = partName;
  }

  public void setPeriodId(String periodId) {
    this.periodId = periodId;
  }

  public void setPeriodName(String periodName) {
    this.periodName = periodName;
  }

  public void setRecommendType(int recommendType) {
    this.recommendType = recommendType;
  }

  public void setScore(double score) {
    this.score = score;
  }

  public void setTotalScore(int totalScore) {
    this.totalScore = totalScore;
  }

  public void setVideoList(List<RecommendVideoBean> videoList) {
    this.videoList = videoList;
  }
}
