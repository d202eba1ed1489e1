// Stand-in for NetEase NIM com.netease.nimlib.sdk.auth.AuthService: login succeeds locally, logout goes offline.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
