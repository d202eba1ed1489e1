/*
 * Holds one term's id, name and default flag; getTermName returns "" when the name is unset.
 */
package com.daltator.study.treasure.entity.study;

/**
 * description : 学期信息
 */
public class TermBean {

  /**
   * Read with isDefault() and written with setDefault().
   */
  private boolean isDefault;
  private int termId;
  private String termName;

  public int getTermId() {
    return termId;
  }

  public String getTermName() {
    return termName == null ? "" : termName;
  }

  public boolean isDefault() {
    return isDefault;
  }

  public void setDefault(boolean aDefault) {
    isDefault = aDefault;
  }

  public void setTermId(int termId) {
    this.termId = termId;
  }

  public void setTermName(String termName) {
    this.termName = termName;
  }
}
