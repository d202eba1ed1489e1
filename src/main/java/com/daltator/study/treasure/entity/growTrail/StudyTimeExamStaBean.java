/*
 * Mutable record with an int duration, id and type, plus string correlation id and value, created
 * time, formatted time and name. Every string getter swaps null for "", and every int getter
 * returns 0 until its setter runs. duration and formatTime are stored independently, so nothing
 * here keeps the formatted string in step with the int.
 */
package com.daltator.study.treasure.entity.growTrail;

public class StudyTimeExamStaBean {
    private int duration;
    private int id;
    private int type;
    /**
     * correlationId and correlationValue are plain strings here; no check ties them to type or id.
     */
    private String correlationId;
    private String correlationValue;
    private String createdTime;
    private String formatTime;
    private String name;

    public String getCorrelationId() {
        return this.correlationId == null ? "" : this.correlationId;
    }

    public String getCorrelationValue() {
        return this.correlationValue == null ? "" : this.correlationValue;
    }

    public String getCreatedTime() {
        return this.createdTime == null ? "" : this.createdTime;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getFormatTime() {
        return this.formatTime == null ? "" : this.formatTime;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name == null ? "" : this.name;
    }

    public int getType() {
        return this.type;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setCorrelationValue(String correlationValue) {
        this.correlationValue = correlationValue;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
