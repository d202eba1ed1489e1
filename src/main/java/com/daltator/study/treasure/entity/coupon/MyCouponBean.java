/*
 * Holds one coupon record as plain mutable state: ids, creation and expiry time strings, a status,
 * an open flag, title texts, numeric type, value and threshold, an icon address, and the book,
 * subject, stage and order type it targets. Nothing is computed: each setter stores its argument
 * as given and each getter reads it back. Every String getter turns a stored null into an empty
 * string. Int fields read 0 and the flag reads false until they are set. No validation or call
 * order is required.
 */
package com.daltator.study.treasure.entity.coupon;

public class MyCouponBean {
    /**
     * Any String field may hold null internally; only the getters hide it.
     */
    private String id;
    private String couponId;
    /**
     * Times are kept as strings exactly as set; nothing here parses or compares them, so
     * createdTime falling before expirationTime is not checked.
     */
    private String createdTime;
    private String expirationTime;
    private int status;
    /**
     * Reached through isOpen() and setOpen(), the JavaBeans boolean pattern, so the property name
     * seen through the accessors is open while the field itself is named isOpen.
     */
    private boolean isOpen;
    private String couponTitle;
    private String couponSubTitle;
    private String couponDesc;
    /**
     * The int fields have no range checks: negative or overflowing values are stored unchanged,
     * and an unset one reads 0.
     */
    private int couponType;
    private int value;
    private int threshold;
    private String iconUrl;
    private String targetBookId;
    private int targetSubjectId;
    private int targetStageId;
    private int targetType;
    private int targetOrderType;
    private String targetBookName;
    private String targetStageName;
    private String targetSubjectName;

    public String getCouponDesc() {
        // A null and an empty description read the same, so callers cannot tell whether it was
        // ever set; the same holds for every String getter here.
        return this.couponDesc == null ? "" : this.couponDesc;
    }

    public String getCouponId() {
        return this.couponId == null ? "" : this.couponId;
    }

    public String getCouponSubTitle() {
        return this.couponSubTitle == null ? "" : this.couponSubTitle;
    }

    public String getCouponTitle() {
        return this.couponTitle == null ? "" : this.couponTitle;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCreatedTime() {
        return this.createdTime == null ? "" : this.createdTime;
    }

    public String getExpirationTime() {
        return this.expirationTime == null ? "" : this.expirationTime;
    }

    public String getIconUrl() {
        return this.iconUrl == null ? "" : this.iconUrl;
    }

    public String getId() {
        // A missing id comes back as "", so two beans without ids compare equal by id.
        return this.id == null ? "" : this.id;
    }

    public int getStatus() {
        return status;
    }

    public String getTargetBookId() {
        return this.targetBookId == null ? "" : this.targetBookId;
    }

    public String getTargetBookName() {
        return this.targetBookName == null ? "" : this.targetBookName;
    }

    public int getTargetOrderType() {
        return targetOrderType;
    }

    public int getTargetStageId() {
        return targetStageId;
    }

    public String getTargetStageName() {
        return this.targetStageName == null ? "" : this.targetStageName;
    }

    public int getTargetSubjectId() {
        return targetSubjectId;
    }

    public String getTargetSubjectName() {
        return this.targetSubjectName == null ? "" : this.targetSubjectName;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getValue() {
        return value;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponSubTitle(String couponSubTitle) {
        this.couponSubTitle = couponSubTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Takes open and writes the isOpen field; there is no setIsOpen.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTargetBookId(String targetBookId) {
        this.targetBookId = targetBookId;
    }

    public void setTargetBookName(String targetBookName) {
        this.targetBookName = targetBookName;
    }

    public void setTargetOrderType(int targetOrderType) {
        this.targetOrderType = targetOrderType;
    }

    public void setTargetStageId(int targetStageId) {
        this.targetStageId = targetStageId;
    }

    public void setTargetStageName(String targetStageName) {
        this.targetStageName = targetStageName;
    }

    public void setTargetSubjectId(int targetSubjectId) {
        this.targetSubjectId = targetSubjectId;
    }

    public void setTargetSubjectName(String targetSubjectName) {
        this.targetSubjectName = targetSubjectName;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
