// Stand-in for NetEase NIM com.netease.nimlib.sdk.SDKOptions: the options the app passes to NIMClient.init (kept only).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public boolean preloadAttach;
    public int thumbnailSize;
    /** The app passes null; the real type is an SDK interface this stand-in does not need. */
    public Object userInfoProvider;
    /** The app passes null; the real type is an SDK interface this stand-in does not need. */
    public Object messageNotifierCustomization;
}
