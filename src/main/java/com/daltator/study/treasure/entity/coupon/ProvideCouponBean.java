/*
 * Carries the texts, type, value, threshold, icon, target names, order type and time strings of a
 * coupon as plain mutable state with no logic. Unlike MyCouponBean, it has no ids or target ids,
 * and it names its texts title, subTitle and desc. String getters return an empty string in place
 * of null, and unset ints read 0.
 */
package com.daltator.study.treasure.entity.coupon;

public class ProvideCouponBean {
    private String title;
    private String subTitle;
    private String desc;
    private int couponType;
    private int value;
    private int threshold;
    private String iconUrl;
    private String targetStageName;
    /**
     * The two capitalised fields are still reached through getTargetBookName and
     * getTargetSubjectName, so accessor-based property names start lower case while reflection on
     * fields sees the capitalised names.
     */
    private String TargetBookName;
    private String TargetSubjectName;
    private int targetOrderType;
    private String createdTime;
    /**
     * Time strings are stored as given and never parsed here.
     */
    private String expirationTime;

    public int getCouponType() {
        return couponType;
    }

    public String getCreatedTime() {
        // The null test uses this.createdTime and the result uses the bare field; both name the
        // same field, so the check and the returned value agree.
        return this.createdTime == null ? "" : createdTime;
    }

    public String getDesc() {
        return this.desc == null ? "" : desc;
    }

    public String getExpirationTime() {
        return this.expirationTime == null ? "" : expirationTime;
    }

    public String getIconUrl() {
        return this.iconUrl == null ? "" : iconUrl;
    }

    public String getSubTitle() {
        return this.subTitle == null ? "" : subTitle;
    }

    public String getTargetBookName() {
        return this.TargetBookName == null ? "" : this.TargetBookName;
    }

    public int getTargetOrderType() {
        return targetOrderType;
    }

    public String getTargetStageName() {
        return this.targetStageName == null ? "" : this.targetStageName;
    }

    public String getTargetSubjectName() {
        return this.TargetSubjectName == null ? "" : this.TargetSubjectName;
    }

    public int getThreshold() {
        return threshold;
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public int getValue() {
        return value;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTargetBookName(String targetBookName) {
        // No this prefix is needed because the capitalised field name differs from the lower-case
        // parameter.
        TargetBookName = targetBookName;
    }

    public void setTargetOrderType(int targetOrderType) {
        this.targetOrderType = targetOrderType;
    }

    public void setTargetStageName(String targetStageName) {
        this.targetStageName = targetStageName;
    }

    public void setTargetSubjectName(String targetSubjectName) {
        TargetSubjectName = targetSubjectName;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
