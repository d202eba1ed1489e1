/*
 * Request holding an account, a password and device BasicInfo; account and password read back as
 * empty strings when unset.
 */
package com.daltator.study.treasure.entity.start;

public class OrganizationLoginReq {
    private String account;
    private String password;
    private BasicInfo basicInfo;

    public String getAccount() {
        return account==null?"":account;
    }

    /**
     * Returns the stored object itself, so a caller editing it changes this request; it is null
     * until setBasicInfo runs.
     */
    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    public String getPassword() {
        return password==null?"":password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBasicInfo(BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
