/*
 * Describes a school stage by its id, name and list of GradeBean entries, and acts as a menu entry
 * through BaseMenuItem.
 */
package com.daltator.study.treasure.entity.study;

import com.daltator.study.treasure.widget.dialog.BaseMenuItem;

import java.util.List;

/**
 * description : 学段实体类
 */
public class StageBean implements BaseMenuItem {

  private List<GradeBean> gradeList;    // 年级集合
  private int stageId;                  // 学段Id
  private String stageName;             // 学段名称

  public List<GradeBean> getGradeList() {
    return gradeList;
  }

  @Override
  public String getMenuText() {
    // Returns stageName as stored, so the menu text can be null, whereas getStageName gives "" for
    // the same unset field.
    return stageName;
  }

  public int getStageId() {
    return stageId;
  }

  public String getStageName() {
    return stageName == null ? "" : stageName;
  }

  public void setGradeList(List<GradeBean> gradeList) {
    this.gradeList = gradeList;
  }

  public void setStageId(int stageId) {
    this.stageId = stageId;
  }

  public void setStageName(String stageName) {
    this.stageName = stageName;
  }
}
