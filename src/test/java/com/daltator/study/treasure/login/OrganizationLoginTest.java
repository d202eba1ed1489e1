/*
 * Walks the organization login from the phone-number screen's entry link through three password
 * attempts: a blank one, a wrong one and the right one. The blank password is checked on the
 * screen, so its toast is read right after the tap. The wrong one needs the server's reply, so the
 * test waits for that toast. Tokens must appear in SPUtils only after the right password.
 */
package com.daltator.study.treasure.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.organizationLogin.OrganizationLoginActivity;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Organization (tenant) login with its account and password. */
public class OrganizationLoginTest extends LoginTestBase {

    @Test
    public void tenantAccountLogsIn() throws Exception {
        PadPerLoginActivity perLogin = Robolectric.buildActivity(PadPerLoginActivity.class).setup().get();
        tap(perLogin, R.id.tv_organization_login);
        OrganizationLoginActivity login = follow(perLogin, OrganizationLoginActivity.class);

        type(login, R.id.et_login_account, "sunshine01");
        // Three spaces must count as no password, so the screen's check has to ignore whitespace.
        type(login, R.id.et_login_psd, "   ");
        tap(login, R.id.iv_login);
        assertEquals(login.getString(R.string.common_password_input), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_psd, "sun000000");
        tap(login, R.id.iv_login);
        waitForToast("机构账号或密码错误");
        // A failed attempt must store no token.
        assertFalse(SPUtils.hasValue(app(), "access_token"));

        type(login, R.id.et_login_psd, "sun123456");
        tap(login, R.id.iv_login);
        // Only the right password starts the main screen, and both tokens are stored by the time
        // it is started.
        started(login, PadMainActivity.class);
        assertTrue(SPUtils.hasValue(app(), "access_token"));
        assertTrue(SPUtils.hasValue(app(), "refresh_token"));
    }
}
