// Stand-in for NetEase NIM AVChat com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption: extra text sent with a call.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {
    public String extendMessage;
    public boolean forceKeepCalling;
}
