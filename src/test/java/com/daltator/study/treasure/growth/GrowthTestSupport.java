/*
 * Base for the Robolectric tests of the growth screens. Each test starts StudyServer, logs in over
 * HTTP so the access and refresh tokens land in SPUtils, then builds PadMainActivity and clicks
 * its home views to reach other screens. Every ActivityController goes through track, so closeAll
 * can tear all screens down before the server stops. Server replies arrive on OkHttp threads, so
 * tests poll with until, which alternates short main-looper idles with real sleeps. The direct
 * backend reads (get, post) reuse the stored access token, so login or storeTokens must run before
 * them.
 */
package com.daltator.study.treasure.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import studyserver.StudyServer;

/** The backend stand-in, a logged-in main screen, the screens its home page opens, waits and backend reads. */
public abstract class GrowthTestSupport {
    /**
     * Request paths are appended with no leading slash, as in API + "v1/account/login".
     */
    static final String API = "https://api.study-app.example/api/";
    /**
     * One client is shared by every test in the JVM; the 10 s read timeout bounds a reply that
     * never comes.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
    /**
     * Holds the controllers in creation order; closeAll walks it backwards.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Set only by login; it stays null in tests that call storeTokens alone, and openFromHome
     * needs it.
     */
    PadMainActivity main;

    /**
     * Runs before every test; each start is paired with the stop at the end of closeAll.
     */
    @Before
    public void freshServer() throws Exception {
        StudyServer.start();
    }

    @After
    public void closeAll() {
        // Walks in reverse so that a screen is destroyed before the screen that started it.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        // Runs the tasks that the destroy callbacks posted while the server is still up, and only
        // then stops it.
        idle();
        StudyServer.stop();
    }

    /** logs in through the account endpoint, stores the tokens as the login screen does and opens the main screen */
    void login(String phone, String password) throws Exception {
        // The tokens are stored before the activity is built, so its first requests already carry
        // them.
        storeTokens(phone, password);
        // The grade id is set before the main screen is created, so the screen starts with one
        // already present.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_grade_id", 3);
        main = track(Robolectric.buildActivity(PadMainActivity.class).setup()).get();
        // The "" default makes a missing key count as not yet loaded; a non-empty nick name shows
        // that the screen's user request has come back.
        until("the user info", () -> !"".equals(SPUtils.get(main, "user_nick_name", "")));
    }

    /** logs in through the account endpoint and stores the tokens as the login screen does */
    static void storeTokens(String phone, String password) throws Exception {
        // Sends phone and password as a JSON body without an Authorization header.
        Request req = new Request.Builder().url(API + "v1/account/login").post(okhttp3.RequestBody.create(
                okhttp3.MediaType.get("application/json"), "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}")).build();
        // The tokens come from the envelope's data object; success is not asserted here.
        JsonObject data = call(req).getAsJsonObject("data");
        SPUtils.put(RuntimeEnvironment.getApplication(), "access_token", data.get("accessToken").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "refresh_token", data.get("refreshToken").getAsString());
    }

    <A extends Activity> ActivityController<A> track(ActivityController<A> controller) {
        // Returns the same controller so that a call can be chained, as in track(...).get().
        controllers.add(controller);
        return controller;
    }

    /** clicks a view of the home page (a panel first when the button sits in one) and opens the screen it starts */
    <A extends Activity> A openFromHome(int panelId, int buttonId, Class<A> screen) {
        // A panelId of 0 means the button sits directly on the home page; otherwise the panel is
        // clicked and idled first, so its button exists before it is clicked.
        if (panelId != 0) {
            main.findViewById(panelId).performClick();
            idle();
        }
        // Drops intents the main screen started earlier, so next sees only the one the button
        // starts.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(buttonId).performClick();
        idle();
        return next(main, screen);
    }

    /** the activity the given one started last, asserted to be of the class, created and resumed */
    <A extends Activity> A next(Activity from, Class<A> screen) {
        // Takes the started intent that Robolectric recorded for from.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Class names are compared as strings, and a null component becomes "null", so a wrong or
        // implicit intent fails with the intent printed instead of throwing.
        assertEquals(intent.toString(), screen.getName(), String.valueOf(intent.getComponent() == null ? null
                : intent.getComponent().getClassName()));
        // The screen is built from the same intent, so its extras reach it; setup creates, starts
        // and resumes it, and track queues it for teardown.
        return track(Robolectric.buildActivity(screen, intent).setup()).get();
    }

    static void idle() {
        // Moves the looper clock 50 ms ahead and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** runs the main looper until the condition holds (network replies come back on other threads), at most 8 s */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        // 160 rounds with a 50 ms sleep each give about 8 s of real time; the condition is checked
        // after each idle, so one that already holds returns after a single idle.
        for (int i = 0; i < 160; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives OkHttp threads time to finish and post their results to the
            // main looper.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** GET on the backend with the stored access token; returns the envelope's data */
    static JsonElement get(String path) throws Exception {
        // With no stored token the header becomes "Bearer " followed by nothing, and the server
        // decides.
        String token = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "access_token", "");
        JsonObject env = call(new Request.Builder().url(API + path).header("Authorization", "Bearer " + token).build());
        // The envelope is printed in the failure message, so a rejected call shows the server's
        // reason.
        assertTrue(env.toString(), env.get("success").getAsBoolean());
        return env.get("data");
    }

    /** POST without a body on the backend with the stored access token; returns the envelope */
    static JsonObject post(String path) throws Exception {
        String token = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "access_token", "");
        // The body is empty with no media type, because OkHttp needs a body for POST.
        return call(new Request.Builder().url(API + path).header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create(null, new byte[0])).build());
    }

    private static JsonObject call(Request request) throws Exception {
        // The response is closed by try-with-resources after its body is read in full; a body that
        // is not a JSON object throws here.
        try (Response r = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** the dialog a BaseDialogFragment.Builder of this class shows, or null */
    static Dialog dialog(FragmentActivity activity, Class<?> builderClass) {
        // Looks the fragment up by the builder's class name as its tag; the result is null when no
        // such fragment is attached, or when it has no dialog yet.
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(builderClass.getName());
        return f == null ? null : f.getDialog();
    }

    /** taps the day's cell on the month the calendar shows, as a finger would */
    static void tapDay(CalendarView calendar, LocalDate day) {
        // Picks the page whose left edge equals the pager's scroll offset, which is the month on
        // screen; if none matches, page stays null.
        ViewPager pager = calendar.getMonthViewPager();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        drawn(page); // the month page measures its cells when it draws
        // getValue runs from Monday=1 to Sunday=7, and % 7 turns Sunday into 0, so the grid starts
        // on Sunday and the leading blanks come before day-1. Example: a month starting on
        // Wednesday (3), day 10, gives 3 + 9 = 12.
        int index = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // Column width is the width inside the horizontal padding split into 7; rows take the full
        // height split into 6 weeks.
        float w = (page.getWidth() - page.getPaddingLeft() - page.getPaddingRight()) / 7f;
        float h = page.getHeight() / 6f;
        // Aims at the cell centre. Example: index 12, w = 100, no padding gives column 5, so x =
        // 550, and row 12 / 7 = 1, so y = 1.5 h.
        float x = page.getPaddingLeft() + (index % 7) * w + w / 2;
        float y = (index / 7) * h + h / 2;
        long t = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same point 50 ms later makes a tap.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** draws the view once, as the screen would */
    static void drawn(View view) {
        // Draws into an offscreen bitmap of the view's own size; a view not yet laid out, with
        // width or height 0, makes createBitmap throw.
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** the child of a view group at the index path */
    static View child(View root, int... path) {
        // Each step but the last must be a ViewGroup, or the cast throws; an empty path returns
        // root itself.
        View v = root;
        for (int i : path) {
            v = ((ViewGroup) v).getChildAt(i);
        }
        return v;
    }
}
