// Stand-in for NetEase NIM com.netease.nimlib.sdk.msg.constant.SessionTypeEnum: kind of session a notification came in.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
