/*
 * Decides whether two calls came close enough together to count as a double click.
 */
package com.daltator.study.treasure.helper;

import android.os.SystemClock;

/**
 * 双击判断, e.g. press back twice to leave.
 */
public final class DoubleClickHelper {

    /** 两次点击的最长间隔 */
    private static final long INTERVAL = 1500;

    private static long sLastClickTime;

    /**
     * @return true when this call comes within 1.5 s of the previous one
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean isDouble = sLastClickTime != 0 && now - sLastClickTime < INTERVAL;
        // The reset to 0 makes a third quick call start a new pair: calls at 10.0 s, 11.0 s and
        // 11.5 s give false, true, false.
        sLastClickTime = isDouble ? 0 : now;
        return isDouble;
    }
}
