/*
 * Drives the app headlessly from a plain main method: main wraps the single Session.run test in a
 * JUnit request so the runner named on Session builds the Android sandbox, then turns the outcome
 * into an exit code. Session.run launches whatever activity the package's launch intent names, and
 * for up to four screens lets the looper run, prints the visible text, confirms any showing dialog
 * and builds the activity the current one started. runLooper, print and collectText serve that
 * loop, and collectText walks each view tree depth-first.
 */
package com.daltator.study.treasure;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: hands the app to Robolectric (its only entry is a JUnit request), starts the manifest's
 * launcher activity, runs the main looper and follows the screens the app opens, printing each with its visible text.
 * Run with the backend stand-in started beside it (see README).
 */
public class AppHost {

    public static void main(String[] args) {
        // Exceptions thrown inside run come back as Failures in the Result rather than reaching
        // main, which is why their traces are printed here.
        Result result = new JUnitCore().run(Request.method(Session.class, "run"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric's main thread and Glide leave non-daemon threads behind
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public static class Session {
        @Test
        public void run() throws Exception {
            android.content.Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // The loop stops after four screens, or earlier when a screen starts nothing further.
            for (int screens = 0; screens < 4; screens++) {
                runLooper(5);
                print(activity);
                // getLatestDialog is the last dialog created anywhere in the sandbox, so isShowing
                // filters out one from an earlier screen that has since been dismissed.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    StringBuilder text = new StringBuilder();
                    collectText(dialog.getWindow().getDecorView(), text);
                    System.out.println("Dialog:" + text);
                    // The confirm button is looked up by resource name at run time, so a dialog
                    // without a tv_message_confirm view is printed but left open.
                    View confirm = dialog.findViewById(app.getResources().getIdentifier(
                            "tv_message_confirm", "id", app.getPackageName()));
                    if (confirm != null) {
                        System.out.println("(the user taps: " + ((TextView) confirm).getText() + ")");
                        confirm.performClick();
                        // One second of looper time lets the click's effects, such as starting the
                        // next activity, be posted before getNextStartedActivity is read.
                        runLooper(1);
                    }
                }
                // An intent without a component ends the walk just as a missing one does.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    break;
                }
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }

        /** Runs the main looper for the given seconds of app time, letting background work (network) come back. */
        private static void runLooper(int seconds) throws InterruptedException {
            // Each pass advances the looper clock by 100 ms and sleeps 20 ms of real time so other
            // threads can post their results; 5 seconds gives 50 passes, about one real second.
            for (int i = 0; i < seconds * 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        }

        private static void print(Activity activity) {
            StringBuilder text = new StringBuilder();
            collectText(activity.getWindow().getDecorView(), text);
            System.out.println("Screen: " + activity.getClass().getName());
            System.out.println("Text:" + text);
        }

        private static void collectText(View view, StringBuilder out) {
            // A hidden view hides its whole subtree, so the walk stops here for GONE and INVISIBLE
            // alike.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence t = ((TextView) view).getText();
                CharSequence hint = ((TextView) view).getHint();
                // Text wins over hint, and a view with neither adds nothing to the output.
                if (t != null && t.length() > 0) {
                    out.append(" [").append(t).append(']');
                } else if (hint != null && hint.length() > 0) {
                    out.append(" [hint: ").append(hint).append(']');
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectText(group.getChildAt(i), out);
                }
            }
        }
    }
}
