/*
 * Plain holder for one chapter block's id, name, title and integer study status, filled through
 * setters after the default constructor.
 */
package com.daltator.study.treasure.entity.padStudy;

/**
 * @Description: 包括测试在内的课程分块
 */
public class PadBookChapterBean {

    private String id;
    //测试,新课,复习
    private String name;
    private int studyStatus;
    private String title;

    public String getId() {
        // Each String getter here turns a null field into an empty string, so callers can compare
        // or display values without null checks.
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
