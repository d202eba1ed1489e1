/*
 * Static helpers for the home-area tests: prepare first, then openMain, or login or
 * registerNewUser where a test builds its own screens, and close at the end. Backend calls go over
 * OkHttp, and tokens are kept in SPUtils under the keys the app reads. The access token is also
 * returned, so tests can query the backend themselves with userInfo or call. Waiting mixes
 * main-looper idles with real sleeps because replies arrive from network threads, and close resets
 * NimStandIn and KefuStandIn so no state carries into the next test.
 */
package com.daltator.study.treasure.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.hyphenate.chat.KefuStandIn;
import com.netease.nimlib.sdk.NimStandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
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

import studyserver.StudyServer;

/** Login against the backend stand-in, looper waiting and dialog lookup shared by the home-area tests. */
final class HomeTestSupport {
    static final String API = "https://api.study-app.example/api/";
    /**
     * Used for POST bodies only.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private HomeTestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Calls the backend as the app does and returns the envelope. */
    static JsonObject call(String method, String path, String json, String accessToken) throws Exception {
        // Only "POST" is treated specially and any other method is sent as a GET; a null token
        // sends no Authorization header, as in the login calls.
        Request.Builder b = new Request.Builder().url(API + path);
        if (accessToken != null) {
            b.header("Authorization", "Bearer " + accessToken);
        }
        if ("POST".equals(method)) {
            // A null json on a POST becomes an empty body.
            b.post(RequestBody.create(JSON, json == null ? "" : json));
        }
        // A new client with default timeouts is built for every call, and the response is closed
        // after its body is read.
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Password login through the backend; the tokens are stored in SPUtils as PadPsdLoginActivity stores them. */
    static String login(String phone, String password) throws Exception {
        JsonObject env = call("POST", "v1/account/login",
                "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}", null);
        // Success is asserted before data is read, so a rejected login fails with the envelope
        // printed.
        assertTrue(env.toString(), env.get("success").getAsBoolean());
        return store(env.getAsJsonObject("data"));
    }

    /** Registers a new phone through the SMS login (no grade yet) and stores its tokens. */
    static String registerNewUser(String phone) throws Exception {
        // The first call asks the server for a code and smsCode reads it back; the login then
        // creates the user with a nick name but no grade.
        call("POST", "v1/account/pre-login", "{\"phone\":\"" + phone + "\"}", null);
        JsonObject env = call("POST", "v1/account/login-by-sms", "{\"phone\":\"" + phone + "\",\"smsCode\":\""
                + StudyServer.smsCode(phone) + "\",\"nickName\":\"新同学\"}", null);
        assertTrue(env.toString(), env.get("success").getAsBoolean());
        return store(env.getAsJsonObject("data"));
    }

    /**
     * Stores both tokens and returns the access token for direct backend calls.
     */
    private static String store(JsonObject tokens) {
        String access = tokens.get("accessToken").getAsString();
        SPUtils.put(app(), "access_token", access);
        SPUtils.put(app(), "refresh_token", tokens.get("refreshToken").getAsString());
        return access;
    }

    /** The user's profile as the backend now holds it. */
    static JsonObject userInfo(String accessToken) throws Exception {
        // Returns the envelope's data without asserting success.
        return call("GET", "v2/user/info", null, accessToken).getAsJsonObject("data");
    }

    /**
     * Storage granted as the user would at the first start, and the activity stack bound to this test's application
     * (ActivityStackManager binds to the application of its first use, in a shared test JVM an earlier test's).
     */
    static void prepare() throws Exception {
        // The storage permissions are granted up front, so no permission prompt stops the screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing the private singleton by reflection and calling getInstance again binds the
        // stack to this test's application; it must run before any screen is built.
        Field instance = ActivityStackManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityStackManager.getInstance();
    }

    /**
     * A returning user: logs in, keeps the grade of the last session (as the splash screen finds it), opens the main
     * screen and waits until the header has the profile.
     */
    static ActivityController<PadMainActivity> openMain(String phone, String password) throws Exception {
        login(phone, password);
        // The grade id is set before the main screen is built, so it opens as for a user who
        // already has one.
        SPUtils.put(app(), "user_grade_id", 3);
        ActivityController<PadMainActivity> controller = Robolectric.buildActivity(PadMainActivity.class).setup();
        // Here the key only has to exist, whatever its value.
        waitFor("user header", () -> SPUtils.contains(app(), "user_nick_name"));
        // One more idle runs the UI work posted after the header data arrived.
        idle();
        return controller;
    }

    /** Closes the screen and leaves the service stand-ins fresh for the next test's application. */
    static void close(ActivityController<?> controller) {
        // A null controller is accepted, so close can still reset the services when opening
        // failed.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        NimStandIn.reset();
        KefuStandIn.reset();
    }

    static void idle() {
        // Each idle moves the looper clock 100 ms ahead and runs the tasks due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper (network results come back on it) until the condition holds, at most 8 s. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 40 ms sleep each give about 8 s of real time; the condition is checked
        // after each idle.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(40);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The dialog a BaseDialogFragment.Builder of this class is showing, or null. */
    static Dialog dialogOf(FragmentActivity activity, Class<?> builderClass) {
        // The fragment is looked up by the builder class name as its tag; the result is null when
        // it is absent or has no dialog yet.
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(builderClass.getName());
        return f == null ? null : f.getDialog();
    }
}
