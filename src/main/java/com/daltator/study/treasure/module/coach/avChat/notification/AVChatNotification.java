/*
 * Shows or removes the ongoing-call notification through NotificationHelper. init must run first,
 * since both branches of activeCallingNotification use the id it builds.
 */
package com.daltator.study.treasure.module.coach.avChat.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.helper.NotificationHelper;

/**
 * 通话中通知: while the call screen is hidden, a notification names the other side and brings the
 * call screen back when tapped.
 */
public class AVChatNotification {

    private final Context context;
    private String id;
    private String displayName;

    public AVChatNotification(Context context) {
        this.context = context;
    }

    public void init(String account, String displayName) {
        // One id per peer account, so a second call with the same account replaces the earlier
        // notification.
        this.id = "av_chat_" + account;
        this.displayName = displayName;
    }

    public void activeCallingNotification(boolean active) {
        if (active) {
            // Targets the class of the given context, so tapping reopens that screen; SINGLE_TOP
            // reuses the instance already on top instead of starting a copy.
            Intent intent = new Intent(context, context.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            new NotificationHelper(context)
                    .setContent(id, displayName, context.getString(R.string.av_chat_in_call), intent)
                    .build().show();
        } else {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // NotificationHelper posts under id.hashCode(), so the same hash cancels exactly this
            // notification.
            manager.cancel(id.hashCode());
        }
    }
}
