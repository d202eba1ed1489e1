/*
 * Per-subject record that adds an int subject id, a subject name and right and total counts to the
 * inherited accuracy. Only getSubjectName guards against null, returning "". The int getters
 * return 0 until set, and accuracy is never computed from the counts here.
 */
package com.daltator.study.treasure.entity.growTrail;

public class QuesCountSubjectStaBean extends AccuracyStaBean {
    private int rightNum;
    private int subjectId;
    private int totalNum;
    private String subjectName;

    public int getRightNum() {
        return this.rightNum;
    }

    public int getSubjectId() {
        return this.subjectId;
    }

    public String getSubjectName() {
        return this.subjectName == null ? "" : this.subjectName;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
