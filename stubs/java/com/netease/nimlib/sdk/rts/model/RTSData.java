// Stand-in for NetEase NIM RTS com.netease.nimlib.sdk.rts.model.RTSData: one whiteboard session (local id, channel, peer).
package com.netease.nimlib.sdk.rts.model;

import java.io.Serializable;

public class RTSData implements Serializable {
    private final String localSessionId;
    private final long channelId;
    private final String account;

    public RTSData(String localSessionId, long channelId, String account) {
        this.localSessionId = localSessionId;
        this.channelId = channelId;
        this.account = account;
    }

    public String getLocalSessionId() {
        return localSessionId;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getAccount() {
        return account;
    }
}
