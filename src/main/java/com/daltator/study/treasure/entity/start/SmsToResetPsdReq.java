/*
 * Request holding a phone number and device BasicInfo; getPhone returns "" for null, while
 * toString prints the raw values.
 */
package com.daltator.study.treasure.entity.start;

public class SmsToResetPsdReq {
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
     * The phone is printed from the raw field, so an unset phone shows as phone='null' even though
     * getPhone would return "".
     */
    @Override
    public String toString() {
        return "PreLoginReq{" +
                "phone='" + phone + '\'' +
                ", basicInfo=" + basicInfo +
                '}';
    }
}
