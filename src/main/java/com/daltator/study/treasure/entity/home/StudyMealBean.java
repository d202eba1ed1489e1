/*
 * Holds one entry of a grouped product list, as used by StudyMealGroupBean: an int content type
 * with its string value, a correlation id, cover image URL, description, id, title and a double
 * minimum price. Unlike the other home beans, its string getters return the stored field as is, so
 * any string never set comes back as null and callers must check for that.
 */
package com.daltator.study.treasure.entity.home;

public class StudyMealBean {
    private int contentType;
    private String contentValue, correlationId, coverImageUrl, desc, id, title;
    /**
     * A double, so decimal amounts such as 0.1 are held in binary floating point and may not be
     * exact; it reads 0.0 until set.
     */
    private double minPrice;

    public int getContentType() {
        return contentType;
    }

    public String getContentValue() {
        return contentValue;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentValue(String contentValue) {
        this.contentValue = contentValue;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
