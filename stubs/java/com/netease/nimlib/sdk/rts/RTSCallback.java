// Stand-in for NetEase NIM RTS com.netease.nimlib.sdk.rts.RTSCallback: the outcome of a whiteboard-session request.
package com.netease.nimlib.sdk.rts;

public interface RTSCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
