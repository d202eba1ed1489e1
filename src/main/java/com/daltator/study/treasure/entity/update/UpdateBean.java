/*
 * Holds update package details: the update content text, a version name, a download url, a forced
 * flag and an int version code.
 */
package com.daltator.study.treasure.entity.update;

/**
 * 升级包信息
 */

public class UpdateBean {

    private String content, versionName, url;//升级内容、升级包版本名称、升级包下载地址
    private boolean forced;//是否强制升级
    /**
     * Unlike the beans that mask null, these getters return fields untouched, so content,
     * versionName and url can come back null. forced defaults to false and versionCode to 0 until
     * they are set.
     */
    private int versionCode;//升级包版本号

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForced() {
        return forced;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
