/*
 * Holds one splash entry: an id, title, content type and value, image URL, display order and two
 * flags, all set and read through plain accessors. String getters return "" for null, while
 * numbers and flags default to 0 and false when never set.
 */
package com.daltator.study.treasure.entity.start;

public class SplashRst {
    private String id;
    private int contentType;
    private String title;
    private String contentValue;
    private boolean sysNavBar;
    private boolean timeFlag;
    private int displayOrder;
    private String imageUrl;

    public int getContentType() {
        return contentType;
    }

    public String getContentValue() {
        return contentValue==null?"":contentValue;
    }

    /**
     * Stored as given, and nothing here sorts entries by it; an unset order reads as 0, the same
     * as an explicit 0.
     */
    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getId() {
        return id==null?"":id;
    }

    public String getImageUrl() {
        return imageUrl==null?"":imageUrl;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    /**
     * Boolean accessors use the "is" prefix, so a JavaBeans-style tool names these properties
     * sysNavBar and timeFlag.
     */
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
