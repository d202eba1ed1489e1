/*
 * Base for the coach tests: JUnit runs startServices before each test and stopServices after it,
 * bracketing a running StudyServer and freshly reset singletons. Tests call login or openMain for
 * tokens, then follow the activities the app starts with nextScreen and open, let the looper and
 * network catch up with waitFor, and read the server's stored call logs with callLogs. Every
 * controller that open hands out stays in the static opened list until teardown destroys it.
 */
package com.daltator.study.treasure.coach;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.module.coach.avChat.AVChatKit;
import com.daltator.study.treasure.module.coach.avChat.AVChatProfile;
import com.daltator.study.treasure.module.easeMob.helper.EaseHelper;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.KefuStandIn;
import com.netease.nimlib.sdk.NimStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import studyserver.StudyServer;

/**
 * Shared by the coaching and customer-service tests: the backend stand-in (fresh seed per test), fresh NIM and kefu
 * stand-ins with the app's observers registered again as its start does, a logged-in main screen, looper waits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public abstract class CoachTestSupport {
    static final String API = "https://api.study-app.example/api/";

    /**
     * Set by openMain; stopServices destroys it after each test, and it stays null in tests that
     * never open the main screen.
     */
    ActivityController<PadMainActivity> main;
    /** the screens a test opened, closed after it (their observers outlive them otherwise) */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServices() throws Exception {
        StudyServer.start();
        // The ActivityStackManager singleton is cleared by reflection and created again, so no
        // activity from an earlier test is left on its stack.
        Field stack = ActivityStackManager.class.getDeclaredField("sInstance");
        stack.setAccessible(true);
        stack.set(null, null);
        ActivityStackManager.getInstance();
        NimStandIn.reset();
        KefuStandIn.reset();
        AVChatKit.init(AVChatKit.getOptions());
        EaseHelper.getInstance().init(app());
        // The busy and in-call flags are static and outlive a test, so they are cleared to let the
        // next incoming call be taken.
        AVChatProfile.getInstance().setBusy(false);
        AVChatKit.setInCall(false);
    }

    @After
    public void stopServices() {
        for (ActivityController<?> controller : opened) {
            // A controller that is already destroyed is skipped, since a test may tear a screen
            // down itself, as the room test does after the hang-up.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        if (main != null) {
            main.pause().stop().destroy();
        }
        // Idling after the destroys runs whatever they posted before the server stops.
        idle();
        StudyServer.stop();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (network replies and stand-in callbacks come back on it) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 150 passes of 50 ms looper time plus 30 ms real sleep: at most 7.5 s of app time and
        // about 12 s of wall time before the timeout. Even a condition that already holds costs
        // one 50 ms advance.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(30);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The logged-in main screen, once it has stored the profile (and so logged in to customer service). */
    PadMainActivity openMain() throws Exception {
        login();
        main = Robolectric.buildActivity(PadMainActivity.class).setup();
        // The wait ends once user_easy_mob_pw holds any non-empty value.
        waitFor("profile", () -> !"".equals(SPUtils.get(app(), "user_easy_mob_pw", "")));
        idle();
        return main.get();
    }

    /** The seed user's tokens, stored as the login screen stores them (a returning user with a grade). */
    static void login() throws Exception {
        // The post runs synchronously through OkHttp on the test thread, so the tokens are stored
        // before any screen reads them.
        JsonObject env = call(new Request.Builder().url(API + "v1/account/login").post(RequestBody.create(
                MediaType.get("application/json"), "{\"phone\":\"13800000001\",\"password\":\"123456\"}")).build());
        JsonObject tokens = env.getAsJsonObject("data");
        SPUtils.put(app(), "access_token", tokens.get("accessToken").getAsString());
        SPUtils.put(app(), "refresh_token", tokens.get("refreshToken").getAsString());
        SPUtils.put(app(), "user_grade_id", 3);
    }

    /** The next screen the app started (service events start them from its application context). */
    static Intent nextScreen() {
        // Intents without a component are drained and skipped, so the first explicit activity
        // start is returned; null means the app started nothing more.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    static <T extends Activity> ActivityController<T> open(Class<T> clazz, Intent intent) {
        // The assertion message names the component that was started, so a wrong screen shows
        // which one came instead.
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(clazz.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** The call logs the backend stand-in holds for the seed user (it offers no read endpoint for them). */
    static JsonArray callLogs() throws Exception {
        // db is a private static method and users a private field, both reached by reflection; u-1
        // is the seed user's key in that map.
        Method db = StudyServer.class.getDeclaredMethod("db");
        db.setAccessible(true);
        Object state = db.invoke(null);
        Field users = state.getClass().getDeclaredField("users");
        users.setAccessible(true);
        JsonObject user = ((Map<String, JsonObject>) users.get(state)).get("u-1");
        // A user without callLogs yet yields an empty array, so waitFor can poll for a size of 1
        // before the first write.
        return user.has("callLogs") ? user.getAsJsonArray("callLogs") : new JsonArray();
    }

    private static JsonObject call(Request request) throws Exception {
        // try-with-resources closes the response; a body that is not a JSON object makes
        // getAsJsonObject throw IllegalStateException.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
