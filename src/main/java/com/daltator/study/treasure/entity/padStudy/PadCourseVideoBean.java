/*
 * Describes a course video by cover image URL, video address, a type number and a fractional
 * progress value, all filled through setters.
 */
package com.daltator.study.treasure.entity.padStudy;

/**
 * @Description: 课程视频数据
 */
public class PadCourseVideoBean {

    private String coverImageUrl;
    /**
     * Stored as a double with no range check; it is 0.0 until setProgress is called.
     */
    private double progress;
    private String videoAddress;
    private int videoType;

    public String getCoverImageUrl() {
        return coverImageUrl == null ? "" : coverImageUrl;
    }

    public double getProgress() {
        return progress;
    }

    public String getVideoAddress() {
        // An empty string stands in for an unset address.
        return videoAddress == null ? "" : videoAddress;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
