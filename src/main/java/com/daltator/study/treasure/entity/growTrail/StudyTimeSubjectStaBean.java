/*
 * Per-subject record of an int duration and subject id with formatted-time and subject-name
 * strings. String getters return "" in place of null, and int getters return 0 until set. Unlike
 * QuesCountSubjectStaBean it does not extend AccuracyStaBean, so it carries no accuracy value.
 */
package com.daltator.study.treasure.entity.growTrail;

public class StudyTimeSubjectStaBean {
    private int duration;
    private int subjectId;
    private String formatTime;
    private String subjectName;

    public int getDuration() {
        return this.duration;
    }

    public String getFormatTime() {
        return this.formatTime == null ? "" : this.formatTime;
    }

    public int getSubjectId() {
        return this.subjectId;
    }

    public String getSubjectName() {
        return this.subjectName == null ? "" : this.subjectName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
