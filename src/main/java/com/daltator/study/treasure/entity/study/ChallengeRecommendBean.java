/*
 * Describes one recommended item: exam, lesson, chapter and period ids with their names, a part
 * number and part name, and the integers recommendType, contentType, mode and nextLessonType.
 * Every String getter turns null into "" and every int defaults to 0, so an unset field reads the
 * same as an empty or zero one.
 */
package com.daltator.study.treasure.entity.study;

public class ChallengeRecommendBean {
    /**
     * The int codes in this class are stored and returned as given, and nothing here checks their
     * ranges or meanings.
     */
    private     int recommendType;
    private String examId;
    private int contentType;
    private String lessonId;
    private String lessonName;
    private String chapterId;
    private String chapterName;
    private String periodId;
    private String periodName;
    /**
     * part and partName are separate fields written by separate setters, and nothing here keeps
     * them consistent.
     */
    private int part;
    private String partName;
    private int mode;
    private int nextLessonType;

    public String getChapterId() {
        return chapterId==null?"":chapterId;
    }

    public String getChapterName() {
        return chapterName==null?"":chapterName;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Because null becomes "", a caller checking for a missing exam id should test isEmpty()
     * rather than compare against null.
     */
    public String getExamId() {
        return examId==null?"":examId;
    }

    public String getLessonId() {
        return lessonId==null?"":lessonId;
    }

    public String getLessonName() {
        return lessonName==null?"":lessonName;
    }

    public int getMode() {
        return mode;
    }

    public int getNextLessonType() {
        return nextLessonType;
    }

    public int getPart() {
        return part;
    }

    public String getPartName() {
        return partName==null?"":partName;
    }

    public String getPeriodId() {
        return periodId==null?"":periodId;
    }

    public String getPeriodName() {
        return periodName==null?"":periodName;
    }

    public int getRecommendType() {
        return recommendType;
    }

    /**
     * Setters store the value as given, including null, which the matching getter then reports as
     * "".
     */
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setExamId(String examId) {
        this.examId = examId;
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

    public void setNextLessonType(int nextLessonType) {
        this.nextLessonType = nextLessonType;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }
}
