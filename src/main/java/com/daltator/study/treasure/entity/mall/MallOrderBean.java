/*
 * Holds one purchase record as plain data: an active flag, available and limit day counts, a
 * creation time kept as a string, an id, image URL, paid amount, product id, name and int product
 * type. Values arrive through the setters and leave through the getters with no checks or
 * calculations. Each string getter returns "" for a null field, while the int and boolean fields
 * read 0 and false until set.
 */
package com.daltator.study.treasure.entity.mall;

public class MallOrderBean {
    private boolean activeStatus;
    private int availableDay;
    private String createdTime, id, imageUrl;
    /**
     * Both are ints; nothing here relates limitDay to availableDay or enforces an order between
     * them, and paidAmount carries no unit or currency.
     */
    private int limitDay, paidAmount;
    private String productId, productName;
    private int productType;

    public int getAvailableDay() {
        return availableDay;
    }

    public String getCreatedTime() {
        // The time is kept as text and never parsed here, so its format is whatever the setter
        // received.
        return createdTime == null ? "" : createdTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public int getLimitDay() {
        return limitDay;
    }

    public int getPaidAmount() {
        return paidAmount;
    }

    public String getProductId() {
        return productId == null ? "" : productId;
    }

    public String getProductName() {
        return productName == null ? "" : productName;
    }

    public int getProductType() {
        return productType;
    }

    /**
     * Named with the boolean "is" prefix, so bean-style introspection sees a property called
     * activeStatus.
     */
    public boolean isActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setAvailableDay(int availableDay) {
        this.availableDay = availableDay;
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

    public void setLimitDay(int limitDay) {
        this.limitDay = limitDay;
    }

    public void setPaidAmount(int paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
