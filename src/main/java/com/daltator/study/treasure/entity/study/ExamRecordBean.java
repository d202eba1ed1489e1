/*
 * Carries one entry of an exam-record list: the exam's ids and name, its status as both an int
 * code and a string, the question count, the score against the total score, and start and
 * completion times kept as strings. Unlike ExamRecommendBean, its getters return fields exactly as
 * set, so any String getter here may return null.
 */
package com.daltator.study.treasure.entity.study;

/**
 * description : 考试记录集合
 */
public class ExamRecordBean {

  private String completedTime;
  private String examId;
  private String examName;
  private int examStatus;
  private String examStatusString;
  private int questionNum;
  /**
   * A double, so a fractional score survives, while totalScore beside it is an int.
   */
  private double score;
  private String startTime;
  private String studentExamId;
  private int totalScore;

  /**
   * No null-to-empty mapping here; a time that was never set comes back as null.
   */
  public String getCompletedTime() {
    return completedTime;
  }

  public String getExamId() {
    return examId;
  }

  public String getExamName() {
    return examName;
  }

  public int getExamStatus() {
    return examStatus;
  }

  public String getExamStatusString() {
    return examStatusString;
  }

  public int getQuestionNum() {
    return questionNum;
  }

  public double getScore() {
    return score;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getStudentExamId() {
    return studentExamId;
  }

  public int getTotalScore() {
    return totalScore;
  }

  public void setCompletedTime(String completedTime) {
    this.completedTime = completedTime;
  }

  public void setExamId(String examId) {
    this.examId = examId;
  }

  public void setExamName(String examName) {
    this.examName = examName;
  }

  public void setExamStatus(int examStatus) {
    this.examStatus = examStatus;
  }

  public void setExamStatusString(String examStatusString) {
    this.examStatusString = examStatusString;
  }

  public void setQuestionNum(int questionNum) {
    this.questionNum = questionNum;
  }

  public void setScore(double score) {
    this.score = score;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setStudentExamId(String studentExamId) {
    this.studentExamId = studentExamId;
  }

  public void setTotalScore(int totalScore) {
    this.totalScore = totalScore;
  }
}
