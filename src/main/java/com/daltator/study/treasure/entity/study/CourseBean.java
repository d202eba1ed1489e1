/*
 * Describes a course with a subject id and name, a book id, name and cover URL, and a list of
 * BookBean entries; string getters return "" for null.
 */
package com.daltator.study.treasure.entity.study;

import java.util.List;

public class CourseBean {
    private String bookId;
    private String bookName;
    private String coverImageUrl;
    /**
     * subjectId defaults to 0 until set, and 0 is indistinguishable from an explicit zero.
     */
    private int subjectId;
    private String subjectName;
    private List<BookBean> books;

    public String getBookId() {
        return bookId==null?"":bookId;
    }

    public String getBookName() {
        return bookName==null?"":bookName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl==null?"":coverImageUrl;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName==null?"":subjectName;
    }

    /**
     * The course's books; may be null.
     */
    public List<BookBean> getBooks() {
        // Returns the list itself, so changes a caller makes through it show up in this bean.
        return books;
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
