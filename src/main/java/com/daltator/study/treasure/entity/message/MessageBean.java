/*
 * Holds one message as plain data: body text, an int content type with its string value, a
 * correlation id, created and last-modified times kept as strings, an id, image URL, an int
 * message type, a title and a read flag. Setters store values unchanged and getters return them.
 * Every string getter maps null to "", so a message with missing fields still produces usable
 * text. The times are never parsed, and nothing here changes the read flag except setRead.
 */
package com.daltator.study.treasure.entity.message;

public class MessageBean {
    private String content;
    private int contentType;
    private String contentValue;
    private String correlationId;
    private String createdTime;
    private String id;
    private String imageUrl, lastModifiedTime;
    private int msgType;
    private String title;
    /**
     * The field is named isRead, but the accessors are isRead() and setRead(), so bean-style
     * introspection sees a boolean property called read rather than isRead.
     */
    private boolean isRead;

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

    public String getCreatedTime() {
        return createdTime == null ? "" : createdTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public boolean isRead() {
        return isRead;
    }

    public String getLastModifiedTime() {
        // Like createdTime, this is returned as stored text; the class does not check that it
        // falls on or after the creation time.
        return lastModifiedTime == null ? "" : lastModifiedTime;
    }

    public int getMsgType() {
        return msgType;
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

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
