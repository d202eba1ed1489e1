// Stand-in for NetEase NIM com.netease.nimlib.sdk.NIMClient: contacts nothing. init with a LoginInfo counts as logged
// in; getService hands out this stand-in's services (see NimStandIn).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimStandIn.init(context, info, options);
    }

    public static <T> T getService(Class<T> clazz) {
        // Serves only three services; MsgService, served by the real SDK, throws here.
        return NimStandIn.service(clazz);
    }

    public static StatusCode getStatus() {
        return NimStandIn.getStatus();
    }
}
