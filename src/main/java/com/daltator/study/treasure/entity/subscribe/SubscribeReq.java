/*
 * Carries the fields of an appointment request: a name, a range-time id, the apply date and a
 * remark, each a string with a getter and setter. Getters return an empty string in place of null,
 * so a request built without some field still gives non-null values when read.
 */
package com.daltator.study.treasure.entity.subscribe;

/**
 * 预约请求
 */

public class SubscribeReq {

    private String name;//姓名
    private String rangeTimeId;//范围时间ID
    private String applyDate;//预约日期
    private String remark;//备注

    public String getApplyDate() {
        return applyDate == null ? "" : applyDate;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getRangeTimeId() {
        return rangeTimeId == null ? "" : rangeTimeId;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRangeTimeId(String rangeTimeId) {
        this.rangeTimeId = rangeTimeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
