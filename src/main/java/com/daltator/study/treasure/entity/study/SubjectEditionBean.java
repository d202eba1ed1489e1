/*
 * Describes an edition by its id and name, a default flag and a stage-subject id, and offers its
 * name as menu text through BaseMenuItem.
 */
package com.daltator.study.treasure.entity.study;

import com.daltator.study.treasure.widget.dialog.BaseMenuItem;

/**
 * description : 版本信息
 */
public class SubjectEditionBean implements BaseMenuItem {

  private int editionId;        // 版本Id
  private String editionName;   // 版本名称
  /**
   * Read with isDefault() and written with setDefault().
   */
  private boolean isDefault;    // 是否默认选中
  private int stageSubjectId;   // 分段科目Id

  public int getEditionId() {
    return editionId;
  }

  public String getEditionName() {
    return editionName == null ? "" : editionName;
  }

  @Override
  public String getMenuText() {
    // Returns editionName without mapping, so this may be null while getEditionName returns "" for
    // the same field.
    return editionName;
  }

  public int getStageSubjectId() {
    return stageSubjectId;
  }

  public boolean isDefault() {
    return isDefault;
  }

  public void setDefault(boolean aDefault) {
    isDefault = aDefault;
  }

  public void setEditionId(int editionId) {
    this.editionId = editionId;
  }

  public void setEditionName(String editionName) {
    this.editionName = editionName;
  }

  public void setStageSubjectId(int stageSubjectId) {
    this.stageSubjectId = stageSubjectId;
  }
}
