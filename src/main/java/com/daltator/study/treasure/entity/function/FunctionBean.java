/*
 * Mutable record of one entry's title, id, image URL, content value, display order, content type
 * and two boolean flags, filled through the implicit no-argument constructor and the setters.
 * String getters return "" for a null field, while the int and boolean getters return the stored
 * value, which is 0 or false until a setter runs. The boolean getters use the is prefix, which the
 * JavaBeans convention reads as properties sysNavBar and timeFlag.
 */
package com.daltator.study.treasure.entity.function;

public class FunctionBean {
    private boolean sysNavBar;
    private boolean timeFlag;
    private String title;
    private String id;
    private String imageUrl;
    private String contentValue;
    private int displayOrder;
    private int contentType;

    public int getContentType() {
        return this.contentType;
    }

    public String getContentValue() {
        return this.contentValue == null ? "" : this.contentValue;
    }

    public int getDisplayOrder() {
        return this.displayOrder;
    }

    public String getId() {
        return this.id == null ? "" : this.id;
    }

    public String getImageUrl() {
        return this.imageUrl == null ? "" : this.imageUrl;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public boolean isSysNavBar() {
        return this.sysNavBar;
    }

    public boolean isTimeFlag() {
        return this.timeFlag;
    }

    /**
     * contentType and displayOrder take any int; no range is checked here.
     */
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
