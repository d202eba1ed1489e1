/*
 * Data model for one lesson as shown in a list. It holds ids, names, images, ordering, the free
 * and exam flags, and nested video, analysis and tag objects. Every string getter returns an empty
 * string when the field is null. The nested objects and the tag list are returned as stored, so
 * callers must null-check them.
 */
package com.daltator.study.treasure.entity.study;

import java.util.List;

public class LessonBean {

    private String id;
    private String name;
    private int degreeId;
    private String degreeName;
    private String backgroundImageUrl;
    private String buttonTitle;
    /**
     * Sort key for the lesson among its siblings; only stored and returned here, with 0 when never
     * set.
     */
    private int displayOrder;
    /**
     * Exposed as isFree and setFree, so the accessor names drop the field's "is" prefix.
     */
    private boolean isFree;
    private LessonVideo videoInfo;
    private LessonAnalysis lessonAnalysis;
    /**
     * Count of exams for the lesson; kept apart from existExamRecord, which only says whether any
     * record exists.
     */
    private int examNum;
    private boolean existExamRecord;
    private List<LessonTag> tags;

    public String getBackgroundImageUrl() {
        return backgroundImageUrl == null ? "" : backgroundImageUrl;
    }

    public String getButtonTitle() {
        return buttonTitle == null ? "" : buttonTitle;
    }

    public int getDegreeId() {
        return degreeId;
    }

    public String getDegreeName() {
        return degreeName == null ? "" : degreeName;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getExamNum() {
        return examNum;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Unlike the string getters, this returns the stored reference unchanged, so it is null until
     * set.
     */
    public LessonAnalysis getLessonAnalysis() {
        return lessonAnalysis;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Returns the caller-supplied list itself, so changes made through it show up in this bean;
     * null when never set.
     */
    public List<LessonTag> getTags() {
        return tags;
    }

    public LessonVideo getVideoInfo() {
        return videoInfo;
    }

    public boolean isExistExamRecord() {
        return existExamRecord;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setDegreeId(int degreeId) {
        this.degreeId = degreeId;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setExamNum(int examNum) {
        this.examNum = examNum;
    }

    public void setExistExamRecord(boolean existExamRecord) {
        this.existExamRecord = existExamRecord;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLessonAnalysis(LessonAnalysis lessonAnalysis) {
        this.lessonAnalysis = lessonAnalysis;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List<LessonTag> tags) {
        this.tags = tags;
    }

    public void setVideoInfo(LessonVideo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
