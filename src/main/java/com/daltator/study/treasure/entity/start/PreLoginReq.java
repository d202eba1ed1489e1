/*
 * Request carrying a phone number plus device BasicInfo; getPhone never returns null, but toString
 * shows the raw field.
 */
package com.daltator.study.treasure.entity.start;

public class PreLoginReq {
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
     * The nested part comes from BasicInfo.toString through string concatenation, which prints
     * basicInfo=null when none was set.
     */
    @Override
    public String toString() {
        return "PreLoginReq{" +
                "phone='" + phone + '\'' +
                ", basicInfo=" + basicInfo +
                '}';
    }
}
