/*
 * Holds one scheduled session as plain mutable fields. The getters and setters only read and write
 * those fields. Each String getter returns "" in place of null, so callers can show or compare
 * values without a null check. Int and boolean fields read as 0 or false until they are set. No
 * setter validates its input or links one field to another.
 */
package com.daltator.study.treasure.entity.studyCustomize;

public class CustomizedScheduleBean {

    private String bookId;
    private int duration;
    private String endTime;
    private String id;
    /**
     * The accessors for this field are named isAuditing and setAuditing. A tool that takes
     * property names from accessors sees "auditing", while a tool that reads fields sees
     * "isAuditing", so renaming either one can change how data is mapped.
     */
    private boolean isAuditing;
    private boolean isFree;
    private String startTime;
    private int subjectId;
    private String subjectName;
    private String teacherId;

    public String getBookId() {
        // An unset or null bookId comes back as "". For example, after setBookId(null),
        // getBookId() returns "", so a caller cannot tell "never set" from "set to empty".
        return bookId == null ? "" : bookId;
    }

    /**
     * This is 0 until setDuration is called. No unit is fixed here.
     */
    public int getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }

    public String getTeacherId() {
        return teacherId == null ? "" : teacherId;
    }

    public boolean isAuditing() {
        return isAuditing;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setAuditing(boolean auditing) {
        isAuditing = auditing;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setDuration(int duration) {
        // Any int is stored, including negative values or zero.
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
