/*
 * Drives the growth trail screen, opened from the home tools, against the backend's records for
 * one user. Each step waits with until on the chart's entry count or a list's row count, since
 * data arrives through the looper. tapEntry converts an entry index into a touch x across the
 * chart's content width, so tapping a bar or point loads that day's items into a list. The rows'
 * buttons then start the exam, report or video screens. The second test covers the custom range
 * dialog, which keeps the previous range until both a start and an end day are chosen.
 */
package com.daltator.study.treasure.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.growTrail.GrowTrailActivity;
import com.daltator.study.treasure.module.handWriting.exam.WritingExamActivity;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.widget.padDialog.DateRangeDialog;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Question counts and study time for 7 days, 30 days or a range, with the day's items and their links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class GrowTrailTest extends GrowthTestSupport {
    /**
     * Captured once, so every expected date in a test is counted from the same day.
     */
    private final LocalDate today = LocalDate.now();

    private static String text(GrowTrailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int entries(Chart<?> chart) {
        // -1 while the chart has no data, so waiting for a count such as 8 cannot match an empty
        // chart.
        return chart.getData() == null ? -1 : chart.getData().getEntryCount();
    }

    private static int rows(GrowTrailActivity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** taps the chart over the entry at x = index of a series of n entries, as a finger would */
    private static void tapEntry(Chart<?> chart, int index, int n, float space) {
        drawn(chart);
        float left = chart.getPaddingLeft() + 10, right = chart.getWidth() - chart.getPaddingRight() - 10;
        // Spreads n entries over the width with space entry-widths of margin on each side. For
        // index 5 of 8 with space 0.425, the x is 5.425 / 7.85, about 0.69 of the way from left to
        // right.
        float x = left + (index + space) / (n - 1 + 2 * space) * (right - left);
        long t = SystemClock.uptimeMillis();
        // Down and up at one x, 50 ms apart, at half the chart's height, which reads as a tap
        // rather than a drag.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
        idle();
    }

    private static void clickRowChild(RecyclerView list, int row, int id) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        idle();
    }

    @Test
    public void theWeeksChartsOpenADaysItemsAndTheirLinksThenThirtyDaysAndStudyTime() throws Exception {
        login("13800000001", "123456");
        GrowTrailActivity a = openFromHome(R.id.iv_option_tools, R.id.ic_option_grow_trail, GrowTrailActivity.class);
        Chart<?> dates = a.findViewById(R.id.bc_make_ques_date);
        // The preset week runs from seven days ago through today inclusive, which is 8 entries.
        until("the week's question counts", () -> entries(dates) == 8);
        assertEquals(today.minusDays(7).toString(), text(a, R.id.tv_start_time));
        assertEquals(today.toString(), text(a, R.id.tv_end_time));
        assertEquals(0, rows(a, R.id.rv_make_ques)); // the first day of the range had no exercise

        tapEntry(dates, 5, 8, 0.425f); // the exam two days ago
        until("the day's exercises", () -> rows(a, R.id.rv_make_ques) == 1);
        IBarDataSet bars = (IBarDataSet) dates.getData().getDataSets().get(0);
        assertEquals(a.getColor(R.color.bar_accuracy_60), bars.getColor(5)); // 2 of 4 right: the 40-60 band
        RecyclerView items = a.findViewById(R.id.rv_make_ques);
        clickRowChild(items, 0, R.id.iv_look);
        Intent look = shadowOf(a).getNextStartedActivity();
        assertEquals(WritingExamActivity.class.getName(), look.getComponent().getClassName());
        // The look button opens the exam screen in yet another view mode, for reviewing the
        // finished exam se-1.
        assertEquals(731, look.getIntExtra("exam_view_mode", 0));
        assertTrue(look.getStringExtra("web_address").endsWith("mode=4&studentExamId=se-1"));
        clickRowChild(items, 0, R.id.iv_report);
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(NoTitleWebViewActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("web_address").endsWith("#/exam-report?studentExamId=se-1"));

        click(a, R.id.tv_last_30_days);
        // Thirty days back through today inclusive gives 31 entries.
        until("thirty days of question counts", () -> entries(dates) == 31);
        assertEquals(today.minusDays(30).toString(), text(a, R.id.tv_start_time));

        child(a.findViewById(R.id.mi_grow), 0, 0, 1).performClick(); // the study-time tab
        Chart<?> time = a.findViewById(R.id.lc_study_time_date);
        until("thirty days of study time", () -> entries(time) == 31);
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_study_time).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cl_ques_count).getVisibility());
        // With 31 entries, index 0 is 30 days ago and index 30 is today, so index 29 is yesterday.
        tapEntry(time, 29, 31, 0f); // yesterday's video
        until("yesterday's studies", () -> rows(a, R.id.rv_study_time) == 1);
        clickRowChild(a.findViewById(R.id.rv_study_time), 0, R.id.iv_play);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("ls-m3a-3", play.getStringExtra("video_correlation_id"));
    }

    @Test
    public void aRangeNeedsItsEndDayBeforeItReplacesTheWeek() throws Exception {
        login("13800000001", "123456");
        GrowTrailActivity a = openFromHome(R.id.iv_option_tools, R.id.ic_option_grow_trail, GrowTrailActivity.class);
        Chart<?> dates = a.findViewById(R.id.bc_make_ques_date);
        until("the week's question counts", () -> entries(dates) == 8);
        // The range dialog starts with no days tapped.
        click(a, R.id.ll_time_range);
        Dialog d = dialog(a, DateRangeDialog.Builder.class);
        assertTrue(d.isShowing());
        LocalDate first = today.minusDays(7).withDayOfMonth(1); // the month the preset range starts in
        CalendarView calendar = d.findViewById(R.id.calendarView);
        tapDay(calendar, first);
        // Only a start day is set, so commit shows the end-date tip and the dialog stays open.
        d.findViewById(R.id.bt_commit).performClick();
        idle();
        assertEquals(a.getString(R.string.tips_pls_select_end_date), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());

        tapDay(calendar, first.plusDays(1));
        d.findViewById(R.id.bt_commit).performClick();
        // A two-day range gives two entries; the dialog closes and both labels show the chosen
        // days.
        until("the two days' question counts", () -> entries(dates) == 2);
        assertFalse(d.isShowing());
        assertEquals(first.toString(), text(a, R.id.tv_start_time));
        assertEquals(first.plusDays(1).toString(), text(a, R.id.tv_end_time));
    }
}
