/*
 * Holds one subject within a stage: the stage-subject id, the subject id and name, and the subject
 * type as both an int code and a string.
 */
package com.daltator.study.treasure.entity.study;

/**
 * description : 所有分段下所有科目信息的集合
 */
public class StageSubjectBean {

  private int stageSubjectId;     // 分段科目Id
  private int subjectId;          // 科目Id
  private String subjectName;     // 科目名称
  /**
   * This int code and subjectTypeString are set separately, and nothing here keeps the two in
   * step.
   */
  private int subjectType;        // 科目类别
  private String subjectTypeString;   // 科目类别中文


  public int getStageSubjectId() {
    return stageSubjectId;
  }

  public int getSubjectId() {
    return subjectId;
  }

  public String getSubjectName() {
    return subjectName == null ? "" : subjectName;
  }

  public int getSubjectType() {
    return subjectType;
  }

  /**
   * Returns "" when unset; the text is neither derived from subjectType nor checked against it.
   */
  public String getSubjectTypeString() {
    return subjectTypeString == null ? "" : subjectTypeString;
  }

  public void setStageSubjectId(int stageSubjectId) {
    this.stageSubjectId = stageSubjectId;
  }

  public void setSubjectId(int subjectId) {
    this.subjectId = subjectId;
  }

  public void setSubjectName(String subjectName) {
    this.subjectName = subjectName;
  }

  public void setSubjectType(int subjectType) {
    this.subjectType = subjectType;
  }

  public void setSubjectTypeString(String subjectTypeString) {
    this.subjectTypeString = subjectTypeString;
  }
}
