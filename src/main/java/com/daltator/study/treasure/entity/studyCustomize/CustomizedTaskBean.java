/*
 * Holds one task record as plain mutable fields. The fields include ids, display order, reward
 * numbers, counts and int codes for mode, status and type. Every String getter returns "" in place
 * of null. The int getters return 0 until set, and the one Object field is returned exactly as
 * stored. No method checks ranges, and no method ties one field to another.
 */
package com.daltator.study.treasure.entity.studyCustomize;

public class CustomizedTaskBean {

    private String bookId;
    private int coin;
    private String correlationId;
    private int degreeId;
    private int displayOrder;
    private int exp;
    private String id;
    /**
     * This is typed as Object, so any value, or null, can be kept here, and callers must cast or
     * check it before use.
     */
    private Object lastModifiedBy;
    private String lastModifiedTime;
    private String lessonId;
    private int mode;
    private int questionNum;
    private int subjectId;
    private String taskName;
    /**
     * This is an int code with no constants or checks in this class. Any int the setter receives
     * is kept as is.
     */
    private int taskStatus;
    private int taskType;
    private int time;
    private int totalScore;
    private String videoAddress;
    private String videoTaskId;

    public String getBookId() {
        // A null or unset bookId reads as "". The other String getters in this class follow the
        // same rule.
        return bookId == null ? "" : bookId;
    }

    public int getCoin() {
        return coin;
    }

    public String getCorrelationId() {
        return correlationId == null ? "" : correlationId;
    }

    public int getDegreeId() {
        return degreeId;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getExp() {
        return exp;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Unlike the String getters, this returns the stored reference unchanged, so it yields null
     * when nothing was set.
     */
    public Object getLastModifiedBy() {
        return lastModifiedBy;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime == null ? "" : lastModifiedTime;
    }

    public String getLessonId() {
        return lessonId == null ? "" : lessonId;
    }

    public int getMode() {
        return mode;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getTaskName() {
        return taskName == null ? "" : taskName;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getTaskType() {
        return taskType;
    }

    /**
     * This is 0 until set. Nothing here fixes the unit, and nothing requires it to be positive.
     */
    public int getTime() {
        return time;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getVideoAddress() {
        return videoAddress == null ? "" : videoAddress;
    }

    public String getVideoTaskId() {
        return videoTaskId == null ? "" : videoTaskId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setDegreeId(int degreeId) {
        this.degreeId = degreeId;
    }

    /**
     * The value is stored without checking for duplicates against other tasks, so two tasks can
     * share one display order.
     */
    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastModifiedBy(Object lastModifiedBy) {
        // This stores the reference itself. A caller that keeps and changes a mutable object will
        // see the change reflected here.
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public void setVideoTaskId(String videoTaskId) {
        this.videoTaskId = videoTaskId;
    }
}
