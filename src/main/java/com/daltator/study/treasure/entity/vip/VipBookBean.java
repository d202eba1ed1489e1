/*
 * Holds a book id and name; only the name getter turns null into an empty string.
 */
package com.daltator.study.treasure.entity.vip;

/**
 * 书本
 */
public class VipBookBean {
    private String bookId;
    private String bookName;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName == null ? "" : bookName;
    }
}
