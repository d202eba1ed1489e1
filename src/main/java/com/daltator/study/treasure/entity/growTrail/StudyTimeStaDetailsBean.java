/*
 * Pairs a list of per-subject duration records with a list of per-item records. Both getters
 * return the stored references, which are null until set, so callers must check before iterating.
 */
package com.daltator.study.treasure.entity.growTrail;

import java.util.List;

public class StudyTimeStaDetailsBean {
    private List<StudyTimeSubjectStaBean> subjects;
    private List<StudyTimeExamStaBean> items;

    public List<StudyTimeExamStaBean> getItems() {
        return this.items;
    }

    public List<StudyTimeSubjectStaBean> getSubjects() {
        return this.subjects;
    }

    public void setItems(List<StudyTimeExamStaBean> list) {
        this.items = list;
    }

    public void setSubjects(List<StudyTimeSubjectStaBean> list) {
        this.subjects = list;
    }
}
