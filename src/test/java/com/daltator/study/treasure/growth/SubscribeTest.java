/*
 * Books a one-to-one session as a user with no real name on the server. Submit is pressed after
 * each missing field to check the toast for each one in turn: name, date, time, then remark.
 * Tomorrow is picked with a tap on the calendar and the first free time is confirmed. The booking
 * is then checked in the screen, in preferences, on the backend and in the bookings list.
 */
package com.daltator.study.treasure.growth;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.subscribe.record.SubscribeRecordActivity;
import com.daltator.study.treasure.module.subscribe.toOne.SubscribeToOneActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.widget.padDialog.DateSelectDialog;
import com.daltator.study.treasure.widget.padDialog.SubscribeTimeDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Real name, a day and a free time, the booking, and the bookings made. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SubscribeTest extends GrowthTestSupport {

    /**
     * Reads the text of a TextView on the booking screen.
     */
    private static String text(SubscribeToOneActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks submit and expects the given string resource as the latest toast, which shows the
     * first field still missing.
     */
    private static void submitExpecting(SubscribeToOneActivity a, int message) {
        click(a, R.id.iv_submit);
        assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWithoutANameBooksTomorrowsFirstFreeTimeAndSeesTheBooking() throws Exception {
        login("13800000002", "654321"); // the server has no real name for her
        SubscribeToOneActivity a = openFromHome(R.id.iv_option_tools, R.id.ic_option_subscribe_to_one,
                SubscribeToOneActivity.class);
        until("the name field", () -> a.findViewById(R.id.ll_real_name).getVisibility() == View.VISIBLE);
        submitExpecting(a, R.string.str_subscribe_name_hint);
        ((EditText) a.findViewById(R.id.et_real_name)).setText("李小红");
        submitExpecting(a, R.string.str_subscribe_date_hint);
        click(a, R.id.tv_course);
        // Asking for times before a date is chosen gives its own toast.
        assertEquals(a.getString(R.string.pls_select_date_first), ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_date);
        // The date dialog is found by its builder's class name, the tag dialog looks it up by.
        Dialog dates = dialog(a, DateSelectDialog.Builder.class);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        CalendarView calendar = dates.findViewById(R.id.calendarView);
        // When tomorrow is the 1st, the calendar still shows this month, so the pager moves one
        // page on without animation and tapDay then finds the next month at the scroll offset.
        // Example: today the 31st of January, tomorrow the 1st of February.
        if (tomorrow.getDayOfMonth() == 1) { // swipe to next month
            ViewPager pager = calendar.getMonthViewPager();
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            idle();
        }
        tapDay(calendar, tomorrow);
        dates.findViewById(R.id.bt_commit).performClick();
        idle();
        assertEquals(tomorrow.toString(), text(a, R.id.tv_date));
        // Committing again without a tap must keep the chosen day.
        click(a, R.id.tv_date); // opens again on the chosen day
        dialog(a, DateSelectDialog.Builder.class).findViewById(R.id.bt_commit).performClick();
        idle();
        assertEquals(tomorrow.toString(), text(a, R.id.tv_date));
        submitExpecting(a, R.string.str_subscribe_course_hint);

        // The backend's free times for tomorrow give the first group and its first slot, which the
        // dialog is expected to preselect.
        JsonObject free = get("v1/video-call/availabe-time?dateTime=" + tomorrow).getAsJsonArray().get(0).getAsJsonObject();
        JsonObject slot = free.getAsJsonArray("children").get(0).getAsJsonObject();
        click(a, R.id.tv_course);
        // The times dialog appears only after its request comes back, so it is polled instead of
        // looked up once.
        until("the free times", () -> dialog(a, SubscribeTimeDialog.Builder.class) != null);
        dialog(a, SubscribeTimeDialog.Builder.class).findViewById(R.id.tv_confirm).performClick();
        idle();
        // Confirming without choosing takes the first group and slot, shown as their texts joined
        // by a space.
        assertEquals(free.get("text").getAsString() + " " + slot.get("text").getAsString(), text(a, R.id.tv_course));
        submitExpecting(a, R.string.str_subscribe_mark_hint);

        ((EditText) a.findViewById(R.id.tv_mark)).setText("想问分数");
        click(a, R.id.iv_submit);
        // The screen clears the date field after a successful booking, which ends the wait.
        until("the booking", () -> text(a, R.id.tv_date).isEmpty());
        assertEquals("预约成功，请等待老师确认", ShadowToast.getTextOfLatestToast());
        // The name is saved in preferences and on the backend, and the name field is hidden after
        // the booking.
        assertEquals("李小红", SPUtils.get(a, "subscribe_name", ""));
        assertEquals(View.GONE, a.findViewById(R.id.ll_real_name).getVisibility());
        assertEquals("李小红", get("v1/user/name").getAsString());
        // Exactly one booking is expected, with tomorrow's date, the first slot's id and the
        // remark.
        JsonArray held = get("v1/video-call/record?pageIndex=1&pageSize=10").getAsJsonArray();
        assertEquals(1, held.size());
        JsonObject booking = held.get(0).getAsJsonObject();
        assertEquals(tomorrow.toString(), booking.get("applyDate").getAsString());
        assertEquals(slot.get("id").getAsString(), booking.get("rangeTimeId").getAsString());
        assertEquals("想问分数", booking.get("remark").getAsString());

        click(a, R.id.tv_subscribe_record);
        SubscribeRecordActivity records = next(a, SubscribeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_record);
        // The list loads on its own request, so its single row is waited for.
        until("the bookings", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("想问分数", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_remark)).getText().toString());
        assertEquals(tomorrow.toString(), ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_date)).getText().toString());
    }
}
