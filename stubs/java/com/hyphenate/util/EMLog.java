// Stand-in for EaseMob com.hyphenate.util.EMLog: writes to logcat.
package com.hyphenate.util;

public class EMLog {
    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
