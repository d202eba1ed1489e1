package com.daltator.study.treasure.entity.organization;

/**
 * Course record. As in the organization bean, every String getter returns "" for null, so an unset
 * value cannot be told apart from an empty one.
 */
public class OrganizationCourseBean {
    private String courseDesc;
    private String courseName;
    private String courseUrl;
    private boolean deleted;
    private boolean enabled;
    private String icon;
    private String id;
    private String subjectName;
    private String tenantId;
    /**
     * The field is tSubjectId, so its accessors are gettSubjectId and settSubjectId with a
     * lowercase t; renaming them changes the property name that binding code sees.
     */
    private String tSubjectId;

    public String getCourseDesc() {
        return courseDesc == null ? "" : courseDesc;
    }

    public String getCourseName() {
        return courseName == null ? "" : courseName;
    }

    public String getCourseUrl() {
        return courseUrl == null ? "" : courseUrl;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getSubjectName() {
        return subjectName == null ? "" : subjectName;
    }

    public String getTenantId() {
        return tenantId == null ? "" : tenantId;
    }

    public String gettSubjectId() {
        return tSubjectId == null ? "" : tSubjectId;
    }

    /**
     * deleted and enabled default to false until set.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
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

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void settSubjectId(String tSubjectId) {
        this.tSubjectId = tSubjectId;
    }
}
