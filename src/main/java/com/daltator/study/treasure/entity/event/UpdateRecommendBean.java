/*
 * Carries a lesson id with an optional chapter id, part and period id. Each shorter constructor
 * passes on to a longer one until the four-argument constructor assigns every field, and the gaps
 * get defaults. String getters map null to "".
 */
package com.daltator.study.treasure.entity.event;

public class UpdateRecommendBean {
    private String chapterId;
    private int part;
    private String periodId;
    private String lessonId;

    /**
     * Passes an empty period id on to the two-string constructor, so new UpdateRecommendBean("L")
     * ends with chapterId "", part -1, periodId "" and lessonId "L".
     */
    public UpdateRecommendBean(String lessonId) {
        this("", lessonId);
    }

    /**
     * Supplies -1 for part, so any bean built through this or the one-argument constructor reports
     * getPart() == -1.
     */
    public UpdateRecommendBean(String periodId, String lessonId) {
        this(-1, periodId, lessonId);
    }

    /**
     * Fills chapterId with an empty string rather than null.
     */
    public UpdateRecommendBean(int part, String periodId, String lessonId) {
        this("", part, periodId, lessonId);
    }

    public UpdateRecommendBean(String chapterId, int part, String periodId, String lessonId) {
        this.chapterId = chapterId;
        this.part = part;
        this.periodId = periodId;
        this.lessonId = lessonId;
    }

    public String getChapterId() {
        return this.chapterId == null ? "" : this.chapterId;
    }

    public String getLessonId() {
        return this.lessonId == null ? "" : this.lessonId;
    }

    public int getPart() {
        return this.part;
    }

    public String getPeriodId() {
        return this.periodId == null ? "" : this.periodId;
    }

    public void setChapterId(String id) {
        this.chapterId = id;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setPeriodId(String id) {
        this.periodId = id;
    }
}
