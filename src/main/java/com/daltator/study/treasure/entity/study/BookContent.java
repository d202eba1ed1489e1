/*
 * Holds a book id, its chapter list and a background image URL; the string getters return "" for
 * null, while the list is returned as stored.
 */
package com.daltator.study.treasure.entity.study;

import java.util.List;

public class BookContent {
    private String bookId;
    private List<ChapterBean> chapterList;
    private String backgroundImageUrl;

    public String getBookId() {
        return bookId==null?"":bookId;
    }

    /**
     * Returns the stored list itself, or null if unset, so callers iterating it need a null check
     * first.
     */
    public List<ChapterBean> getChapterList() {
        return chapterList;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl==null?"":backgroundImageUrl;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterList(List<ChapterBean> chapterList) {
        this.chapterList = chapterList;
    }
}
