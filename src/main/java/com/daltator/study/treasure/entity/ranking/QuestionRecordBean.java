/*
 * Describes one question record as a mutable data object: an id, a title, a start time kept as
 * text, a question count, a type code, and an achieved score set against a total score.
 */
package com.daltator.study.treasure.entity.ranking;

public class QuestionRecordBean {
    private String id;
    private int questionNum;
    /**
     * score is a double while totalScore is an int, so a result such as 7.5 out of 10 fits without
     * rounding.
     */
    private double score;
    private String startTime;
    private String title;
    private int totalScore;
    private int type;

    /**
     * The String getters here return "" instead of null; the setters store null unchanged.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public double getScore() {
        return score;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setType(int type) {
        this.type = type;
    }
}
