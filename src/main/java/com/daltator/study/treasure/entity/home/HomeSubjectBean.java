/*
 * Subject item with no setters; every getter turns a missing value into an empty string, so
 * callers never receive null.
 */
package com.daltator.study.treasure.entity.home;

/**
 * 首页科目
 */
public class HomeSubjectBean {
    private String id;
    private String name;
    private String subjectName;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }
}
