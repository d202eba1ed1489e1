/*
 * Combines one CustomizedScheduleBean and one CustomizedTaskBean with an int status code and its
 * display name. getStatusName turns null into "". getSchedule and getTask return null when unset,
 * so a caller must check them before reading any nested field.
 */
package com.daltator.study.treasure.entity.studyCustomize;

public class StudyTaskBean {

    private CustomizedScheduleBean schedule;
    private int status;
    private String statusName;
    private CustomizedTaskBean task;

    public CustomizedScheduleBean getSchedule() {
        return schedule;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        // This returns "" for a missing name even when status holds a non-zero code, so the two
        // fields can disagree.
        return statusName == null ? "" : statusName;
    }

    public CustomizedTaskBean getTask() {
        return task;
    }

    public void setSchedule(CustomizedScheduleBean schedule) {
        this.schedule = schedule;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTask(CustomizedTaskBean task) {
        this.task = task;
    }
}
