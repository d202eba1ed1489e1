// Stand-in for NetEase NIM com.netease.nimlib.sdk.StatusCode: the login state of the IM connection.
package com.netease.nimlib.sdk;

/**
 * Lacks the real enum's in-between states such as CONNECTING and LOGINING.
 */
public enum StatusCode {
    /** Not logged in (never, or logged out). */
    UNLOGIN,
    /** Connection lost; the SDK reconnects by itself. */
    NET_BROKEN,
    LOGINED,
    /** Kicked out by a login on another device. */
    KICKOUT,
    /** Kicked out by another client of the same account. */
    KICK_BY_OTHER_CLIENT,
    FORBIDDEN,
    PWD_ERROR;

    /** The app has to call login itself to get online again. */
    public boolean shouldReLogin() {
        return this == UNLOGIN;
    }

    /** The SDK will not log in again by itself this time. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR;
    }

    /** The stored credentials must not be used again automatically. */
    public boolean wontAutoLoginForever() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN;
    }
}
