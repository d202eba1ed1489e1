// Stand-in for NetEase NIM RTS com.netease.nimlib.sdk.rts.model.RTSCalleeAckEvent: the callee's answer to a session invite.
package com.netease.nimlib.sdk.rts.model;

import com.netease.nimlib.sdk.rts.constant.RTSEventType;

public class RTSCalleeAckEvent extends RTSCommonEvent {
    private final RTSEventType event;

    public RTSCalleeAckEvent(String localSessionId, RTSEventType event) {
        super(localSessionId);
        this.event = event;
    }

    public RTSEventType getEvent() {
        return event;
    }
}
