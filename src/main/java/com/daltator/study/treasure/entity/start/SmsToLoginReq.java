/*
 * Request holding a phone number and device BasicInfo; getPhone returns "" for null, while
 * toString prints the raw values.
 */
package com.daltator.study.treasure.entity.start;

public class SmsToLoginReq {
    private String phone;
    private BasicInfo basicInfo;

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    public String getPhone() {
        return phone==null?"":phone;
    }

    public void setBasicInfo(BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The nested device info is rendered through BasicInfo.toString, and an unset one prints as
     * basicInfo=null.
     */
    @Override
    public String toString() {
        return "PreLoginReq{" +
                "phone='" + phone + '\'' +
                ", basicInfo=" + basicInfo +
                '}';
    }
}
