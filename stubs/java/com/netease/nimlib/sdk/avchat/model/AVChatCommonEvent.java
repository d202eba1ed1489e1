// Stand-in for NetEase NIM AVChat com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent: e.g. the peer hung up.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCommonEvent {
    private final long chatId;

    public AVChatCommonEvent(long chatId) {
        this.chatId = chatId;
    }

    public long getChatId() {
        return chatId;
    }
}
