/*
 * Gates time-limited features on status flags kept in shared preferences. saveUserStatus writes
 * the server's user status under fixed keys, and checkLimit later reads two of them, user_is_break
 * and user_is_auditing. The answer therefore reflects whatever status was saved last. Outcomes
 * reach the screen through onLimitLister, or as a toast while an application is under review.
 */
package com.daltator.study.treasure.helper;

import android.content.Context;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.entity.personal.UserStatus;
import com.daltator.study.treasure.utils.SPUtils;

/**
 * 体验限制: decides from the user's stored status whether a time-limited feature may open. A user
 * whose trial time is used up (status "break") is limited: the screen is told to apply for more
 * time, or, while an application is under review, only told to wait.
 */
public class LimitExperienceHelper {

    /**
     * Checks a feature; features without the time flag are never limited.
     */
    public static void checkLimit(MyActivity activity, boolean timeFlag, onLimitLister listener) {
        // Both flags default to false, so with no saved status every feature opens.
        if (!timeFlag || !(boolean) SPUtils.get(activity, "user_is_break", false)) {
            listener.onUnlimited();
        } else if ((boolean) SPUtils.get(activity, "user_is_auditing", false)) {
            // While an application is under review, the listener gets no call at all.
            activity.toast(R.string.str_audit_wait);
        } else {
            // Example: timeFlag true, break true and auditing false reach this branch.
            listener.onLimited();
        }
    }

    public static void checkExperience(MyActivity activity, boolean timeFlag, onLimitLister listener) {
        checkLimit(activity, timeFlag, listener);
    }

    /**
     * Stores the user's status under the keys the profile also uses.
     */
    public static void saveUserStatus(Context context, UserStatus status) {
        SPUtils.put(context, "user_type", status.getUserType());
        SPUtils.put(context, "user_coin_count", status.getCoin());
        SPUtils.put(context, "user_study_time", status.getTotalSecond());
        SPUtils.put(context, "user_limit_times", status.getDailyTimesLimit());
        SPUtils.put(context, "user_can_add_book", status.isCanSwitchSubject());
        SPUtils.put(context, "user_is_auditing", status.isAuditing());
        // isBreakX is stored as user_is_break, the flag checkLimit reads first.
        SPUtils.put(context, "user_is_break", status.isBreakX());
    }

    public static void updateStatus(Context context, UserStatus status) {
        saveUserStatus(context, status);
    }

    /**
     * Screens name the two outcomes differently: onLimited or onApplying when the user must apply
     * first, onUnlimited or onAllowed when the feature may open. Each pair forwards to its
     * partner, so a screen overrides one name of each pair.
     */
    public interface onLimitLister {
        default void onLimited() {
            // A screen that overrides only onApplying is still reached through onLimited;
            // overriding neither leaves the outcome unhandled.
            onApplying();
        }

        default void onApplying() {
        }

        default void onUnlimited() {
            onAllowed();
        }

        default void onAllowed() {
        }
    }
}
