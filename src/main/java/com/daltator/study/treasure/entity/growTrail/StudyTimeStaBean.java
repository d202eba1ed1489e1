/*
 * Holds an int duration with a date string and a formatted-time string. The two string getters
 * return "" for null, and formatTime is set directly rather than derived from duration.
 */
package com.daltator.study.treasure.entity.growTrail;

public class StudyTimeStaBean {
    private int duration;
    private String date;
    private String formatTime;

    public String getDate() {
        return this.date == null ? "" : this.date;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getFormatTime() {
        return this.formatTime == null ? "" : this.formatTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }
}
