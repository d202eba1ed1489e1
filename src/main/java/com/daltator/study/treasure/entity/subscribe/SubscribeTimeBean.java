/*
 * Describes one time-picker entry: display text, a subject id and a list of child range items.
 * Only getText swaps null for an empty string. getChildren returns the stored list as set,
 * possibly null, and subjectId reads 0 until set.
 */
package com.daltator.study.treasure.entity.subscribe;

import java.util.List;

/**
 * 当前时间预约的时间选择器数据
 */

public class SubscribeTimeBean {

    private List<SubscribeTimeItemBean> children;//待选范围时间列表
    private String text;//时间字符串
    private int subjectId;//科目Id

    public List<SubscribeTimeItemBean> getChildren() {
        return children;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setChildren(List<SubscribeTimeItemBean> children) {
        this.children = children;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
