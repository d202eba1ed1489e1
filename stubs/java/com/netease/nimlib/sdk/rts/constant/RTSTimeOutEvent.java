// Stand-in for NetEase NIM RTS com.netease.nimlib.sdk.rts.constant.RTSTimeOutEvent: the invite went unanswered.
package com.netease.nimlib.sdk.rts.constant;

public enum RTSTimeOutEvent {
    TIMEOUT
}
