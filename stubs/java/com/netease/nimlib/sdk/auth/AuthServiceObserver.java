// Stand-in for NetEase NIM com.netease.nimlib.sdk.auth.AuthServiceObserver: online-status observers
// (fed by NimStandIn.deliverOnlineStatus).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
