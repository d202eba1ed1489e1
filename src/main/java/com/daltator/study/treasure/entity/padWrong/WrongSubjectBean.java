/*
 * Pairs a book id with a subject name for the wrong-question list; both getters turn null into an
 * empty string.
 */
package com.daltator.study.treasure.entity.padWrong;

/**
 * @Description: 错题的学科
 */
public class WrongSubjectBean {

    private String bookId;
    private String subjectName;

    public String getBookId() {
        return bookId == null ? "" : bookId;
    }

    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
