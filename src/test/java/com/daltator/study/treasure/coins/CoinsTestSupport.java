/*
 * Base for Robolectric tests that run the app against StudyServer, a backend reached over OkHttp
 * at API. Before each test the server restarts from its seed and ActivityStackManager's singleton
 * is rebuilt. main logs a user in through the real endpoint, stores the tokens where the app reads
 * them and builds PadMainActivity. Backend replies arrive on other threads, so until and settle
 * alternate advancing the main looper with real sleeps. The remaining helpers find and click views
 * inside dialogs and lists, and server reads backend state back with the stored token so tests can
 * compare it with the screen.
 */
package com.daltator.study.treasure.coins;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import studyserver.StudyServer;

/** Shared by the coins/personal tests: the backend stand-in, a logged-in main screen, waits and backend reads. */
public abstract class CoinsTestSupport {
    static final String API = "https://api.study-app.example/api/";
    /**
     * One client is shared by all calls; the 10 s read timeout bounds a reply that never comes.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests of a class, while StudyServer.start runs before every test.
        StudyServer.stop();
    }

    /** each test starts from the seed; ActivityStackManager follows the first application it saw (one per test here) */
    @Before
    public void freshServer() throws Exception {
        StudyServer.start();
        // Clearing the private static field and calling getInstance again gives a manager tied to
        // this test's application instead of one left from an earlier test.
        Field instance = ActivityStackManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityStackManager.getInstance();
    }

    @After
    public void idleAfter() {
        // Runs work still queued on the main looper after each test so it does not carry into the
        // next setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** logs in through the account endpoint and stores the tokens as the login screen does */
    static void login(String phone, String password) throws Exception {
        // The JSON body is built by concatenation, so phone and password must not contain quotes;
        // the reply is an envelope whose data holds accessToken and refreshToken.
        JsonObject env = call(new Request.Builder().url(API + "v1/account/login").post(RequestBody.create(
                MediaType.get("application/json"), "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}")).build());
        JsonObject data = env.getAsJsonObject("data");
        SPUtils.put(RuntimeEnvironment.getApplication(), "access_token", data.get("accessToken").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "refresh_token", data.get("refreshToken").getAsString());
    }

    /** the main screen, logged in as the given user, once it has stored the user info */
    static PadMainActivity main(String phone, String password) throws Exception {
        login(phone, password);
        PadMainActivity activity = Robolectric.buildActivity(PadMainActivity.class).setup().get();
        // The empty default means the user info has not been stored yet; a non-empty nickname
        // marks the main screen as loaded for this user.
        until(() -> !"".equals(SPUtils.get(activity, "user_nick_name", "")));
        return activity;
    }

    /** runs the main looper until the condition holds (network replies come back on other threads) */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds, each 50 ms of looper clock plus 50 ms of real sleep, so about 5 s of
        // each before failing; the condition is checked only after idling, so even one already
        // true costs a round.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not met in time");
    }

    /** lets pending replies arrive when nothing visible is expected to change */
    static void settle() throws InterruptedException {
        // Always exactly 20 rounds: 2 s of looper clock and about 0.6 s of real sleep, and it
        // never fails.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    static void click(View view) {
        // performClick returns false when no click listener is set, so clicking a view that does
        // nothing fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the latest dialog on screen that holds the view (the main screen may show its own popups meanwhile) */
    static Dialog dialog(int viewId) {
        // Idling first counts dialogs shown by posted work, and searching from the end returns the
        // newest matching dialog still showing.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        // The failure names the view's resource entry so a missing dialog is easy to identify.
        throw new AssertionError("no dialog shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId));
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V view(Dialog dialog, int id) {
        // The cast is unchecked: a wrong target type surfaces as a ClassCastException at the
        // caller's assignment, and an absent id gives null.
        return (V) dialog.findViewById(id);
    }

    /** clicks the item at position (laying the list out first) */
    static void clickItem(RecyclerView list, int position) {
        // Measuring and laying out at 1280 × 800, the size the tests' qualifiers set, makes view
        // holders exist; a position that still isn't laid out gives a null holder and an
        // exception.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 800);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** the items a BRVAH list holds (its count is 1 while it shows the empty view) */
    static int size(RecyclerView list) {
        // The adapter's data list counts only real items, unlike getItemCount while the empty view
        // is shown.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static View itemChild(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 800);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** the next screen the activity started (permission requests skipped), or null */
    static Intent nextStarted(Activity activity) {
        Intent intent;
        do {
            // Intents without a component are discarded on the way, since reading an intent
            // consumes it; null once the queue is empty.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** the data the backend stand-in now returns for the logged-in user */
    static JsonElement server(String path) throws Exception {
        // An empty token is sent if nobody has logged in; only the envelope's data member is
        // returned.
        String token = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "access_token", "");
        return call(new Request.Builder().url(API + path).header("Authorization", "Bearer " + token).build()).get("data");
    }

    private static JsonObject call(Request request) throws Exception {
        // try-with-resources closes the response; a body that is not a JSON object makes the parse
        // throw.
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
