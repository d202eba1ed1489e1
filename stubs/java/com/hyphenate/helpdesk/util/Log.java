// Stand-in for EaseMob kefu SDK com.hyphenate.helpdesk.util.Log: writes to logcat.
package com.hyphenate.helpdesk.util;

public class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
