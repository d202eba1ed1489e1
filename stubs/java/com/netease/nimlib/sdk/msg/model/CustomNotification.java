// Stand-in for NetEase NIM com.netease.nimlib.sdk.msg.model.CustomNotification: a custom (command) notification
// from another account; tests build one and hand it to NimStandIn.deliverCustomNotification.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public class CustomNotification implements Serializable {
    private final String fromAccount;
    private final String content;
    private final long time;

    public CustomNotification(String fromAccount, String content, long time) {
        this.fromAccount = fromAccount;
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    /** No push payload in this stand-in. */
    public Map<String, Object> getPushPayload() {
        return null;
    }

    /**
     * Always P2P here, while NIM reports the session type the notification actually came in, such
     * as a team.
     */
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.P2P;
    }

    public long getTime() {
        return time;
    }
}
