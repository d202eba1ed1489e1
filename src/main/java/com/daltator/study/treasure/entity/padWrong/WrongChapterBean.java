/*
 * Holds one chapter of the wrong-question book. The name getter returns "" for null, while the id
 * getter may return null.
 */
package com.daltator.study.treasure.entity.padWrong;

/**
 * 错题本章节
 */
public class WrongChapterBean {
    private String chapterId;
    private String chapterName;

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName == null ? "" : chapterName;
    }
}
