/*
 * Holds one process-wide instance whose three calls take no action and return at once, so callers
 * may invoke them in any order and any number of times.
 */
package com.daltator.study.treasure.module.easeMob.hms;

import android.app.Activity;
import android.content.Context;

/**
 * 华为推送: Huawei push is switched on in the kefu push config (EaseHelper.init, enableHWPush)
 * and registered by the kefu SDK itself. No HMS SDK is part of this app, so the start-up and
 * registration points its callers mark need no work of their own.
 */
public class HMSPushHelper {

    /**
     * Created when the class loads.
     */
    private static final HMSPushHelper instance = new HMSPushHelper();

    public static HMSPushHelper getInstance() {
        return instance;
    }

    /** Application start (MyApplication, phone MainActivity). */
    public void init(Context context) {
    }

    /** Main screen start (PadMainActivity). */
    public void initPush(Activity activity) {
    }

    /** Customer service connected or logged in. */
    public void registerPush() {
    }
}
