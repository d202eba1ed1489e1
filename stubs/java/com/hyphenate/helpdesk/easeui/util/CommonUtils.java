// Stand-in for EaseMob kefu easeui com.hyphenate.helpdesk.easeui.util.CommonUtils.
package com.hyphenate.helpdesk.easeui.util;

import android.app.ActivityManager;
import android.content.Context;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

import java.util.List;

public class CommonUtils {

    /** A one-line text for the message: its text, or the command's action in brackets. */
    public static String getMessageDigest(Message message, Context context) {
        if (message.body() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.body()).getMessage();
        } else if (message.body() instanceof EMCmdMessageBody) {
            return "[" + ((EMCmdMessageBody) message.body()).action() + "]";
        }
        // Other bodies give an empty string in this stub, and context goes unused, unlike the
        // library, which describes images, voice and other kinds.
        return "";
    }

    /** Whether the current task holds just one activity. */
    @SuppressWarnings("deprecation")
    public static boolean isSingleActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).numActivities == 1;
    }
}
