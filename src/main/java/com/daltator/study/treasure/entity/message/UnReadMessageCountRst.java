/*
 * Carries the unread-message counts for a user along with a nickname, greeting and a flag for
 * subject switching. The total and the three per-category counts (study, activity, system) are
 * each stored as given; totalUnread is not computed from the others, and nothing checks that they
 * add up. Getters for the two strings return "" for null, and toString builds a readable summary.
 */
package com.daltator.study.treasure.entity.message;

public class UnReadMessageCountRst {
    private int activityMsgUnread;
    private boolean canSwitchSubject;
    private String greeting, nickName;
    private int studyMsgUnread, systemMsgUnread, totalUnread;

    public int getActivityMsgUnread() {
        return activityMsgUnread;
    }

    public String getGreeting() {
        return greeting==null?"":greeting;
    }

    public String getNickName() {
        return nickName==null?"":nickName;
    }

    public int getStudyMsgUnread() {
        return studyMsgUnread;
    }

    public int getSystemMsgUnread() {
        return systemMsgUnread;
    }

    public int getTotalUnread() {
        // Returns the stored total; if a caller changes only one category count, this value does
        // not follow.
        return totalUnread;
    }

    public boolean isCanSwitchSubject() {
        return canSwitchSubject;
    }

    public void setActivityMsgUnread(int activityMsgUnread) {
        this.activityMsgUnread = activityMsgUnread;
    }

    public void setCanSwitchSubject(boolean canSwitchSubject) {
        this.canSwitchSubject = canSwitchSubject;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStudyMsgUnread(int studyMsgUnread) {
        this.studyMsgUnread = studyMsgUnread;
    }

    public void setSystemMsgUnread(int systemMsgUnread) {
        this.systemMsgUnread = systemMsgUnread;
    }

    public void setTotalUnread(int totalUnread) {
        this.totalUnread = totalUnread;
    }

    @Override
    public String toString() {
        // Reads the raw fields rather than the getters, so a null nickName or greeting prints as
        // null instead of ""; canSwitchSubject is left out of the output.
        return "UnReadMessageCountRst{" +
                "nickName='" + nickName + '\'' +
                ", totalUnread=" + totalUnread +
                ", studyMsgUnread=" + studyMsgUnread +
                ", activityMsgUnread=" + activityMsgUnread +
                ", systemMsgUnread=" + systemMsgUnread +
                ", greeting='" + greeting + '\'' +
                '}';
    }
}
