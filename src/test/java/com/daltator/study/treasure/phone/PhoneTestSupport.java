/*
 * Base class for the phone tests, giving each test its own backend, started before and stopped
 * after, with permissions granted and NimStandIn and KefuStandIn reset. call and login talk to the
 * backend over OkHttp as the app does. login keeps the access token in the token field so later
 * calls carry it, and writes it into SPUtils where the screens read it. The static helpers drive
 * Robolectric's paused main looper: click and waitFor advance it so that posted work and network
 * results land. row, dialogOf and fragmentView reach views that exist only after layout or inside
 * fragments.
 */
package com.daltator.study.treasure.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.KefuStandIn;
import com.netease.nimlib.sdk.NimStandIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import studyserver.StudyServer;

/** Backend stand-in per test, login as the phone screens find it (tokens in SPUtils), looper waiting. */
public abstract class PhoneTestSupport {
    /**
     * Every request path is appended to this base, so paths given to call are written without a
     * leading slash.
     */
    static final String API = "https://api.study-app.example/api/";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Set only by login; while it is null, call sends no Authorization header. JUnit makes a new
     * instance per test, so each test must log in itself.
     */
    String token;

    @Before
    public void startServer() throws Exception {
        StudyServer.start();
        // ButterKnife's click debouncer re-arms through a main-looper post that a finished test may have dropped
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        // A null target is passed, which reflection accepts only because the field is static.
        armed.setBoolean(null, true);
        // Reset before each test so nothing recorded by one test is seen by the next.
        NimStandIn.reset();
        KefuStandIn.reset();
        // Granted up front so screens that need storage, camera, audio or phone state go on
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        StudyServer.stop();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Calls the backend as the app does and returns the envelope. */
    JsonObject call(String method, String path) throws Exception {
        Request.Builder b = new Request.Builder().url(API + path);
        if (token != null) b.header("Authorization", "Bearer " + token);
        // Any method other than "POST" is sent as a GET. A POST carries an empty JSON body, so its
        // parameters must sit in the path's query.
        if ("POST".equals(method)) b.post(RequestBody.create(JSON, ""));
        // The body is read inside try-with-resources, before the response is closed.
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            // The whole body must parse as one JSON object, or this throws.
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Password login; the tokens and the profile keys the phone screens read go into SPUtils. */
    void login(String phone, String password) throws Exception {
        Request req = new Request.Builder().url(API + "v1/account/login").post(RequestBody.create(JSON,
                "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}")).build();
        JsonObject env;
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            env = JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
        // The envelope text is the failure message, so a refused login shows the server's reply.
        assertTrue(env.toString(), env.get("success").getAsBoolean());
        // The access token goes into the field for call. With the refresh token and phone, it also
        // goes into SPUtils under the keys the phone screens read.
        token = env.getAsJsonObject("data").get("accessToken").getAsString();
        SPUtils.put(app(), "access_token", token);
        SPUtils.put(app(), "refresh_token", env.getAsJsonObject("data").get("refreshToken").getAsString());
        SPUtils.put(app(), "user_phone", phone);
    }

    static Intent intent(Class<? extends Activity> cls) {
        return new Intent(app(), cls);
    }

    /** A tap as the user makes it; the looper runs so the next tap is not taken for a double tap. */
    static void click(View view) {
        // performClick returns false when the view has no click listener, so a tap on an inert
        // view fails here.
        assertTrue(view.performClick());
        idle();
    }

    static void idle() {
        // Moves the paused main looper's clock forward 100 ms and runs everything due, including
        // short delayed posts such as the debouncer's re-arm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper (network results come back on it) until the condition holds, at most 8 s. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 40 ms sleep give the 8 s limit. Each round runs the looper before
        // testing, so a result already posted is seen at once.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            // The sleep gives background threads, such as network calls, time to finish between
            // looper runs.
            Thread.sleep(40);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The row view of a RecyclerView after a layout pass at phone size. */
    static View row(RecyclerView list, int position) {
        // An unattached RecyclerView has no size, so it is measured 411 px wide to match the
        // w411dp mdpi qualifier and at most 891 px tall, then laid out so holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(411, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(891, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 411, list.getMeasuredHeight());
        // Only rows that fit in the laid-out height get a holder; for any other position the
        // lookup is null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog a dialog builder of this class is showing, or null. */
    static android.app.Dialog dialogOf(FragmentActivity activity, Class<?> builderClass) {
        // Finds the fragment tagged with the builder's class name; this is null when no such
        // fragment exists or its dialog is not yet created.
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(builderClass.getName());
        return f == null ? null : f.getDialog();
    }

    /** The view of the first fragment of this class, searched through the child fragment managers too. */
    static View fragmentView(FragmentManager fm, Class<? extends Fragment> cls) {
        // Depth-first in fragment-manager order: each fragment is tested before its children, and
        // the first match wins even if its view is still null.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return f.getView();
            View v = fragmentView(f.getChildFragmentManager(), cls);
            if (v != null) return v;
        }
        return null;
    }
}
