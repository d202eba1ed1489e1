package com.daltator.study.treasure.entity.organization;

/**
 * Organization record. Every String getter maps null to an empty string, so readers never see
 * null, but an unset field and one set to "" read the same.
 */
public class OrganizationBean {
    private String address;
    private String createdBy;
    private String createdTime;
    private String description;
    private boolean enabled;
    private String icon;
    private String id;
    private String introductionText;
    private String introductionUrl;
    /**
     * Named isDeleted, but the accessors are isDeleted() and setDeleted(), so anything that binds
     * by field name or by property name sees different names.
     */
    private boolean isDeleted;
    private String lastModifiedBy;
    private String lastModifiedTime;
    /**
     * Latitude and longitude are kept as strings, not numbers; an unset value reads as "", so
     * parse them only after checking they are not empty.
     */
    private String latitude;
    private String longitude;
    private String name;
    private String phone;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getCreatedBy() {
        return createdBy == null ? "" : createdBy;
    }

    public String getCreatedTime() {
        return createdTime == null ? "" : createdTime;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getIntroductionText() {
        return introductionText == null ? "" : introductionText;
    }

    public String getIntroductionUrl() {
        return introductionUrl == null ? "" : introductionUrl;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy == null ? "" : lastModifiedBy;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime == null ? "" : lastModifiedTime;
    }

    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    /**
     * Both boolean flags default to false until set.
     */
    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroductionText(String introductionText) {
        this.introductionText = introductionText;
    }

    public void setIntroductionUrl(String introductionUrl) {
        this.introductionUrl = introductionUrl;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
