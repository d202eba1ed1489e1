// Stand-in for NetEase NIM RTS com.netease.nimlib.sdk.rts.constant.RTSTunnelType: the tunnels of a session.
package com.netease.nimlib.sdk.rts.constant;

public enum RTSTunnelType {
    AUDIO,
    DATA
}
