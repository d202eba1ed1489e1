/*
 * Models one membership stage as an int id, a name and its list of VipSubjectBean subjects, each
 * of which holds VipBookBean books, forming a stage, subject and book tree. getStageName swaps
 * null for an empty string, while getSubjects returns the stored list unchanged.
 */
package com.daltator.study.treasure.entity.vip;

import java.util.List;

/**
 * 会员阶段
 */

public class VipStageBean {

    private int stageId;//阶段Id
    private String stageName;//阶段名字
    private List<VipSubjectBean> subjects;//科目列表

    public int getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName == null ? "" : stageName;
    }

    public List<VipSubjectBean> getSubjects() {
        return subjects;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setSubjects(List<VipSubjectBean> subjects) {
        this.subjects = subjects;
    }
}
