/*
 * Order line filled by a JSON parser: the text getters return empty strings for missing values,
 * while months and price fall back to 0. Price is a double, so sums of several items can carry
 * binary rounding.
 */
package com.daltator.study.treasure.entity.order;

/**
 * 订单条目; correlationId is the id of the ordered book.
 */
public class BookOrderItemBean {
    private String title;
    private String desc;
    private int months;
    private double price;
    private String imageUrl;
    private String correlationId;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public int getMonths() {
        return months;
    }

    public double getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public String getCorrelationId() {
        return correlationId == null ? "" : correlationId;
    }
}
