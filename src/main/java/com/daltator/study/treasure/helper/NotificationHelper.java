/*
 * Builds and posts one local notification that launches an activity intent when tapped. Calls must
 * go setContent, build, show: build needs the id and intent, and show needs the builder made by
 * build. The string id is reduced to its hashCode for both the PendingIntent request code and the
 * notification id.
 */
package com.daltator.study.treasure.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.daltator.study.treasure.R;

/**
 * 本地通知: new NotificationHelper(context).setContent(id, title, content, intent).build().show()
 * posts a notification that opens the intent when tapped. Notifications with the same id replace
 * each other.
 */
public class NotificationHelper {

    /**
     * The one channel every notification uses; on Android 8 and later it carries the importance
     * and the name shown in system settings.
     */
    private static final String CHANNEL_ID = "message";

    private final Context mContext;
    private final NotificationManager mManager;
    private String mId;
    private String mTitle;
    private String mContent;
    private Intent mIntent;
    private NotificationCompat.Builder mBuilder;

    public NotificationHelper(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public NotificationHelper setContent(String id, String title, String content, Intent intent) {
        mId = id;
        mTitle = title;
        mContent = content;
        mIntent = intent;
        return this;
    }

    public NotificationHelper build() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so this runs
            // on every build.
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, and newer Android versions require a mutability
            // flag on PendingIntents.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // A distinct request code per id keeps the PendingIntents of different notifications
        // apart; FLAG_UPDATE_CURRENT lets a repeat with the same id replace the intent extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, mId.hashCode(), mIntent, flags);
        mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_0817)
                .setContentTitle(mTitle)
                .setContentText(mContent)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        return this;
    }

    public void show() {
        // The same id gives the same hash, so a later show replaces the notification instead of
        // adding another.
        mManager.notify(mId.hashCode(), mBuilder.build());
    }
}
