/*
 * Request holding a phone number, a password and device BasicInfo; both string getters substitute
 * "" for null.
 */
package com.daltator.study.treasure.entity.start;

public class PsdLoginReq {
    private String phone;
    private String password;
    private BasicInfo basicInfo;

    /**
     * No null substitution here: an unset BasicInfo comes back as null, so callers reading device
     * fields must check first.
     */
    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    public String getPassword() {
        return password==null?"":password;
    }

    public String getPhone() {
        return phone==null?"":phone;
    }

    public void setBasicInfo(BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
