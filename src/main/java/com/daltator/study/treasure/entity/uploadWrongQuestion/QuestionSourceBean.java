/*
 * Holds one wrong-question source as an integer key and a display value, and serves as an item of
 * a menu dialog, where the value is the label.
 */
package com.daltator.study.treasure.entity.uploadWrongQuestion;

import com.daltator.study.treasure.widget.dialog.BaseMenuItem;

/**
 * 错题来源, e.g. key 1 with value "作业".
 */
public class QuestionSourceBean implements BaseMenuItem {
    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    @Override
    public String getMenuText() {
        return value;
    }
}
