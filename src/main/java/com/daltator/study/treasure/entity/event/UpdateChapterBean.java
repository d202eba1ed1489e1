/*
 * Mutable holder for a chapter id, an int part, and a period id and name, set by the constructor
 * or the setters. Each string getter turns a null field into an empty string, so callers always
 * read "" rather than null. The int part has no such default and returns whatever was passed in.
 */
package com.daltator.study.treasure.entity.event;

public class UpdateChapterBean {
    private String chapterId;
    private int part;
    private String periodId;
    private String periodName;

    public UpdateChapterBean(String chapterId, int part, String periodId, String periodName) {
        this.chapterId = chapterId;
        this.part = part;
        this.periodId = periodId;
        this.periodName = periodName;
    }

    public String getChapterId() {
        return this.chapterId == null ? "" : this.chapterId;
    }

    public int getPart() {
        return this.part;
    }

    public String getPeriodId() {
        return this.periodId == null ? "" : this.periodId;
    }

    public String getPeriodName() {
        return this.periodName == null ? "" : this.periodName;
    }

    public void setChapterId(String id) {
        this.chapterId = id;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setPeriodId(String id) {
        this.periodId = id;
    }

    public void setPeriodName(String name) {
        this.periodName = name;
    }
}
