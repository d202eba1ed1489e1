/*
 * Checks MyApplication's static background flag. The flag becomes true from a screen-off
 * broadcast, checked after idle, or at once from onTrimMemory with TRIM_MEMORY_UI_HIDDEN. Each
 * time a screen is built and shown, the flag goes back to false.
 */
package com.daltator.study.treasure.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.Intent;

import com.daltator.study.treasure.login.LoginTestBase;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The application tracks whether it is in the foreground (screen shown) or in the background. */
public class MyApplicationTest extends LoginTestBase {

    @Test
    public void aShownScreenIsForegroundScreenOffAndHidingAreBackground() {
        Robolectric.buildActivity(PadPerLoginActivity.class).setup();
        assertFalse(MyApplication.isInBackground());

        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue(MyApplication.isInBackground());

        Robolectric.buildActivity(PadPerLoginActivity.class).setup();
        assertFalse(MyApplication.isInBackground());
        ((MyApplication) app()).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(MyApplication.isInBackground());
    }
}
