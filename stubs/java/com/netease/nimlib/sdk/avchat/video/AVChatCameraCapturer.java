// Stand-in for NetEase NIM AVChat com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer: the camera the call
// would capture from (no camera is opened here).
package com.netease.nimlib.sdk.avchat.video;

public class AVChatCameraCapturer {
}
