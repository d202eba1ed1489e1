/*
 * Checks how the app reacts to custom-notification commands, each a JSON object with a cmd and a
 * data object. push wraps the content in a CustomNotification from nim-system stamped with the
 * current time, delivers it through NimStandIn and advances the main looper. Outcomes are read as
 * dialog fragments on the main activity, Robolectric's latest toast, and notifications posted to
 * the NotificationManager. The last steps destroy the main screen to show that notifications are
 * still posted without one.
 */
package com.daltator.study.treasure.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.widget.dialog.CinemaTicketDialog;
import com.daltator.study.treasure.widget.dialog.ObtainCoinDialog;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The NIM custom notifications (push commands) AVChatKit handles, delivered through the NIM stand-in. */
public class PushCommandTest extends CoachTestSupport {

    private static void push(String content) {
        NimStandIn.deliverCustomNotification(new CustomNotification("nim-system", content, System.currentTimeMillis()));
        // 300 ms of looper clock lets the handling the delivery posts to the main thread run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static boolean showing(FragmentActivity activity, Class<?> builder) {
        // Dialogs are looked up by their Builder class name used as the fragment tag, so this is
        // true while such a dialog fragment is attached to the activity.
        return activity.getSupportFragmentManager().findFragmentByTag(builder.getName()) != null;
    }

    @Test
    public void rewardMarkingAndScheduleCommandsShowTheirPopupToastsAndNotification() throws Exception {
        PadMainActivity main = openMain();
        push("{\"cmd\":\"notify_coin\",\"data\":{\"coin\":5,\"remark\":\"签到奖励\"}}");
        // Polls instead of asserting at once because the popup fragment is added through posted
        // work.
        waitFor("coin popup", () -> showing(main, ObtainCoinDialog.Builder.class));

        // notify_coin_sys shows no popup; it toasts the remark followed by the coin amount.
        push("{\"cmd\":\"notify_coin_sys\",\"data\":{\"coin\":5,\"remark\":\"完成练习\"}}");
        assertEquals("完成练习 芒果币+5", ShadowToast.getTextOfLatestToast());
        // the experience toast follows 3 s later, the ticket popup 2 s after its command
        push("{\"cmd\":\"notify_exp_sys\",\"data\":{\"exp\":20,\"remark\":\"完成练习\"}}");
        // Both commands are queued before the 3 s of looper time, so afterwards the experience
        // toast is the latest and the ticket dialog is already up.
        push("{\"cmd\":\"notify_ticket\",\"data\":{}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("完成练习 经验+20", ShadowToast.getTextOfLatestToast());
        assertTrue(showing(main, CinemaTicketDialog.Builder.class));

        push("{\"cmd\":\"notify_schedule_prepare\",\"data\":{\"remark\":\"辅导课马上开始\"}}");
        assertEquals("辅导课马上开始", ShadowToast.getTextOfLatestToast());

        // notify_judgeDone posts a system notification titled from data.title; here it is the
        // first one, so the count is 1.
        push("{\"cmd\":\"notify_judgeDone\",\"data\":{\"title\":\"批改完成\",\"content\":\"作业已批改\",\"contentType\":1,"
                + "\"contentValue\":\"https://h5.example/#/report\"}}");
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("批改完成", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());

        // with no screen left open, the notification is still posted
        this.main.pause().stop().destroy();
        // With the controller destroyed and the field cleared, no activity is left to host the
        // second command, which still raises the count from 1 to 2.
        this.main = null;
        push("{\"cmd\":\"notify_judgeDone\",\"data\":{\"title\":\"批改完成\",\"content\":\"作文已批改\",\"contentType\":3,"
                + "\"contentValue\":\"https://h5.example/#/essay\"}}");
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void aCommandWithoutDataIsDropped() throws Exception {
        PadMainActivity main = openMain();
        // coin sits at the top level and data is absent, so the command is dropped and no coin
        // dialog appears.
        push("{\"cmd\":\"notify_coin\",\"coin\":5}");
        assertFalse(showing(main, ObtainCoinDialog.Builder.class));
    }
}
