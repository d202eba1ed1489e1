// Stand-in for NetEase NIM AVChat com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory.
package com.netease.nimlib.sdk.avchat.video;

public class AVChatVideoCapturerFactory {

    /**
     * frontCamera is ignored here, and the capturer is never tied to a camera.
     */
    public static AVChatCameraCapturer createCameraPolicyCapturer(boolean frontCamera) {
        return new AVChatCameraCapturer();
    }
}
