// Stand-in for NetEase NIM AVChat com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame: an audio frame (no media here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}
