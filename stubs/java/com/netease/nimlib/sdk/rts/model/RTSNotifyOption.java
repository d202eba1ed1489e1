// Stand-in for NetEase NIM RTS com.netease.nimlib.sdk.rts.model.RTSNotifyOption: extra text sent with an invite.
package com.netease.nimlib.sdk.rts.model;

public class RTSNotifyOption {
    public String extendMessage;
    public boolean forceKeepCalling;
}
