/*
 * Holds one part's id and name, given at construction, with a study status set afterwards.
 */
package com.daltator.study.treasure.entity.padStudy;

/**
 * @Description: 每一块的对应detail
 */
public class PadChapterPartBean {

    /**
     * Only constructor, so each instance needs an id and a name, either of which may be null;
     * studyStatus starts at 0, which is none of the listed codes.
     */
    public PadChapterPartBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    private String id;
    /**
     * 每个部分名字
     */
    private String name;
    //学习状态 1:未开始 2:学习中 3:已过关 4:未过关
    private int studyStatus;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getStudyStatus() {
        return studyStatus;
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
}
