// Stand-in for NetEase NIM RTS com.netease.nimlib.sdk.rts.model.RTSCommonEvent: a session event such as the peer's hang-up.
package com.netease.nimlib.sdk.rts.model;

public class RTSCommonEvent {
    private final String localSessionId;

    public RTSCommonEvent(String localSessionId) {
        this.localSessionId = localSessionId;
    }

    public String getLocalSessionId() {
        return localSessionId;
    }
}
