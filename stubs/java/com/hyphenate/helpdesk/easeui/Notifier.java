// Stand-in for EaseMob kefu easeui com.hyphenate.helpdesk.easeui.Notifier: shows one status-bar notification for
// incoming customer-service messages, worded and targeted by the app's NotificationInfoProvider; reset() removes it.
package com.hyphenate.helpdesk.easeui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;

/**
 * Keeps one status-bar notification under a fixed id. Each onNewMsg raises a running count, asks
 * the provider for title, text, icon and launch intent, falls back to the app label, the message
 * digest, the app icon and the app's launch intent, and posts again. reset zeroes the count and
 * cancels the notification.
 */
public class Notifier {

    public interface NotificationInfoProvider {
        String getTitle(Message message);

        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        Intent getLaunchIntent(Message message);

        int getSmallIcon(Message message);
    }

    private static final int NOTIFY_ID = 0x4b46;
    private static final String CHANNEL_ID = "kefu_message";

    private final Context context;
    private NotificationInfoProvider provider;
    private int count;

    Notifier(Context context) {
        this.context = context;
    }

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        this.provider = provider;
    }

    public void reset() {
        count = 0;
        manager().cancel(NOTIFY_ID);
    }

    void onNewMsg(Message message) {
        count++;
        String title = provider == null ? null : provider.getTitle(message);
        if (title == null) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        // Passes fromUsersNum as 1 whatever the sender, and count only rises until reset.
        String text = provider == null ? null : provider.getLatestText(message, 1, count);
        if (text == null) {
            text = provider == null ? CommonUtils.getMessageDigest(message, context) : provider.getDisplayedText(message);
        }
        int icon = provider == null ? 0 : provider.getSmallIcon(message);
        Intent intent = provider == null ? null : provider.getLaunchIntent(message);
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        NotificationManager manager = manager();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
