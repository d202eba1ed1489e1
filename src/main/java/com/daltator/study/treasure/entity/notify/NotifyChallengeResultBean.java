/*
 * Wraps a challenge result in a notification that has a numeric type and a title. The title getter
 * maps null to an empty string.
 */
package com.daltator.study.treasure.entity.notify;

public class NotifyChallengeResultBean {

    private ChallengeResultInfo data;
    private int notifyType;
    private String title;

    /**
     * Returns the nested result as stored, which is null if setData was never called.
     */
    public ChallengeResultInfo getData() {
        return data;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setData(ChallengeResultInfo data) {
        this.data = data;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
