/*
 * Bundles the four int ids for a term switch: subject, edition, grade and term. The only
 * constructor takes all four, so every instance starts with each id given.
 */
package com.daltator.study.treasure.entity.study;

/**
 * description : 课谱-切换学期
 */
public class SwitchTermReq {

  private int subjectId;
  private int editionId;
  private int gradeId;
  private int termId;

  /**
   * The parameter order is subject, edition, grade, term; because all four are ints, swapping two
   * of them still compiles.
   */
  public SwitchTermReq(int subjectId, int editionId, int gradeId, int termId) {
    this.subjectId = subjectId;
    this.editionId = editionId;
    this.gradeId = gradeId;
    this.termId = termId;
  }

  public int getEditionId() {
    return editionId;
  }

  public int getGradeId() {
    return gradeId;
  }

  public int getSubjectId() {
    return subjectId;
  }

  public int getTermId() {
    return termId;
  }

  public void setEditionId(int editionId) {
    this.editionId = editionId;
  }

  public void setGradeId(int gradeId) {
    this.gradeId = gradeId;
  }

  public void setSubjectId(int subjectId) {
    this.subjectId = subjectId;
  }

  public void setTermId(int termId) {
    this.termId = termId;
  }
}
