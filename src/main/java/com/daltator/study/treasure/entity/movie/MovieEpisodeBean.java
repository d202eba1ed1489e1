/*
 * Describes one playable episode of a movie: its order, duration text, id, play count, length in
 * seconds, title and video address. String getters substitute an empty string for null, so a
 * missing video address reads as "" rather than null.
 */
package com.daltator.study.treasure.entity.movie;

public class MovieEpisodeBean {

    private int displayOrder;
    /**
     * The duration text and seconds are independent fields, and setting one does not update the
     * other.
     */
    private String duration;
    private String id;
    private int playTimes;
    private int seconds;
    private String title;
    private String videoUrl;

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * Callers checking for a missing video must test for an empty string, because this getter
     * never returns null.
     */
    public String getVideoUrl() {
        return videoUrl == null ? "" : videoUrl;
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

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
