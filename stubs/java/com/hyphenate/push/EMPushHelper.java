// Stand-in for EaseMob push com.hyphenate.push.EMPushHelper: keeps the app's push listener (no push service runs here,
// so it is never called).
package com.hyphenate.push;

public class EMPushHelper {
    private static final EMPushHelper instance = new EMPushHelper();

    private PushListener pushListener;

    public static EMPushHelper getInstance() {
        return instance;
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }
}
