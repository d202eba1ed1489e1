// Stand-in for NetEase NIM com.netease.nimlib.sdk.StatusBarNotificationConfig: notification settings the app fills in
// (kept only; this stand-in posts no notifications).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
    public int notificationSmallIconId;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public String notificationSound;
    public boolean downTimeEnableNotification;
}
