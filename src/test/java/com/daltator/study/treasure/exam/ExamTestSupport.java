/*
 * Shared helpers for the exam-area Robolectric tests. Each test first resets process-wide
 * singletons with freshProcess. It then logs in through login, which keeps the tokens in SPUtils,
 * where call and the app both read them. openMain builds on login to bring up the main screen.
 * Every UI step ends in idle or waitFor, because backend replies and bridge work arrive as tasks
 * on the main looper. page, send and answer act for the H5 page: send pushes a message into the
 * app's registered bridge, and answer hands back a value for the script the app evaluated last.
 */
package com.daltator.study.treasure.exam;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.oss.OssHelper;
import com.daltator.study.treasure.module.webView.JsInterface;
import com.daltator.study.treasure.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Backend calls, login, looper waits and the H5 page's side of the JS bridge for the exam-area tests. */
final class ExamTestSupport {
    /**
     * Prefix for every backend request; call appends the relative path given by the test,
     * including any query string.
     */
    static final String API = "https://api.study-app.example/api/";
    /**
     * Ends at the handwriting folder, so assertUploaded can append the file name it captures from
     * a script to form the object key it looks up on the server.
     */
    static final String BUCKET = "sample-bucket.oss-cn-hangzhou.aliyuncs.com/question/handwriting/";

    private ExamTestSupport() {
    }

    /**
     * A fresh process for each test: the process-wide OssHelper client (it keeps the STS token of the previous test's
     * server; the next doodle board builds a new one), ActivityStackManager (it watches the first test's application)
     * and JZVideo's kept surface.
     */
    static void freshProcess() throws Exception {
        // Nulls the singleton's private client field through reflection, so the next doodle board
        // must build a new client instead of reusing one tied to an earlier server.
        java.lang.reflect.Field oss = OssHelper.class.getDeclaredField("oss");
        oss.setAccessible(true);
        oss.set(OssHelper.getInstance(), null);
        // Drops the static instance and calls getInstance straight after, so a new manager is
        // created while this test's application is the current one.
        java.lang.reflect.Field stack = ActivityStackManager.class.getDeclaredField("sInstance");
        stack.setAccessible(true);
        stack.set(null, null);
        ActivityStackManager.getInstance();
        cn.jzvd.JZMediaInterface.SAVED_SURFACE = null;
        // utilcode keeps the first test's Application (PathUtils' folders): hand it this test's
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The Robolectric application of the running test; SPUtils, NoClearSPUtils and intents are all
     * keyed to it.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Calls the backend stand-in with the stored token and returns the envelope. */
    static JsonObject call(String method, String path, String json) throws Exception {
        // The token is read when each request is built, so calls made after login carry the new
        // token without further setup.
        Request.Builder b = new Request.Builder().url(API + path)
                .header("Authorization", "Bearer " + SPUtils.get(app(), "access_token", ""));
        // Only POST attaches a body; any other method leaves the builder's default GET, and json
        // is ignored, which is why GET callers pass null.
        if ("POST".equals(method)) {
            b.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        }
        // Runs synchronously on the calling thread; try-with-resources closes the response. The
        // body must be a JSON object, or getAsJsonObject throws.
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Password login; the tokens are stored as the login screen stores them. */
    static void login(String phone, String password) throws Exception {
        // The request JSON is built by concatenating the phone and password into it.
        JsonObject env = call("POST", "v1/account/login", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}");
        // The envelope is the assertion message, so a refused login shows the server's reply.
        assertTrue(env.toString(), env.get("success").getAsBoolean());
        // Written under the keys that call and the app read, so later requests and screens act as
        // this user.
        SPUtils.put(app(), "access_token", env.getAsJsonObject("data").get("accessToken").getAsString());
        SPUtils.put(app(), "refresh_token", env.getAsJsonObject("data").get("refreshToken").getAsString());
    }

    /** The main screen of a logged-in user, once its header has the profile. */
    static ActivityController<PadMainActivity> openMain(String phone, String password) throws Exception {
        // Login must come before the activity is built, because the screen's first requests read
        // the stored token.
        login(phone, password);
        // storage granted as the user does at the first start; the grade of the last session, as the splash finds it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtils.put(app(), "user_grade_id", 3);
        // setup() drives create, start and resume. The profile load that follows stores
        // user_nick_name, so waiting for that key means the header has its data.
        ActivityController<PadMainActivity> main = Robolectric.buildActivity(PadMainActivity.class).setup();
        waitFor(() -> SPUtils.contains(app(), "user_nick_name"));
        return main;
    }

    static void idle() {
        // Advances the main looper's clock by 100 ms and runs every task that becomes due in that
        // window, including short postDelayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper (replies come back on it) until the condition holds, at most 8 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of a 100 ms looper step and a 40 ms real sleep. The sleep gives OkHttp's
        // background threads about 8 s of wall time to post their replies, while the looper clock
        // moves on by 20 s.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(40);
        }
        // Reached only when the condition never held, so a missing reply fails the test here
        // instead of hanging.
        throw new AssertionError("timed out");
    }

    static void click(View view) {
        // performClick returns true only when a click listener was attached, so an inert view
        // fails the assertion.
        assertTrue(view.performClick());
        idle();
    }

    /** The dialog a BaseDialogFragment.Builder of this class shows, or null. */
    static Dialog dialogOf(FragmentActivity activity, Class<?> builderClass) {
        // The builders add their fragment under their own class name as tag. The result is null
        // when no such fragment was added, or when its dialog has not been created.
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(builderClass.getName());
        return f == null ? null : f.getDialog();
    }

    /** The question page, which AgentWeb put into md_group_view. */
    static WebView page(FragmentActivity activity) {
        // Takes the first child of md_group_view; the cast throws if AgentWeb put anything else
        // there first.
        return (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.md_group_view)).getChildAt(0);
    }

    /** What the page sends through the app's XueXiBao bridge. */
    static void send(WebView page, String cmd, String data) {
        // The shadow records interfaces by the name they were added under; assertNotNull fails
        // when the page screen never added the bridge.
        JsInterface bridge = (JsInterface) shadowOf(page).getJavascriptInterface("XueXiBao");
        assertNotNull(bridge);
        // data is inserted as raw JSON text, so callers pass an object or a quoted string, never a
        // bare word.
        bridge.postMessage("{\"cmd\":\"" + cmd + "\",\"data\":" + data + "}");
        idle();
    }

    /** The page's answer to the last script the app evaluated on it. */
    static void answer(WebView page, String value) {
        // Completes the app's last evaluateJavascript call. The value is the raw text a page would
        // return, such as "null", "" or a JSON object.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        idle();
    }

    /** One finger stroke across the doodle board. */
    static void stroke(View board) {
        // One down time is shared by all four events, and each event is 20 ms later than the one
        // before. With four points, index 0 is DOWN, 1 and 2 are MOVE, and 3 is UP, which makes
        // one stroke.
        long t = android.os.SystemClock.uptimeMillis();
        float[][] points = {{100, 100}, {160, 130}, {220, 170}, {280, 200}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, points[i][0], points[i][1], 0);
            board.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }
}
