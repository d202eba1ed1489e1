/*
 * Drives PadMainActivity under Robolectric in a landscape tablet configuration against
 * StudyServer, which starts before each test and stops after it. It checks the home page in free
 * mode (the unread mail badge, and a three-book shelf whose book opens the study tab) and in
 * customized mode (today's task, starting its video, the next class after the server clock moves
 * on, and the month timetable). Each test signs in through HomeTestSupport.openMain and keeps the
 * controller in a field so tearDown can close it. Expected values mostly come from direct server
 * calls made with the access token the app stored, so the UI is compared with what the same server
 * answers.
 */
package com.daltator.study.treasure.home;

import static com.daltator.study.treasure.home.HomeTestSupport.app;
import static com.daltator.study.treasure.home.HomeTestSupport.call;
import static com.daltator.study.treasure.home.HomeTestSupport.dialogOf;
import static com.daltator.study.treasure.home.HomeTestSupport.idle;
import static com.daltator.study.treasure.home.HomeTestSupport.userInfo;
import static com.daltator.study.treasure.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.CourseBean;
import com.daltator.study.treasure.entity.studyCustomize.DayCourseBean;
import com.daltator.study.treasure.entity.studyCustomize.MonthCourseBean;
import com.daltator.study.treasure.module.customizedTimetable.TimetableActivity;
import com.daltator.study.treasure.module.growTrail.GrowTrailActivity;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.home.adapter.HomeBookAdapter;
import com.daltator.study.treasure.module.customizedTimetable.adapter.MonthCourseAdapter;
import com.daltator.study.treasure.module.organization.organizationList.OrganizationListActivity;
import com.daltator.study.treasure.module.ranking.RankingActivity;
import com.daltator.study.treasure.module.signIn.SignInActivity;
import com.daltator.study.treasure.module.subscribe.toOne.SubscribeToOneActivity;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.wrongQues.padWrongQues.PadWrongQuesActivity;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.SchoolWrongActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.widget.padDialog.MangoCinemaDialog;
import com.daltator.study.treasure.widget.padDialog.MangoMailDialog;
import com.daltator.study.treasure.widget.padDialog.MyDressUpDialog;
import com.daltator.study.treasure.widget.padDialog.PersonalDialog;
import com.daltator.study.treasure.widget.padDialog.SettingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import studyserver.StudyServer;

/** The home page (bookshelf or today's task, mode switch, launcher) and the month timetable. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PadHomeFragmentTest {
    /**
     * Set by each test through openMain so tearDown can close the main screen.
     */
    private ActivityController<PadMainActivity> controller;
    /**
     * Only openTimetable sets this, so tests that never open the timetable leave it null when
     * tearDown hands it to HomeTestSupport.close.
     */
    private ActivityController<TimetableActivity> timetable;

    @Before
    public void setUp() throws Exception {
        // The server must be running before HomeTestSupport.prepare, and each test gets a fresh
        // start and stop of it.
        StudyServer.start();
        HomeTestSupport.prepare();
    }

    @After
    public void tearDown() {
        // The timetable is closed before the main screen that launched it, and the server is
        // stopped only after both screens are gone.
        HomeTestSupport.close(timetable);
        HomeTestSupport.close(controller);
        StudyServer.stop();
    }

    /**
     * Uses performClick, which skips touch hit testing, then calls idle() so the work the click
     * posts has run before the next assertion.
     */
    private static void click(PadMainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** A tap at the button's centre, where its word lies over it, so the word must let it through. */
    private static void tap(PadMainActivity main, int id) {
        View button = main.findViewById(id);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // Centre in window coordinates. A button at (100, 40) that is 80 by 60 is tapped at (140,
        // 70).
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go through the decor view so normal hit testing picks the receiver. A word
        // over the button that consumed the touch would keep the launch from happening, which
        // performClick could never show.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes at the same point 50 ms after DOWN, a short press that counts as a click.
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static String text(PadMainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Opens the timetable from its intent and waits for the month schedule. */
    private List<MonthCourseBean> openTimetable(Intent intent) throws Exception {
        // setup() runs the activity through create, start and resume with the intent the app
        // itself built.
        timetable = Robolectric.buildActivity(TimetableActivity.class, intent).setup();
        // One second of looper time runs delayed posts, the real sleep gives off-thread replies
        // time to arrive, and the final idle delivers them to the main thread.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        idle();
        RecyclerView grid = timetable.get().findViewById(R.id.rv_month_course);
        // One MonthCourseBean per grid cell. The cast holds only while the grid is backed by
        // MonthCourseAdapter.
        return ((MonthCourseAdapter) grid.getAdapter()).getData();
    }

    /**
     * Totals the courses of all cells and counts a null list as zero, so cells holding 2, null and
     * 1 courses give 3.
     */
    private static int scheduledCells(List<MonthCourseBean> cells) {
        int n = 0;
        for (MonthCourseBean cell : cells) {
            List<DayCourseBean> courses = cell.getCourseList();
            n += courses == null ? 0 : courses.size();
        }
        return n;
    }

    @Test
    public void freeModeShowsUnreadMailAndTheShelfWhoseBookOpensOnTheStudyTab() throws Exception {
        PadMainActivity main = (controller = HomeTestSupport.openMain("13800000001", "123456")).get();
        // The token the app saved at login, with "" if none is stored.
        String token = (String) SPUtils.get(app(), "access_token", "");
        // The expected badge text comes from the server's own unread count, not from a constant.
        int unread = call("GET", "v2/message-center/unread-info", null, token).get("data").getAsInt();
        waitFor("unread count", () -> String.valueOf(unread).equals(text(main, R.id.tv_msg_num)));
        // A count of zero must hide the badge rather than show it.
        assertEquals(unread > 0 ? View.VISIBLE : View.GONE, main.findViewById(R.id.tv_msg_num).getVisibility());
        RecyclerView shelf = main.findViewById(R.id.rv_book);
        // Free mode shows the shelf, and the customized-study card stays hidden.
        waitFor("bookshelf", () -> shelf.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, main.findViewById(R.id.rl_customize_study).getVisibility());

        // Read before the click so the expected id and name are those of adapter row 1.
        CourseBean book = ((HomeBookAdapter) shelf.getAdapter()).getData().get(1);
        shelf.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // Page 1 of the pager is the study tab, and the book id must reach the study fragment.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.nsvp_content)).getCurrentItem());
        assertEquals(book.getBookId(), main.getStudyFragment().getBookId());
        waitFor("book name", () -> book.getBookName().equals(text(main, R.id.tv_book_name)));
    }

    @Test
    public void customizedModeShowsTodaysTaskStartsItAndOpensTheTimetable() throws Exception {
        PadMainActivity main = (controller = HomeTestSupport.openMain("13800000001", "123456")).get();
        String token = (String) SPUtils.get(app(), "access_token", "");
        // This user has a plan, so the mode switch is offered.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_switch).getVisibility());
        click(main, R.id.rl_switch);
        waitFor("task card", () -> "认识秒 视频学习".equals(text(main, R.id.tv_study_course)));
        // The new study mode 1 has to be stored on the server and in the local user_study_mode
        // preference alike.
        assertEquals(1, userInfo(token).get("studyMode").getAsInt());
        assertEquals(1, (int) SPUtils.get(app(), "user_study_mode", 0));
        // In customized mode the bookshelf is hidden and today's class is in progress.
        assertEquals(View.GONE, main.findViewById(R.id.rv_book).getVisibility());
        assertEquals("上课中", text(main, R.id.tv_status_tag));

        click(main, R.id.tv_video_start);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // The video is tied to today's task lesson.
        assertEquals("ls-m3a-3", video.getStringExtra("video_correlation_id"));
        waitFor("task started", () -> {
            try {
                // call throws checked exceptions, which the condition lambda cannot declare. They
                // are rethrown unchecked so a server failure ends the wait with an error. Status 2
                // marks the task as started.
                return call("GET", "v1/study/task", null, token).getAsJsonObject("data").get("status").getAsInt() == 2;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        // an hour later today's class is over: the refresh button shows the next class with its countdown
        StudyServer.advanceClock(Duration.ofHours(1));
        // After the clock moves, only the refresh button makes the card fetch the task again.
        click(main, R.id.iv_customize_refresh);
        waitFor("next class", () -> "未开始".equals(text(main, R.id.tv_status_tag)));
        assertEquals(main.getString(R.string.format_next_course, "数学"), text(main, R.id.tv_wrong_next_course));
        // The countdown text changes over time, so only its fixed prefix is checked. Formatting
        // the string with an empty argument gives that prefix.
        assertTrue(text(main, R.id.tv_wrong_next_surplus_time).startsWith(main.getString(R.string.format_start_course, "")));
        // A successful refresh also confirms itself with a toast.
        assertEquals(main.getString(R.string.str_home_refresh_success), ShadowToast.getTextOfLatestToast());

        click(main, R.id.iv_customize_timetable);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TimetableActivity.class.getName(), intent.getComponent().getClassName());
        // Opened with the very intent the app fired, so whatever extras it set reach the
        // timetable.
        List<MonthCourseBean> cells = openTimetable(intent);
        String month = ((TextView) timetable.get().findViewById(R.id.tv_year_month)).getText().toString();
        assertTrue(month, month.length() > 0);
        // YearMonth.now() prints as yyyy-MM, the month form the schedule endpoint takes here.
        int thisMonth = call("GET", "v1/schedule/month-schedule?date=" + java.time.YearMonth.now(), null, token)
                .getAsJsonArray("data").size();
        assertTrue(thisMonth > 0);
        // Every entry the server lists for the month must be in a grid cell, no more and no fewer.
        assertEquals(thisMonth, scheduledCells(cells));
    }

    @Test
    public void aUserWithoutAPlanHasNoSwitchAndAnEmptyTimetable() throws Exception {
        // The third seeded user has no plan.
        PadMainActivity main = (controller = HomeTestSupport.openMain("13800000003", "111111")).get();
        assertEquals(View.GONE, main.findViewById(R.id.rl_switch).getVisibility());
        // With no switch to reach it, the timetable is opened with a bare intent, and its grid
        // must hold no courses.
        assertEquals(0, scheduledCells(openTimetable(new Intent(main, TimetableActivity.class))));
    }

    @Test
    public void launcherButtonsOpenTheirScreensAndDialogs() throws Exception {
        PadMainActivity main = (controller = HomeTestSupport.openMain("13800000001", "123456")).get();
        // Each row holds the menu button to open first (0 for none), the launcher button, and the
        // activity it must start.
        Object[][] screens = {
                {R.id.iv_option_wrong_qus, R.id.ic_option_mango_wrong, PadWrongQuesActivity.class},
                {R.id.iv_option_wrong_qus, R.id.iv_wrong_review, PadWrongQuesActivity.class},
                {R.id.iv_option_wrong_qus, R.id.ic_option_school_wrong, SchoolWrongActivity.class},
                {R.id.iv_option_tools, R.id.ic_option_grow_trail, GrowTrailActivity.class},
                {R.id.iv_option_tools, R.id.ic_option_subscribe_to_one, SubscribeToOneActivity.class},
                {0, R.id.iv_option_ranking, RankingActivity.class},
                {0, R.id.iv_option_sign, SignInActivity.class},
                {0, R.id.iv_organization_entry, OrganizationListActivity.class},
        };
        for (Object[] s : screens) {
            // The menu item has to be visible before it is tapped, or the tap would hit something
            // else.
            if ((int) s[0] != 0) {
                click(main, (int) s[0]);
                assertTrue(main.findViewById((int) s[1]).isShown());
            }
            // tap, not click, so a word lying over the button would make this fail.
            tap(main, (int) s[1]);
            // getNextStartedActivity removes the intent it returns, so each row sees only the
            // launch its own tap caused.
            assertEquals(((Class<?>) s[2]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // The menu button is clicked a second time so the next row starts from the same menu
            // state as this one.
            if ((int) s[0] != 0) {
                click(main, (int) s[0]);
            }
        }
        // Same layout as above, with the dialog's Builder class in place of an activity, which
        // dialogOf uses to find the dialog.
        Object[][] dialogs = {
                {R.id.iv_option_paradise, R.id.ic_option_cinema, MangoCinemaDialog.Builder.class},
                {R.id.iv_option_paradise, R.id.ic_option_my_dress_up, MyDressUpDialog.Builder.class},
                {0, R.id.rl_msg_view, MangoMailDialog.Builder.class},
                {0, R.id.iv_option_personal, PersonalDialog.Builder.class},
                {0, R.id.iv_option_setting, SettingDialog.Builder.class},
        };
        for (Object[] d : dialogs) {
            if ((int) d[0] != 0) {
                click(main, (int) d[0]);
            }
            tap(main, (int) d[1]);
            // The simple name is the failure message, so a missing dialog names itself.
            assertNotNull(((Class<?>) d[2]).getSimpleName(), dialogOf(main, (Class<?>) d[2]));
            // Dismissed before the next row so a dialog left open cannot cover the next button or
            // be found again.
            dialogOf(main, (Class<?>) d[2]).dismiss();
            idle();
            if ((int) d[0] != 0) {
                click(main, (int) d[0]);
            }
        }
    }
}
