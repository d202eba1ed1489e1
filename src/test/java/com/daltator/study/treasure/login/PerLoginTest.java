/*
 * Checks where the phone-number screen routes and what it stores in SPUtils along the way. A
 * registered number leads to password login and stores the phone and a registered flag. A new
 * number leads to SMS login and makes StudyServer hold a code. A number that trims to fewer than
 * 11 digits is refused, with nothing started and nothing stored.
 */
package com.daltator.study.treasure.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.login.captchaLogin.PadCaptchaLoginActivity;
import com.daltator.study.treasure.module.login.organizationLogin.OrganizationLoginActivity;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.login.psdLogin.PadPsdLoginActivity;
import com.daltator.study.treasure.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import studyserver.StudyServer;

/** The phone number goes to pre-login; registered leads to password login, new to SMS login. */
public class PerLoginTest extends LoginTestBase {

    /**
     * Builds a fresh screen for each test through create, start and resume.
     */
    private static PadPerLoginActivity open() {
        return Robolectric.buildActivity(PadPerLoginActivity.class).setup().get();
    }

    @Test
    public void registeredNumberOpensPasswordLogin() throws Exception {
        PadPerLoginActivity login = open();
        type(login, R.id.et_login_phone, "13800000001");
        tap(login, R.id.iv_next);

        started(login, PadPsdLoginActivity.class);
        assertEquals("13800000001", SPUtils.get(app(), "user_phone", ""));
        // The default is false, so the assertion passes only if the flag was written as true.
        assertEquals(true, SPUtils.get(app(), "user_is_registered", false));
    }

    @Test
    public void newNumberOpensSmsLoginAndTheBackendSendsARegistrationCode() throws Exception {
        PadPerLoginActivity login = open();
        type(login, R.id.et_login_phone, "13900000031");
        tap(login, R.id.iv_next);

        started(login, PadCaptchaLoginActivity.class);
        // The default here is true, so only a stored false passes.
        assertEquals(false, SPUtils.get(app(), "user_is_registered", true));
        // The code exists as soon as the screen has started, so the request was sent before the
        // SMS screen opened.
        assertNotNull(StudyServer.smsCode("13900000031"));
    }

    @Test
    public void shortNumberIsRefused() {
        PadPerLoginActivity login = open();
        type(login, R.id.et_login_phone, "1380000000");
        // Ten characters keep the next button disabled, so no tap is possible.
        assertFalse(login.findViewById(R.id.iv_next).isEnabled());

        // 11 characters enable the button, but the number trims to 10 digits
        type(login, R.id.et_login_phone, " 1380000000");
        assertTrue(login.findViewById(R.id.iv_next).isEnabled());
        tap(login, R.id.iv_next);

        assertEquals(login.getString(R.string.common_phone_input_error),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Null means no activity was started at all.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The phone is stored only after the number passes the check.
        assertFalse(SPUtils.hasValue(app(), "user_phone"));
    }

    @Test
    public void organizationEntryOpensOrganizationLogin() throws Exception {
        PadPerLoginActivity login = open();
        tap(login, R.id.tv_organization_login);
        started(login, OrganizationLoginActivity.class);
    }
}
