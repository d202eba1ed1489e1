/*
 * Models one subject inside a VipStageBean: a name, an int id and the VipBookBean books under it.
 * The name getter swaps null for an empty string. getBooks returns the list field unchanged, so it
 * is null if the list was never set.
 */
package com.daltator.study.treasure.entity.vip;

import java.util.List;

/**
 * 会员科目
 */

public class VipSubjectBean {

    private String subjectName;//科目名字
    private int subjectId;//科目Id
    private List<VipBookBean> books;//书本列表

    public List<VipBookBean> getBooks() {
        return books;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }

    public void setBooks(List<VipBookBean> books) {
        this.books = books;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
