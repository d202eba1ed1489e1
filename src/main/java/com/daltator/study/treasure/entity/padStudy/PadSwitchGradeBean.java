/*
 * Holds one switch-book option: its id, name, grade and term. String getters turn null into an
 * empty string, and the int fields read 0 when never set.
 */
package com.daltator.study.treasure.entity.padStudy;

/**
 * 切换课本: one book of the same subject in another grade and term.
 */
public class PadSwitchGradeBean {
    private String id;
    private String name;
    private int gradeId;
    private String gradeName;
    private int termId;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName == null ? "" : gradeName;
    }

    public int getTermId() {
        return termId;
    }
}
