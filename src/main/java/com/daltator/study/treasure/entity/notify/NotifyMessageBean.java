/*
 * Carries a text notification: a title, content, a numeric content type with an accompanying
 * string value, and a correlation id. Every String getter returns an empty string for null, so
 * callers never need a null check on them.
 */
package com.daltator.study.treasure.entity.notify;

public class NotifyMessageBean {

    private String content;
    /**
     * contentType defaults to 0 when never set, and its values are not interpreted in this class.
     */
    private int contentType;
    private String contentValue;
    private String correlationId;
    private String title;

    public String getContent() {
        return content == null ? "" : content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentValue() {
        return contentValue == null ? "" : contentValue;
    }

    public String getCorrelationId() {
        return correlationId == null ? "" : correlationId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
