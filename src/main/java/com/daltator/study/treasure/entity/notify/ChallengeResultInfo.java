/*
 * Holds the outcome of a challenge for one student exam: its name, coin and exp rewards, star
 * count, honorary title with its icon, exam mode, success flag and time. String getters map null
 * to an empty string. The int and boolean fields default to 0 and false, so a result that was
 * never filled in reads as a failure with no rewards.
 */
package com.daltator.study.treasure.entity.notify;

public class ChallengeResultInfo {

    private String challengeName;
    private int coin;
    /**
     * examMode is a plain int whose values are not interpreted anywhere in this class.
     */
    private int examMode;
    private int exp;
    private String honoraryIconUrl;
    private String honoraryTitle;
    /**
     * resultStars is stored as given, with no range check.
     */
    private int resultStars;
    /**
     * When studentExamId was never set, getStudentExamId returns "".
     */
    private String studentExamId;
    private boolean success;
    /**
     * time is kept as text and is not parsed.
     */
    private String time;

    public String getChallengeName() {
        return challengeName == null ? "" : challengeName;
    }

    public int getCoin() {
        return coin;
    }

    public int getExamMode() {
        return examMode;
    }

    public int getExp() {
        return exp;
    }

    public String getHonoraryIconUrl() {
        return honoraryIconUrl == null ? "" : honoraryIconUrl;
    }

    public String getHonoraryTitle() {
        return honoraryTitle == null ? "" : honoraryTitle;
    }

    public int getResultStars() {
        return resultStars;
    }

    public String getStudentExamId() {
        return studentExamId == null ? "" : studentExamId;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setChallengeName(String challengeName) {
        this.challengeName = challengeName;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setExamMode(int examMode) {
        this.examMode = examMode;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setHonoraryIconUrl(String honoraryIconUrl) {
        this.honoraryIconUrl = honoraryIconUrl;
    }

    public void setHonoraryTitle(String honoraryTitle) {
        this.honoraryTitle = honoraryTitle;
    }

    public void setResultStars(int resultStars) {
        this.resultStars = resultStars;
    }

    public void setStudentExamId(String studentExamId) {
        this.studentExamId = studentExamId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
