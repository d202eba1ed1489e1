// Stand-in for NetEase NIM AVChat com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame: a video frame (no media here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
}
