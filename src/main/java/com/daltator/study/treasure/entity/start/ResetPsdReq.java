/*
 * Request carrying a phone number, an SMS code, a new password and its confirmation, plus device
 * BasicInfo. The object only stores these values, and nothing in it compares password with
 * confirmPassword.
 */
package com.daltator.study.treasure.entity.start;

public class ResetPsdReq {
    private String phone;
    private String smsCode;
    private String password;
    private String confirmPassword;
    private BasicInfo basicInfo;

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    /**
     * Returns "" when unset, so two unset passwords read as equal empty strings rather than as
     * nulls.
     */
    public String getConfirmPassword() {
        return confirmPassword==null?"":confirmPassword;
    }

    public String getPassword() {
        return password==null?"":password;
    }

    public String getPhone() {
        return phone==null?"":phone;
    }

    public String getSmsCode() {
        return smsCode==null?"":smsCode;
    }

    public void setBasicInfo(BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
