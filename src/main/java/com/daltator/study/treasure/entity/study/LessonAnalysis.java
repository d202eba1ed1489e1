/*
 * Simple holder for a lesson's analysis: a description, a display date and a flag saying whether
 * the analysis exists. Both string getters turn null into an empty string, so callers can show
 * them directly.
 */
package com.daltator.study.treasure.entity.study;

public class LessonAnalysis {

    private String desc;
    private String displayDate;
    private boolean isExist;

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String getDisplayDate() {
        return displayDate == null ? "" : displayDate;
    }

    public boolean isExist() {
        return isExist;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }
}
