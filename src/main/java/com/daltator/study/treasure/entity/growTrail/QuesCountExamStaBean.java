/*
 * Mutable record of one item's right and total counts, accuracy, start time, id, name and two
 * boolean flags. Accuracy is stored as given: nothing here computes it from rightNum and totalNum,
 * so the three can disagree if set inconsistently. String getters return "" in place of null.
 */
package com.daltator.study.treasure.entity.growTrail;

public class QuesCountExamStaBean {
    /**
     * The getters isExam and isGeneratedExam pair with the setters setExam and setGeneratedExam,
     * so under JavaBeans naming the properties are exam and generatedExam, not the field names.
     */
    private boolean isExam;
    private boolean isGeneratedExam;
    private int rightNum;
    private int totalNum;
    private String startTime;
    private String studentExamId;
    private String studentExamName;
    /**
     * Declared here rather than inherited; this class does not extend AccuracyStaBean, unlike
     * QuesCountStaBean and QuesCountSubjectStaBean.
     */
    private double accuracy;

    public double getAccuracy() {
        return this.accuracy;
    }

    public int getRightNum() {
        return this.rightNum;
    }

    public String getStartTime() {
        return this.startTime == null ? "" : this.startTime;
    }

    public String getStudentExamId() {
        return this.studentExamId == null ? "" : this.studentExamId;
    }

    public String getStudentExamName() {
        return this.studentExamName == null ? "" : this.studentExamName;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    public boolean isExam() {
        return this.isExam;
    }

    public boolean isGeneratedExam() {
        return this.isGeneratedExam;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setExam(boolean isExam) {
        this.isExam = isExam;
    }

    public void setGeneratedExam(boolean isGeneratedExam) {
        this.isGeneratedExam = isGeneratedExam;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStudentExamId(String studentExamId) {
        this.studentExamId = studentExamId;
    }

    public void setStudentExamName(String studentExamName) {
        this.studentExamName = studentExamName;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
