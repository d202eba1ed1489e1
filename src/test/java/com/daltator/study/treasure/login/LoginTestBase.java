/*
 * Base for the Robolectric login tests, run in a landscape tablet-sized configuration. StudyServer
 * is started once before each subclass's tests and stopped after them, and ActivityStackManager's
 * singleton is rebuilt before every test. The static helpers form the user's steps: type sets
 * text, tap clicks and drains the main looper, started waits for the next intent and checks it,
 * and follow builds the activity from that intent. waitUntil bridges to replies that arrive on
 * other threads.
 */
package com.daltator.study.treasure.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.daltator.study.treasure.helper.ActivityStackManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import studyserver.StudyServer;

/**
 * Shared by the start, login and session tests: the backend stand-in runs for each test class (fresh seed), and the
 * user's steps: type, tap, follow the screen the app starts, wait for the backend's reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public abstract class LoginTestBase {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Static, so every test of one subclass talks to the same server state.
        StudyServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        StudyServer.stop();
    }

    /** ActivityStackManager follows the first application it sees; Robolectric makes a new one for every test. */
    @Before
    public void followThisApplication() throws Exception {
        // Sets the private static singleton to null by reflection, and the getInstance call below
        // then binds the manager to this test's Application.
        Field instance = ActivityStackManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityStackManager.getInstance();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper's clock (delayed posts, timers). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds: backend replies come back on other threads. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps, about 5 s in all, and drains the looper each
        // round so posted callbacks run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // One last drain and check after the loop, so a condition met during the final sleep still
        // passes; otherwise the assertion fails with the timeout message.
        idle();
        assertTrue("timed out waiting", done.getAsBoolean());
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int stringId) {
        return activity.getString(stringId);
    }

    protected static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    protected static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Draining after the click runs any work the click posted to the main thread before the
        // test inspects the result.
        idle();
    }

    /** Waits for the activity to start the given screen and returns the intent it started it with. */
    protected static Intent started(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        // peekNextStartedActivity leaves the intent in place; getNextStartedActivity then consumes
        // it, so a later call for the same activity sees the following start.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen the activity started, created as the system would from its intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) throws InterruptedException {
        // setup takes the new activity through create, start and resume, so its views exist and
        // its startup requests have begun when this returns.
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }
}
