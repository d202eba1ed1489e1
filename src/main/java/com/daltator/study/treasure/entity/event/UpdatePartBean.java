/*
 * Holds an int part plus a period id and name, set at construction and changeable through setters.
 * Both string getters return "" when their field is null, while getPart returns the stored int
 * unchanged.
 */
package com.daltator.study.treasure.entity.event;

public class UpdatePartBean {
    private int part;
    private String periodId;
    private String periodName;

    public UpdatePartBean(int part, String periodId, String periodName) {
        this.part = part;
        this.periodId = periodId;
        this.periodName = periodName;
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
