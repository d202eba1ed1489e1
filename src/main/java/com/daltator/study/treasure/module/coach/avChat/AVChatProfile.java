/*
 * Singleton that keeps the busy flag gating incoming-call handling and opens the call screens.
 * Each show method posts a runnable to a main-looper Handler 200 ms later. If AVChatKit reports no
 * call in progress, the runnable schedules busy to clear 3 seconds later. It then packs the call
 * data into a Bundle and starts the activity from AVChatKit's context. Otherwise it calls its own
 * show method again, which re-posts every 200 ms until the in-call flag clears.
 * AVChatKit.setContext must run before the first getInstance, because the Handler is built from
 * that context.
 */
package com.daltator.study.treasure.module.coach.avChat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.orhanobut.logger.Logger;
import com.daltator.study.treasure.entity.coach.CustomMultiCallerInfo;
import com.daltator.study.treasure.module.coach.coachRoom.CoachRoomActivity;
import com.daltator.study.treasure.module.coach.incomingCall.IncomingCallActivity;

/**
 * 此类为单例模式，维护来电的忙碌状态并打开来电页面
 */
public class AVChatProfile {

    // props
    private Handler handler = new Handler(AVChatKit.getContext().getMainLooper());

    /**
     * Set to true by AVChatKit before a screen is requested, cleared by resetBusyTask or
     * setBusy(false), and read by the RTS observer to decide whether to open a session.
     */
    private boolean busy = false;
    private Runnable resetBusyTask = new Runnable() {
        @Override
        public void run() {
            setBusy(false);
        }
    };

    /**
     * The instance is created once, when getInstance first loads this holder class, because JVM
     * class initialisation runs only once.
     */
    private static class InstanceHolder {
        public final static AVChatProfile instance = new AVChatProfile();
    }

    public static AVChatProfile getInstance() {
        return InstanceHolder.instance;
    }
    // inner method
    private void postResetBusy() {
        // The pending reset is removed first, so a later open restarts the 3-second window instead
        // of adding a second reset. For example, opens at 0 ms and 1000 ms clear busy at 4000 ms,
        // not at 3000 ms.
        handler.removeCallbacks(resetBusyTask);
        handler.postDelayed(resetBusyTask, 3000);
    }
    // get
    public boolean isBusy() {
        return busy;
    }
    // set
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    // open incoming UI
    public void showIncomingCall(final AVChatData data, final String caller) {
        Runnable goIncoming = new Runnable() {
            @Override
            public void run() {
                try {
                // The caller string is parsed again from JSON. A parse failure goes to the catch
                // below, and no screen is opened.
                CustomMultiCallerInfo multiCallerInfo = new Gson()
                        .fromJson(caller, CustomMultiCallerInfo.class);
                if (!AVChatKit.isInCall()) {
                    postResetBusy();
                    Bundle bundle = new Bundle();
                    // showCoachRoomCall passes the same type value, 5220;
                    // showIncomingCallFromAccount passes 5221.
                    bundle.putInt("av_chat_type", 5220);
                    bundle.putSerializable("coach_av_chat_data", data);
                    bundle.putSerializable("coach_caller_info", multiCallerInfo);
                    Context context = AVChatKit.getContext();
                    Intent intent = new Intent(context, IncomingCallActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    // This is not a direct recursive run: the call posts a fresh runnable 200 ms
                    // later, so the check repeats on the main looper for as long as isInCall stays
                    // true.
                    showIncomingCall(data, caller);
                }
                } catch (Exception e) {
                    Logger.d("启动一对一视频来电页面错误----" + e.toString());
                }
            }
        };
        handler.postDelayed(goIncoming, 200);
    }

    public void showCoachRoomCall(final AVChatData data, final String caller) {
        Runnable goIncoming = new Runnable() {
            @Override
            public void run() {
                try {
                CustomMultiCallerInfo multiCallerInfo = new Gson().fromJson(caller, CustomMultiCallerInfo.class);
                if (!AVChatKit.isInCall()) {
                    postResetBusy();

                    Bundle bundle = new Bundle();
                    bundle.putInt("av_chat_type", 5220);
                    bundle.putSerializable("coach_av_chat_data", data);
                    bundle.putInt("av_chat_type", 5220);
                    // This is the same coach_is_teacher key the RTS observer sets to false when it
                    // opens the coach room.
                    bundle.putBoolean("coach_is_teacher", false);
                    bundle.putSerializable("coach_caller_info", multiCallerInfo);

                    Context context = AVChatKit.getContext();
                    Intent intent = new Intent(context, CoachRoomActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    // The coach-room retry goes through showCoachRoomCall, so when a call was
                    // active it still ends up in the room.
                    showCoachRoomCall(data, caller);
                }
                } catch (Exception e) {
                    Logger.d("启动一对一视频来电页面错误----" + e.toString());
                }
            }
        };
        handler.postDelayed(goIncoming, 200);
    }

    /**
     * This path has no try/catch, because the caller info arrives already parsed by AVChatKit; the
     * account and the info are passed in the Bundle unchanged.
     */
    public void showIncomingCallFromAccount(final String from_Account, final CustomMultiCallerInfo multiCallerInfo) {
        Runnable goIncoming = new Runnable() {
            @Override
            public void run() {
                if (!AVChatKit.isInCall()) {
                    postResetBusy();
                    Bundle bundle = new Bundle();
                    bundle.putInt("av_chat_type", 5221);
                    bundle.putString("from_account", from_Account);
                    bundle.putSerializable("coach_caller_info", multiCallerInfo);
                    Context context = AVChatKit.getContext();
                    Intent intent = new Intent(context, IncomingCallActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    showIncomingCallFromAccount(from_Account, multiCallerInfo);
                }
            }
        };
        handler.postDelayed(goIncoming, 200);
    }

    /**
     * Cancels the pending 3-second reset, so busy stays set until someone calls setBusy(false).
     */
    public void cancelResetBusy() {
        handler.removeCallbacks(resetBusyTask);
    }

}
