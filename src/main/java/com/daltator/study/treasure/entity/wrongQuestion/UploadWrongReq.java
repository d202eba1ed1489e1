/*
 * Collects the fields of a wrong-question upload request. These are book, chapter, image and
 * reason strings, a source key/value pair, and grade, stage and subject ids.
 */
package com.daltator.study.treasure.entity.wrongQuestion;

/**
 * 上传错题请求
 */

public class UploadWrongReq {

    /**
     * Only getChapterId swaps null for an empty string. getBookId, getImages, getReason and
     * getSourceValue return their fields as stored, so they can give null when unset.
     */
    private String bookId;//书本id
    private String chapterId;//章id
    private String images;//图片地址
    private String reason;//原因
    private String sourceValue;//来源值
    /**
     * The int ids gradeId, stageId and subjectId default to 0 when not set, and no setter checks
     * their range.
     */
    private int gradeId;//年级Id
    private int stageId;//阶段id
    private int subjectId;//科目Id
    /**
     * sourceKey and sourceValue are set separately, so nothing in this class keeps a key matched
     * to its value.
     */
    private int sourceKey;//来源键

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId == null ? "" : chapterId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getImages() {
        return images;
    }

    public String getReason() {
        return reason;
    }

    public int getSourceKey() {
        return sourceKey;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public int getStageId() {
        return stageId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSourceKey(int sourceKey) {
        this.sourceKey = sourceKey;
    }

    public void setSourceValue(String sourceValue) {
        this.sourceValue = sourceValue;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
}
