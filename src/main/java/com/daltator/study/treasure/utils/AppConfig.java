/*
 * Keeps the application context in a static field and uses it to answer questions about the app
 * and the device: the debug flag, version code and name, a BasicInfo describing the device,
 * dp-to-pixel conversion, screen width and a process name by pid. init must run before any method
 * that uses the stored context. Only isDebug copes with a missing context, and it returns false in
 * that case.
 */
package com.daltator.study.treasure.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.daltator.study.treasure.entity.start.BasicInfo;

import java.util.List;

/**
 * App and device facts, read once from the application context given to init().
 */
public class AppConfig {

    /**
     * The application context is stored, not the caller's context, so this static reference does
     * not hold on to an activity.
     */
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * True for a debuggable build; logging, Bugly and the SDK consoles follow it.
     */
    public static boolean isDebug() {
        return sContext != null && (sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // 0 is returned when the package manager cannot find this app's own package;
        // getVersionName returns an empty string in the same case.
        return info == null ? 0 : info.versionCode;
    }

    private static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 设备信息 sent with every account request: client 2 on a tablet, 1 on a phone (as for the
     * splash screen), the app version and the device's id, model and system.
     */
    public static BasicInfo getBasicInfo() {
        BasicInfo basicInfo = new BasicInfo();
        basicInfo.setClient(ToolUtils.isTabletScreen() ? 2 : 1);
        basicInfo.setVersion(getVersionName());
        // The mac field is filled with the Settings.Secure ANDROID_ID, not with a hardware
        // address.
        basicInfo.setMac(Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        basicInfo.setDeviceName(Build.MODEL);
        basicInfo.setSystemName("Android " + Build.VERSION.RELEASE);
        return basicInfo;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // and adding 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return the name of the process with this pid, or null when it is not found
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If there is no ActivityManager or no process list, the method falls through to null, and
        // it does the same when no process has this pid.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
