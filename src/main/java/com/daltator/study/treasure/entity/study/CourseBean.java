package com.daltator.study.treasure.entity.study;

/**
 * Minimal book summary; strings default to an empty string and subjectId to 0.
 */
public class CourseBean {
    private String bookId;
    private String bookName;
    private String coverImageUrl;
    private int subjectId;

    public String getBookId() {
        return bookId==null?"":bookId;
    }

    public String getBookName() {
        return bookName==null?"":bookName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl==null?"":coverImageUrl;
    }

    /**
     * 0 when the subject is absent.
     */
    public int getSubjectId() {
        return subjectId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
}
