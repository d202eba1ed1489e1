/*
 * Plain holder for a flags value and an Activity class; its init(Context) does nothing.
 */
package com.daltator.study.treasure.module.coach.avChat;

import android.app.Activity;
import android.content.Context;

public class AVChatOptions {

    public int flags;

    public Class<? extends Activity> activityClass;

    public void init(Context context) {
    }
}
