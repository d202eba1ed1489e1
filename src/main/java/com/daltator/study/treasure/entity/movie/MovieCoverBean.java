/*
 * Holds the summary of one movie as plain mutable fields: cover image address, description,
 * ordering position, a duration string, id, item count, play count, title and a total in seconds.
 * Each getter returns its field unchanged, so the string getters give null for any field that was
 * never set.
 */
package com.daltator.study.treasure.entity.movie;

import java.io.Serializable;

/**
 * Implements Serializable without an explicit serialVersionUID, so the JVM computes one from the
 * class shape, and adding or renaming a field stops earlier serialized instances from being read
 * back.
 */
public class MovieCoverBean implements Serializable{

    private String coverImageUrl;
    private String desc;
    private int displayOrder;
    /**
     * The text duration and the int totalSeconds are set separately, and nothing here keeps them
     * consistent.
     */
    private String duration;
    private String id;
    private int itemCount;
    private int playTimes;
    private String title;
    private int totalSeconds;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }
}
