/*
 * Request carrying a phone number, SMS code, nickname, invite code and device BasicInfo, and every
 * string getter turns null into "".
 */
package com.daltator.study.treasure.entity.start;

public class SmsLoginReq {
    private String phone;
    private String smsCode;
    private String nickName;
    private String inviteCode;
    private BasicInfo basicInfo;

    /**
     * Only BasicInfo is returned raw here, so it may be null.
     */
    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    /**
     * An invite code left unset and one set to "" both read as "", so callers cannot tell an
     * omitted code from a blank one.
     */
    public String getInviteCode() {
        return inviteCode==null?"":inviteCode;
    }

    public String getNickName() {
        return nickName==null?"":nickName;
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

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
