/*
 * Pairs a stage id and name with its list of StageSubjectBean entries. The name getter turns null
 * into "", while the list getter returns the stored reference, which may be null.
 */
package com.daltator.study.treasure.entity.study;

import java.util.List;

/**
 * description : 跟学段科目相关的信息集合
 */
public class StageSubjectInfo {

  private int stageId;            // 学段Id
  private String stageName;       // 学段名称
  private List<StageSubjectBean> stageSubjectList;    // 所有分段下所有科目信息的集合

  public int getStageId() {
    return stageId;
  }

  public String getStageName() {
    return stageName == null ? "" : stageName;
  }

  public List<StageSubjectBean> getStageSubjectList() {
    return stageSubjectList;
  }

  public void setStageId(int stageId) {
    this.stageId = stageId;
  }

  public void setStageName(String stageName) {
    this.stageName = stageName;
  }

  public void setStageSubjectList(List<StageSubjectBean> stageSubjectList) {
    this.stageSubjectList = stageSubjectList;
  }
}
