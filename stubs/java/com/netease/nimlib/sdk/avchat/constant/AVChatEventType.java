// Stand-in for NetEase NIM AVChat com.netease.nimlib.sdk.avchat.constant.AVChatEventType: the callee's answer.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatEventType {
    CALLEE_ACK_AGREE,
    CALLEE_ACK_REJECT,
    CALLEE_ACK_BUSY
}
