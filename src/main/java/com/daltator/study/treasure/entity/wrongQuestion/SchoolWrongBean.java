/*
 * Holds one exam wrong-question record as a flat set of fields. These are ids and names for the
 * stage, subject, book, chapter and edition, plus reason, remark, images, question id and creation
 * time. There are also a status, an enabled flag, a question source key/value pair and a button
 * title. Every String getter returns an empty string in place of null, so display code can bind
 * any text field directly. The int fields fall back to 0 and the boolean field to false.
 */
package com.daltator.study.treasure.entity.wrongQuestion;

/**
 * 考试错题记录
 */

public class SchoolWrongBean {

    /**
     * enabled is set and read only through setEnabled and isEnabled. This class never derives it
     * from status or from any other field.
     */
    private boolean enabled;
    /**
     * questionSourceKey pairs with questionSourceValue, an int key beside its text, but nothing
     * here keeps the two in step. Each setter updates one side only.
     */
    private int status, questionSourceKey;//状态、题目来源Id
    /**
     * images is held as a single string, and this class does not split or parse it.
     */
    private String id, subjectName, reason, stageName, createdTime, remark, chapterId, chapterName, bookId, bookName, editionName, images, questionId;//id、科目、原因、阶段、创建时间、备注、章id、章名字、书本id、书本名字、版本、图片、试题id
    /**
     * buttonTitle is stored text only. This class does not compute it from status or enabled.
     */
    private String buttonTitle, questionSourceValue;//按钮文字、题目来源

    public String getBookId() {
        return bookId == null ? "" : bookId;
    }

    public String getBookName() {
        return bookName == null ? "" : bookName;
    }

    public String getButtonTitle() {
        return buttonTitle == null ? "" : buttonTitle;
    }

    public String getChapterId() {
        return chapterId == null ? "" : chapterId;
    }

    public String getChapterName() {
        return chapterName == null ? "" : chapterName;
    }

    public String getCreatedTime() {
        return createdTime == null ? "" : createdTime;
    }

    public String getEditionName() {
        return editionName == null ? "" : editionName;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getImages() {
        return images == null ? "" : images;
    }

    public String getQuestionId() {
        return questionId == null ? "" : questionId;
    }

    public int getQuestionSourceKey() {
        return questionSourceKey;
    }

    public String getQuestionSourceValue() {
        return questionSourceValue == null ? "" : questionSourceValue;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getStageName() {
        return stageName == null ? "" : stageName;
    }

    /**
     * Status is returned as stored, and no named values for it are defined here.
     */
    public int getStatus() {
        return status;
    }

    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionSourceKey(int questionSourceKey) {
        this.questionSourceKey = questionSourceKey;
    }

    public void setQuestionSourceValue(String questionSourceValue) {
        this.questionSourceValue = questionSourceValue;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
