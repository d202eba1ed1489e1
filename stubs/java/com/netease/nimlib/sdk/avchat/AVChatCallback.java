// Stand-in for NetEase NIM AVChat com.netease.nimlib.sdk.avchat.AVChatCallback: the outcome of an AVChat request.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
