/*
 * Reports the device's own telephony call state as a small enum. It reads TelephonyManager on
 * demand rather than through a listener. The shared instance holds no state, so each call checks
 * the permission and asks the system again.
 */
package com.daltator.study.treasure.module.coach.avChat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * 本机电话状态: whether the phone itself is ringing or in a call, so an incoming video call can be
 * refused as busy.
 */
public class PhoneCallStateObserver {

    /**
     * INCOMING_CALL means ringing; OFFHOOK means a call is dialing, active or on hold; anything
     * else is IDLE.
     */
    public enum PhoneCallStateEnum {
        IDLE,
        INCOMING_CALL,
        OFFHOOK
    }

    private static final PhoneCallStateObserver instance = new PhoneCallStateObserver();

    public static PhoneCallStateObserver getInstance() {
        return instance;
    }

    public PhoneCallStateEnum getPhoneCallState() {
        Context context = AVChatKit.getContext();
        // The system tells the call state only with READ_PHONE_STATE; without it the phone counts
        // as idle.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return PhoneCallStateEnum.IDLE;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getCallState()) {
            case TelephonyManager.CALL_STATE_RINGING:
                return PhoneCallStateEnum.INCOMING_CALL;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                return PhoneCallStateEnum.OFFHOOK;
            // CALL_STATE_IDLE and any unrecognized value both map to IDLE.
            default:
                return PhoneCallStateEnum.IDLE;
        }
    }
}
