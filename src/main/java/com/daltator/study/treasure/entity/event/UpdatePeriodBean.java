/*
 * Mutable pair of period id and period name strings; each getter returns an empty string for a
 * null field, so reads never yield null even when null was passed in.
 */
package com.daltator.study.treasure.entity.event;

public class UpdatePeriodBean {
    private String periodId;
    private String periodName;

    public UpdatePeriodBean(String periodId, String periodName) {
        this.periodId = periodId;
        this.periodName = periodName;
    }

    public String getPeriodId() {
        return this.periodId == null ? "" : this.periodId;
    }

    public String getPeriodName() {
        return this.periodName == null ? "" : this.periodName;
    }

    public void setPeriodId(String id) {
        this.periodId = id;
    }

    public void setPeriodName(String name) {
        this.periodName = name;
    }
}
