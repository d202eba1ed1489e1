/*
 * Describes what to recommend after a video ends: the chapter, lesson, part and period it points
 * to, an exam id, and int codes for content type, recommend type, next lesson type, mode and part.
 * It shares most of its fields with ExamRecommendBean but adds examId and mode, and has no score,
 * comment or video list. Every String getter turns null into "", so an absent exam or lesson id
 * reads as an empty string, and callers must test isEmpty() rather than null.
 */
package com.daltator.study.treasure.entity.study;

/**
 * description : 视频播放完毕后推荐的视频
 */
public class VideoRecommendBean {

  private String chapterId;           // 章Id
  private String chapterName;         // 章名称
  private int contentType;            // 内容类型
  private String examId;              // 考试Id
  private String lessonId;            // 课Id
  private String lessonName;          // 课名称
  /**
   * mode, nextLessonType and part are plain ints with no range set here; if never set, they read
   * as 0.
   */
  private int mode;
  private int nextLessonType;
  private int part;
  private String partName;            // 部分名称
  /**
   * Like the other ids here, stored as a String and returned as "" when unset.
   */
  private String periodId;
  private String periodName;
  private int recommendType;          // 推荐类型

  public String getChapterId() {
    return chapterId == null ? "" : chapterId;
  }

  public String getChapterName() {
    return chapterName == null ? "" : chapterName;
  }

  public int getContentType() {
    return contentType;
  }

  public String getExamId() {
    return examId == null ? "" : examId;
  }

  public String getLessonId() {
    return lessonId == null ? "" : lessonId;
  }

  public String getLessonName() {
    return lessonName == null ? "" : lessonName;
  }

  public int getMode() {
    return mode;
  }

  public int getNextLessonType() {
    return nextLessonType;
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

  public void setChapterId(String chapterId) {
    this.chapterId = chapterId;
  }

  public void setChapterName(String chapterName) {
    this.chapterName = chapterName;
  }

  public void setContentType(int contentType) {
    this.contentType = contentType;
  }

  public void setExamId(String examId) {
    this.examId = examId;
  }

  public void setLessonId(String lessonId) {
    this.lessonId = lessonId;
  }

  public void setLessonName(String lessonName) {
    this.lessonName = lessonName;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void setNextLessonType(int nextLessonType) {
    this.nextLessonType = nextLessonType;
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

}
