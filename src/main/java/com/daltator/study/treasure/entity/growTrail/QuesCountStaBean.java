/*
 * Adds right and total counts and a date string to the accuracy inherited from AccuracyStaBean.
 * getDate returns "" for null, and accuracy is set separately rather than derived from the counts.
 */
package com.daltator.study.treasure.entity.growTrail;

public class QuesCountStaBean extends AccuracyStaBean {
    private int rightNum;
    private int totalNum;
    private String date;

    public String getDate() {
        return this.date == null ? "" : this.date;
    }

    public int getRightNum() {
        return this.rightNum;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
