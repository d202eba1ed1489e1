/*
 * Pairs a grade-and-book entry with its subject so that it can be shown as a menu item through
 * BaseMenuItem. Id, name and subject name are strings, and the subject id is an int.
 */
package com.daltator.study.treasure.entity.wrongQuestion;

import com.daltator.study.treasure.widget.dialog.BaseMenuItem;

/**
 * 年级和科目
 */

public class GradeBookBean implements BaseMenuItem {

    private String id, name;//id、名字
    private String subjectName;//科目
    private int subjectId;//科目id

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Builds the menu label by joining the name and subjectName fields with a middle dot (U+00B7).
     * For example, name "Grade 7" and subjectName "Math" give "Grade 7·Math".
     */
    @Override
    public String getMenuText() {
        return name + "\u00b7" + subjectName;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
