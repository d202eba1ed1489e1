/*
 * Represents one selectable stage with an int id, a name, a selected flag and the list of book
 * entries it offers.
 */
package com.daltator.study.treasure.entity.padStudy;

import java.util.List;

/**
 * @Description: 切换课本选择模版
 */
public class PadSwitchStageBean {

    private int stageId;
    private String stageName;
    /**
     * Defaults to false and changes only through setSelected.
     */
    private boolean selected;
    private List<PadSwitchGradeBean> books;

    /**
     * Returns the stored list as is, or null when setBooks was never called.
     */
    public List<PadSwitchGradeBean> getBooks() {
        return books;
    }

    public int getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName == null ? "" : stageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBooks(List<PadSwitchGradeBean> books) {
        this.books = books;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}
