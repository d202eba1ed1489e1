/*
 * Starts SplashActivity the way the launcher does and checks each path out of it. On a first run,
 * the agreement dialog either stores consent and opens login, or closes the app. Consent lives in
 * NoClearSPUtils and tokens live in SPUtils. With consent already stored, the countdown runs on
 * the main looper's clock and leads to main when tokens exist, while the ad fetched from the
 * server opens a web page and skip then leads to login.
 */
package com.daltator.study.treasure.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.splash.SplashActivity;
import com.daltator.study.treasure.module.webView.title.TitleWebViewActivity;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.utils.SPUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's splash, the user agreement on first run, the splash ad and the 3 s countdown. */
public class SplashTest extends LoginTestBase {

    private static SplashActivity launch() {
        // Asks the package manager for the launch intent, so the test also proves that
        // SplashActivity is the launcher entry.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstRunAgreeingStoresConsentAndOpensLogin() throws Exception {
        SplashActivity splash = launch();
        // No consent is stored on a first run, so the latest dialog is the agreement.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.title_user_contract_and_privacy_policy),
                ((TextView) dialog.findViewById(R.id.tv_message_title)).getText().toString());

        dialog.findViewById(R.id.tv_message_confirm).performClick();
        idle();

        assertEquals(true, NoClearSPUtils.getValue(app(), "user_agree_contract", false));
        // Consent is written before login is started.
        started(splash, PadPerLoginActivity.class);
    }

    @Test
    public void firstRunDisagreeingCloses() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_cancel).performClick();
        idle();

        assertTrue(splash.isFinishing());
        assertEquals(false, NoClearSPUtils.getValue(app(), "user_agree_contract", false));
        // Refusing starts nothing and stores no consent, so the dialog shows again on the next
        // launch.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedTokensOpenMainAfterTheCountdown() throws Exception {
        // Called before launch, so this launch gets the countdown.
        firstSplashOfTheProcess();
        NoClearSPUtils.putValue(app(), "user_agree_contract", true);
        SPUtils.put(app(), "access_token", "a");
        SPUtils.put(app(), "refresh_token", "r");
        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_skip).getVisibility());

        // After 2000 ms nothing has started. A further 1100 ms passes the 3 s mark, so main is
        // started by the countdown and not at once.
        idleFor(2000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(1100);
        started(splash, PadMainActivity.class);
    }

    @Test
    public void tappingTheAdFromTheBackendOpensItsPageThenSkipOpensLogin() throws Exception {
        firstSplashOfTheProcess();
        NoClearSPUtils.putValue(app(), "user_agree_contract", true);
        SplashActivity splash = launch();
        // the ad arrives from GET v1/resource/splash-screen?client=2 (tablet screen)
        waitUntil(() -> {
            // Each round taps the image again, because a tap before the ad arrives starts nothing;
            // the loop ends on the first started intent.
            tap(splash, R.id.iv_splash_bg);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent page = started(splash, TitleWebViewActivity.class);
        // The page address comes from the ad that the server returned.
        assertEquals("https://h5.app.example/#/summer", page.getStringExtra("web_address"));

        tap(splash, R.id.tv_skip);
        started(splash, PadPerLoginActivity.class);
        // No tokens were stored, so skip leads to login and not to main.
        assertFalse(SPUtils.hasValue(app(), "access_token"));
    }

    /** The countdown runs only on the first splash of a process; every test here shares one process. */
    private static void firstSplashOfTheProcess() throws Exception {
        Field first = SplashActivity.class.getDeclaredField("firstLaunch");
        first.setAccessible(true);
        // Each test that needs the countdown calls this before launch.
        first.set(null, true);
    }
}
