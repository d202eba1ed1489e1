// Stand-in for NetEase NIM RTS com.netease.nimlib.sdk.rts.model.RTSControlEvent: a control command from the peer.
package com.netease.nimlib.sdk.rts.model;

public class RTSControlEvent extends RTSCommonEvent {
    private final String commandInfo;

    public RTSControlEvent(String localSessionId, String commandInfo) {
        super(localSessionId);
        this.commandInfo = commandInfo;
    }

    public String getCommandInfo() {
        return commandInfo;
    }
}
