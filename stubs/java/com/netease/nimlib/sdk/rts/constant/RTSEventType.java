// Stand-in for NetEase NIM RTS com.netease.nimlib.sdk.rts.constant.RTSEventType: answers to a session invite.
package com.netease.nimlib.sdk.rts.constant;

public enum RTSEventType {
    CALLEE_ACK_AGREE,
    CALLEE_ACK_REJECT,
    /** Another client of the same account accepted. */
    CALLEE_ONLINE_CLIENT_ACK_AGREE
}
