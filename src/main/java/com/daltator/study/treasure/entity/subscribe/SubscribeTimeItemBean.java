/*
 * Holds one bookable time slot, an id and a display text, both read as "" when null.
 */
package com.daltator.study.treasure.entity.subscribe;

/**
 * 可预约时间段, e.g. text "09:00-10:00".
 */
public class SubscribeTimeItemBean {
    private String id;
    private String text;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getText() {
        return text == null ? "" : text;
    }
}
