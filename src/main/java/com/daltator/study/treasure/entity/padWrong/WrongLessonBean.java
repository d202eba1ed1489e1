/*
 * Summarises one lesson for wrong-question review: its id and name, a date string, and done
 * against total counts.
 */
package com.daltator.study.treasure.entity.padWrong;

/**
 * @Description: 错题章节父级
 */
public class WrongLessonBean {

    /**
     * doneNum and totalNum are independent ints, for example 2 done of 7; no check keeps doneNum
     * at or below totalNum.
     */
    private int doneNum;
    private int totalNum;
    /**
     * Kept as an unparsed String; getDate gives an empty string when it is null.
     */
    private String date;
    private String lessonId;
    private String lessonName;

    public String getDate() {
        return date == null ? "" : date;
    }

    public int getDoneNum() {
        return doneNum;
    }

    public String getLessonId() {
        return lessonId == null ? "" : lessonId;
    }

    public String getLessonName() {
        return lessonName == null ? "" : lessonName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDoneNum(int doneNum) {
        this.doneNum = doneNum;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
