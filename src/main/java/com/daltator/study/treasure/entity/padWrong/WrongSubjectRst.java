/*
 * Wraps a grade name and a term name around the list of subjects that have wrong questions.
 */
package com.daltator.study.treasure.entity.padWrong;

import java.util.List;

/**
 * @Description: 错题结果返回
 */
public class WrongSubjectRst {

    private String gradeName;
    private String termName;
    private List<WrongSubjectBean> subjects;

    public String getGradeName() {
        return gradeName == null ? "" : gradeName;
    }

    public List<WrongSubjectBean> getSubjects() {
        // Unlike the name getters, this returns the stored list directly, so it can be null and
        // changes made to it show up in this object.
        return subjects;
    }

    public String getTermName() {
        return termName == null ? "" : termName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setSubjects(List<WrongSubjectBean> subjects) {
        this.subjects = subjects;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }
}
