/*
 * Collects one course's summary: coin and exp values, an honorary title, an icon, lesson and exam
 * ids, counts of total and done exams and videos, a mode number and a nested video record. Each
 * field is filled by a setter after the default constructor. String getters return an empty string
 * for null. getVideo can return null, so callers must check it before reading any video field.
 */
package com.daltator.study.treasure.entity.padStudy;

/**
 * @Description: 课程信息
 */
public class PadCourseInfo {

    private int coin;
    /**
     * Done counts pair with examCount and videoCount, for example 3 of 5 exams done; the class
     * does not limit them to their totals.
     */
    private int doneExamCount;
    private int doneVideoCount;
    private int examCount;
    private String examId;
    /**
     * Kept apart from doneExamCount and examCount; no code here derives it from them, so the flag
     * and the counts can disagree.
     */
    private boolean existNotDoneExam;
    private int exp;
    private String honoraryTitle;
    private String iconUrl;
    private String lessonId;
    private String lessonName;
    private int mode;
    private PadCourseVideoBean video;
    private int videoCount;

    public int getCoin() {
        return coin;
    }

    public int getDoneExamCount() {
        return doneExamCount;
    }

    public int getDoneVideoCount() {
        return doneVideoCount;
    }

    public int getExamCount() {
        return examCount;
    }

    public String getExamId() {
        // Null becomes empty, so an unset exam id and a blank one look the same to callers.
        return examId == null ? "" : examId;
    }

    public int getExp() {
        return exp;
    }

    public String getHonoraryTitle() {
        return honoraryTitle == null ? "" : honoraryTitle;
    }

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public String getLessonId() {
        return lessonId == null ? "" : lessonId;
    }

    public String getLessonName() {
        return lessonName == null ? "" : lessonName;
    }

    public int getMode() {
        return mode;
    }

    public PadCourseVideoBean getVideo() {
        return video;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public boolean isExistNotDoneExam() {
        return existNotDoneExam;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDoneExamCount(int doneExamCount) {
        this.doneExamCount = doneExamCount;
    }

    public void setDoneVideoCount(int doneVideoCount) {
        this.doneVideoCount = doneVideoCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setExistNotDoneExam(boolean existNotDoneExam) {
        this.existNotDoneExam = existNotDoneExam;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setHonoraryTitle(String honoraryTitle) {
        this.honoraryTitle = honoraryTitle;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setVideo(PadCourseVideoBean video) {
        this.video = video;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

}
