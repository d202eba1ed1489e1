/*
 * Holds one participant of a team audio/video call: account, display name, avatar link, a state
 * code and talking and mute flags. The constructor starts each member as waiting, not talking and
 * muted. Setters then change the state and flags as the call moves on. String getters return ""
 * for null fields.
 */
package com.daltator.study.treasure.entity.coach;

public class TeamAVChatBean {
    private String account;
    private String name;
    private String headImageUrl;
    private int state;
    private boolean isTalking;
    private boolean isMute;

    //在线状态
    public interface STATE {
        public int STATE_WAITING = 0;
        int STATE_PLAYING = 1;
        int STATE_END = 2;
        int STATE_HANGUP = 3;
    }

    public TeamAVChatBean(String account, String name, String headImageUrl) {
        this.account = account;
        this.name = name;
        this.headImageUrl = headImageUrl;

        state = STATE.STATE_WAITING;
        isTalking = false;
        isMute = true;
    }

    public String getAccount() {
        return account == null ? "" : account;
    }

    public String getHeadImageUrl() {
        return headImageUrl == null ? "" : headImageUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getState() {
        return state;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isTalking() {
        return isTalking;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Accepts any int. The STATE constants 0 to 3 are the only values named here.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTalking(boolean talking) {
        isTalking = talking;
    }
}
