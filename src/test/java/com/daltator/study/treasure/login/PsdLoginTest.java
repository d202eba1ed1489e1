/*
 * Password login for a registered number, reached the way a user reaches it. openFor is shared
 * with other login tests: it types the number on the phone-number screen, taps next and builds the
 * password screen from the intent that was started. A right password must store both tokens, start
 * the main screen and finish the login screen. A wrong one must keep the screen open and store
 * nothing.
 */
package com.daltator.study.treasure.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.login.psdLogin.PadPsdLoginActivity;
import com.daltator.study.treasure.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Password login for a registered number stores the tokens and opens the main screen. */
public class PsdLoginTest extends LoginTestBase {

    /** From the phone-number screen, as the user gets there. */
    static PadPsdLoginActivity openFor(String phone) throws Exception {
        // The number must be registered on StudyServer; otherwise SMS login is started instead and
        // follow fails its class check.
        PadPerLoginActivity perLogin = Robolectric.buildActivity(PadPerLoginActivity.class).setup().get();
        type(perLogin, R.id.et_login_phone, phone);
        tap(perLogin, R.id.iv_next);
        return follow(perLogin, PadPsdLoginActivity.class);
    }

    @Test
    public void rightPasswordStoresTokensAndOpensMain() throws Exception {
        PadPsdLoginActivity login = openFor("13800000001");
        // endsWith lets the screen show other text before the number.
        assertTrue(((TextView) login.findViewById(R.id.tv_login_phone)).getText().toString().endsWith("13800000001"));
        type(login, R.id.et_login_psd, "123456");
        tap(login, R.id.iv_login);

        started(login, PadMainActivity.class);
        assertTrue(SPUtils.hasValue(app(), "access_token"));
        assertTrue(SPUtils.hasValue(app(), "refresh_token"));
        // The login screen finishes itself after starting main.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessageAndStoresNothing() throws Exception {
        PadPsdLoginActivity login = openFor("13800000001");
        type(login, R.id.et_login_psd, "000000");
        tap(login, R.id.iv_login);

        waitForToast("手机号或密码错误");
        assertFalse(SPUtils.hasValue(app(), "access_token"));
        // Null means the wrong password started nothing.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
