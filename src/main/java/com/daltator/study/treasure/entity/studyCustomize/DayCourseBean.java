/*
 * Holds one day's course entry, as the Javadoc says. It has the same fields and the same
 * null-to-"" String getters as CustomizedScheduleBean. However, it is a separate class with no
 * shared supertype, so an edit to one does not carry over to the other. Unset ints read as 0 and
 * unset flags read as false, and setters store input unchanged.
 */
package com.daltator.study.treasure.entity.studyCustomize;

/**
 * @Description 每日的课程
 */
public class DayCourseBean {
    private String bookId;
    private int duration;

    private String endTime;

    private String id;

    private boolean isAuditing;
    private boolean isFree;
    private String startTime;
    private int subjectId;
    private String subjectName;

    private String teacherId;

    public String getBookId() {
        // A null bookId is turned into "" only here on read; the field itself still holds null.
        return bookId==null?"":bookId;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime==null?"":endTime;
    }

    public String getId() {
        return id==null?"":id;
    }

    public String getStartTime() {
        return startTime==null?"":startTime;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName==null?"":subjectName;
    }

    public String getTeacherId() {
        return teacherId==null?"":teacherId;
    }

    public boolean isAuditing() {
        // This is false until setAuditing(true) is called.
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
