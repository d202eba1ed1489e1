/*
 * Shared helpers for the wrong-question tests, which talk to the backend over OkHttp and drive
 * Robolectric screens. openMain logs in, keeps the token in a static field that call and upload
 * then send, and waits for the home screen's profile, so every test calls it first. waitFor is the
 * single way to let network replies land: it advances the paused main looper and sleeps in real
 * time in turns. row forces a layout so RecyclerView rows exist to be clicked. dialogOf finds
 * dialog fragments by the builder class name they are tagged with.
 */
package com.daltator.study.treasure.wrong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.home.PadMainActivity;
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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Login against the backend stand-in, the home screen's wrong-question buttons, looper waiting, list clicks. */
final class WrongTestSupport {
    /**
     * Paths are appended with no leading slash.
     */
    static final String API = "https://api.study-app.example/api/";
    /**
     * Overwritten by each login; call or upload before openMain would send "Bearer null".
     */
    static String token;

    private WrongTestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Calls the backend as the app does (with the logged-in user's token) and returns the envelope. */
    static JsonObject call(String method, String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(API + path).header("Authorization", "Bearer " + token);
        // Only POST gets a body; any other method string sends a GET, OkHttp's default, and json
        // is ignored.
        if ("POST".equals(method)) {
            b.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        }
        // try-with-resources closes the response; a reply that is not a JSON object throws from
        // getAsJsonObject.
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** The bytes the backend serves under an uploaded file's URL, null when it has none. */
    static byte[] download(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A status that is not 2xx gives null, so a byte comparison against it fails.
            return r.isSuccessful() ? r.body().bytes() : null;
        }
    }

    /** A small PNG the test writes, as a photo the user picks or takes. */
    static java.io.File photo(String name, int shade) throws Exception {
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
        // Overwrites one byte with shade, keeping its low 8 bits, so files written with shades 1
        // and 2 differ in content; the same name overwrites the earlier file.
        png[png.length - 13] = (byte) shade;
        java.io.File f = new java.io.File(app().getCacheDir(), name);
        java.nio.file.Files.write(f.toPath(), png);
        return f;
    }

    /** Uploads a file through the backend as the app's uploadImage does; returns its URL. */
    static String upload(java.io.File file) throws Exception {
        okhttp3.MultipartBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("image/png"), file)).build();
        // Sent with the token, so openMain must come first; the data field of the reply is the
        // file's URL.
        Request r = new Request.Builder().url(API + "v1/common/upload?type=3").header("Authorization", "Bearer " + token)
                .post(body).build();
        try (Response response = new OkHttpClient().newCall(r).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data").getAsString();
        }
    }

    /** Password login as PadPsdLoginActivity stores it, then the main screen until the profile is in. */
    static ActivityController<PadMainActivity> openMain(String phone, String password) throws Exception {
        NimStandIn.reset();
        KefuStandIn.reset();
        // Granted up front, so permission checks made by the screens pass without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Request login = new Request.Builder().url(API + "v1/account/login").post(RequestBody.create(
                MediaType.get("application/json; charset=utf-8"),
                "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}")).build();
        JsonObject env;
        try (Response r = new OkHttpClient().newCall(login).execute()) {
            env = JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
        // The whole envelope is the failure message, so a refused login shows the backend's
        // reason.
        assertTrue(env.toString(), env.get("success").getAsBoolean());
        token = env.getAsJsonObject("data").get("accessToken").getAsString();
        SPUtils.put(app(), "access_token", token);
        SPUtils.put(app(), "refresh_token", env.getAsJsonObject("data").get("refreshToken").getAsString());
        ActivityController<PadMainActivity> controller = Robolectric.buildActivity(PadMainActivity.class).setup();
        // The nickname key appears only once the profile reply is stored, which is what the
        // callers wait on before using the home screen.
        waitFor("profile", () -> SPUtils.contains(app(), "user_nick_name"));
        return controller;
    }

    /** Clicks the home launcher's wrong-question panel button and opens the screen it starts. */
    static <A extends Activity> ActivityController<A> openFromHome(PadMainActivity main, int button, Class<A> screen) {
        // Opens the wrong-question panel and idles first, so the panel's button exists before it
        // is clicked.
        main.findViewById(R.id.iv_option_wrong_qus).performClick();
        idle();
        main.findViewById(button).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The message shows the started intent, or "null" when nothing started.
        assertTrue(String.valueOf(next), next != null && screen.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, next).setup();
    }

    static void close(ActivityController<?>... controllers) {
        for (ActivityController<?> c : controllers) {
            // Skips null and already destroyed controllers, so a screen closed during a test is
            // not destroyed twice when tearDown closes it again.
            if (c != null && !c.get().isDestroyed()) {
                // Goes through the lifecycle in order: pause, stop, then destroy.
                c.pause().stop().destroy();
            }
        }
    }

    static void idle() {
        // Advances the paused main looper's clock by 100 ms and runs every task that falls due,
        // including posted delays up to that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper (network results come back on it) until the condition holds, at most 8 s. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each with 40 ms of real sleep, about 8 s in all; the sleep gives
        // OkHttp's threads real time, and each round also moves the looper clock by 100 ms, 20 s
        // in total.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(40);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Lays out the list and returns the view of row {@code position}. */
    static View row(RecyclerView list, int position) {
        // Scrolls first so the position gets bound, then forces a 1000 by 2000 layout; if the row
        // still has no holder, the lookup gives null and itemView throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view with the given id (0: the row itself) in row {@code position}. */
    static void clickItem(RecyclerView list, int position, int childId) {
        View row = row(list, position);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        idle();
    }

    /** The dialog a BaseDialogFragment.Builder of this class is showing, or null. */
    static Dialog dialogOf(FragmentActivity activity, Class<?> builderClass) {
        // Null when no fragment has that tag; a found fragment's dialog can itself still be null.
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(builderClass.getName());
        return f == null ? null : f.getDialog();
    }
}
