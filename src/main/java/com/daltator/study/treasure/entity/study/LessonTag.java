/*
 * Holds one lesson tag's name in a single field.
 */
package com.daltator.study.treasure.entity.study;

/**
 * 课时标签
 */
public class LessonTag {
    private String name;
}
