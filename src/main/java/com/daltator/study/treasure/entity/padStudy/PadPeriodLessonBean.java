/*
 * Describes one lesson in a period: its id and name, a study status, an integer progress and two
 * flags for locked and free access.
 */
package com.daltator.study.treasure.entity.padStudy;

/**
 * @Description: 课时信息
 */
public class PadPeriodLessonBean {

    private String lessonId;
    private String lessonName;
    private int studyStatus;
    /**
     * An int here, unlike the double progress of the course video bean.
     */
    private int progress;
    private boolean locked;
    /**
     * The field is named isFree, but its accessors are isFree() and setFree(boolean), following
     * the usual JavaBean naming for a boolean called free.
     */
    private boolean isFree;

    public String getLessonId() {
        return lessonId == null ? "" : lessonId;
    }

    public String getLessonName() {
        return lessonName == null ? "" : lessonName;
    }

    public int getProgress() {
        return progress;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }
}
