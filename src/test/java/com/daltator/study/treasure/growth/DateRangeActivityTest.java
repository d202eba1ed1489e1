/*
 * Checks that the date range screen refuses to commit without a start day, then returns the two
 * tapped days as its result.
 */
package com.daltator.study.treasure.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.dateSelect.DateRangeActivity;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The phone version's range picker, started by its intent: it returns the picked start and end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DateRangeActivityTest {

    @Test
    public void theStartIsAskedForThenThePickedRangeIsReturned() {
        DateRangeActivity a = Robolectric.buildActivity(DateRangeActivity.class).setup().get();
        // Nothing has been tapped yet, so commit only shows the start-date tip and the screen
        // stays open.
        a.findViewById(R.id.bt_commit).performClick();
        assertEquals(a.getString(R.string.tips_pls_select_start_date), ShadowToast.getTextOfLatestToast());

        // The first of the current month and four days later, a 5-day range that always falls
        // within one month.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        CalendarView calendar = a.findViewById(R.id.calendarView);
        GrowthTestSupport.tapDay(calendar, first);
        GrowthTestSupport.tapDay(calendar, first.plusDays(4));
        a.findViewById(R.id.bt_commit).performClick();
        GrowthTestSupport.idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        // The dates come back as LocalDate text, yyyy-MM-dd, in the start_date and end_date
        // extras.
        assertEquals(first.toString(), result.getStringExtra("start_date"));
        assertEquals(first.plusDays(4).toString(), result.getStringExtra("end_date"));
    }
}
