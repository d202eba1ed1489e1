// Stand-in for NetEase NIM RTS com.netease.nimlib.sdk.rts.model.RTSOnlineAckEvent: another client of this account
// answered the invite (client type 1 Android, 2 iOS, 4 Windows, 16 Web, 64 Mac).
package com.netease.nimlib.sdk.rts.model;

import com.netease.nimlib.sdk.rts.constant.RTSEventType;

public class RTSOnlineAckEvent extends RTSCommonEvent {
    private final long channelId;
    private final int clientType;
    private final RTSEventType event;

    public RTSOnlineAckEvent(String localSessionId, long channelId, int clientType, RTSEventType event) {
        super(localSessionId);
        this.channelId = channelId;
        this.clientType = clientType;
        this.event = event;
    }

    public long getChannelId() {
        return channelId;
    }

    public int getClientType() {
        return clientType;
    }

    public RTSEventType getEvent() {
        return event;
    }
}
