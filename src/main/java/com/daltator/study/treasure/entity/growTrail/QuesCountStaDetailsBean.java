/*
 * Groups a list of per-item exam records with a list of per-subject records. The getters return
 * the stored list references themselves, which stay null until a setter runs.
 */
package com.daltator.study.treasure.entity.growTrail;

import java.util.List;

public class QuesCountStaDetailsBean {
    private List<QuesCountExamStaBean> items;
    private List<QuesCountSubjectStaBean> subjects;

    public List<QuesCountExamStaBean> getItems() {
        return this.items;
    }

    public List<QuesCountSubjectStaBean> getSubjects() {
        return this.subjects;
    }

    public void setItems(List<QuesCountExamStaBean> list) {
        this.items = list;
    }

    public void setSubjects(List<QuesCountSubjectStaBean> list) {
        this.subjects = list;
    }
}
