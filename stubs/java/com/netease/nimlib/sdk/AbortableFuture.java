// Stand-in for NetEase NIM com.netease.nimlib.sdk.AbortableFuture: a pending request the caller attaches a callback to.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
