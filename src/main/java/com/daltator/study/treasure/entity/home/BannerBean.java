/*
 * Holds one banner entry with the same field layout as the other home-screen beans: an int content
 * type with its string value, an id, image URL, title, an int display order and two boolean flags.
 * Values go in through the setters and come out through the getters, with no checks or derived
 * fields. Each string getter maps a stored null to "", so a partly filled banner still yields
 * usable strings.
 */
package com.daltator.study.treasure.entity.home;

public class BannerBean {
    private int contentType;
    private String contentValue, id, imageUrl, title;
    private int displayOrder;
    private boolean sysNavBar, timeFlag;

    public int getContentType() {
        return contentType;
    }

    public String getContentValue() {
        return contentValue == null ? "" : contentValue;
    }

    /**
     * Returned exactly as set; nothing here sorts banners by this number or checks it for
     * duplicates or negatives.
     */
    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isSysNavBar() {
        return sysNavBar;
    }

    public boolean isTimeFlag() {
        return timeFlag;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentValue(String contentValue) {
        this.contentValue = contentValue;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSysNavBar(boolean sysNavBar) {
        this.sysNavBar = sysNavBar;
    }

    public void setTimeFlag(boolean timeFlag) {
        this.timeFlag = timeFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
