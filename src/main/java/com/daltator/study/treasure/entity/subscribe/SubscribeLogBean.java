/*
 * Holds one appointment record as plain mutable state: ten string fields and an int status, each
 * with its own getter and setter. Every string getter turns a null field into an empty string, so
 * callers can read any text field without a null check. The setters store whatever they are given,
 * null included.
 */
package com.daltator.study.treasure.entity.subscribe;

/**
 * 预约记录
 */

public class SubscribeLogBean {

    /**
     * All record values are kept as strings, including the apply date, the from and to times and
     * createdTime. Nothing here parses or checks their format, so they pass through exactly as
     * set.
     */
    private String id, rangeTimeId, stageName, subjectName, applyDate, applyFromTime, applyToTime, replyContent, remark, createdTime;

    /**
     * Status is a bare int with no named values in this class. Left unset it reads as 0, the Java
     * default, which a caller cannot tell apart from an explicit 0.
     */
    private int status;

    public String getApplyDate() {
        return applyDate == null ? "" : applyDate;
    }

    public String getApplyFromTime() {
        return applyFromTime == null ? "" : applyFromTime;
    }

    public String getApplyToTime() {
        return applyToTime == null ? "" : applyToTime;
    }

    public String getCreatedTime() {
        return createdTime == null ? "" : createdTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getRangeTimeId() {
        return rangeTimeId == null ? "" : rangeTimeId;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getReplyContent() {
        return replyContent == null ? "" : replyContent;
    }

    public String getStageName() {
        return stageName == null ? "" : stageName;
    }

    public int getStatus() {
        return status;
    }

    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setApplyFromTime(String applyFromTime) {
        this.applyFromTime = applyFromTime;
    }

    public void setApplyToTime(String applyToTime) {
        this.applyToTime = applyToTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRangeTimeId(String rangeTimeId) {
        this.rangeTimeId = rangeTimeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
