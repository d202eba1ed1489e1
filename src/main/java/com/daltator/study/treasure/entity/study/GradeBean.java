/*
 * Holds one grade and term pair with display names. The string getters replace null with an empty
 * string, and the ids read 0 when unset.
 */
package com.daltator.study.treasure.entity.study;

/**
 * 年级和学期, one entry of StageBean.gradeList.
 */
public class GradeBean {
    private int gradeId;
    private String gradeName;
    private int termId;
    private String termName;

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName == null ? "" : gradeName;
    }

    public int getTermId() {
        return termId;
    }

    public String getTermName() {
        return termName == null ? "" : termName;
    }
}
