/*
 * Mutable holder for the values of one request: a book id, grade, stage and subject ids, an images
 * string, a reason and a source key with a source value. Callers fill it through the setters and
 * read it back through the getters, and nothing here checks or links the values.
 */
package com.daltator.study.treasure.entity.uploadWrongQuestion;

public class UploadWrongReq {

    private String bookId;
    private int gradeId;
    private String images;
    private String reason;
    /**
     * The numeric key and its text value sit in two separate fields, so setting one leaves the
     * other unchanged.
     */
    private int sourceKey;
    private String sourceValue;
    private int stageId;
    private int subjectId;

    /**
     * Unlike GradeBookBean, the string getters here return the field as set, so an unset string
     * comes back as null and an unset int as 0.
     */
    public String getBookId() {
        return bookId;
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
