// Stand-in for Tencent Bugly com.tencent.bugly.crashreport.CrashReport: accepts the app's crash-report setup and does
// nothing with it; no crash handler is installed and nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /**
     * Empty here, unlike Bugly, whose initCrashReport starts crash reporting for the app.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
        }
    }
}
