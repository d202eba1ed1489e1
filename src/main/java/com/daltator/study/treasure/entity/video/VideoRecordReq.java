/*
 * Describes one playback record for a recorded lesson: a play duration, a progress ratio, a mode,
 * a video type and a related recording id.
 */
package com.daltator.study.treasure.entity.video;

/**
 * 录制课播放记录上传
 */

public class VideoRecordReq {

    /**
     * Duration is a long and progress a double. Whatever values are set are kept as they are, with
     * no range check on either.
     */
    private long duration;//播放时长
    /**
     * mode and videoType are bare ints with no named values in this class. Both read 0 until they
     * are set.
     */
    private int mode, videoType;//横屏模式、视频类别
    private double progress;//进度比例
    private String correlationId;//关联录像id

    public String getCorrelationId() {
        return correlationId == null ? "" : correlationId;
    }

    public long getDuration() {
        return duration;
    }

    public int getMode() {
        return mode;
    }

    public double getProgress() {
        return progress;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
