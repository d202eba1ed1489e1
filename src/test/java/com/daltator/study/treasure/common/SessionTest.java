/*
 * Tests session handling against StudyServer through the app's ApiService. logIn calls
 * passwordLogin and stores the tokens and phone in SPUtils, and later requests read those stored
 * values. Tests expire tokens on the server to drive the refresh path, or end the session from the
 * JS bridge or an EaseMob disconnect. confirmReloginDialog and assertLoggedOutTo then check that
 * the user data is gone and that the phone-number screen starts.
 */
package com.daltator.study.treasure.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.ApiService;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.entity.start.PsdLoginReq;
import com.daltator.study.treasure.entity.start.PsdLoginRst;
import com.daltator.study.treasure.login.LoginTestBase;
import com.daltator.study.treasure.module.login.organizationLogin.OrganizationLoginActivity;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.webView.JsInterface;
import com.daltator.study.treasure.module.webView.MyWebViewClient;
import com.daltator.study.treasure.utils.SPUtils;
import com.hyphenate.chat.KefuStandIn;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import studyserver.StudyServer;

/**
 * The session. The stored token goes out in the Authorization header, a 401 refreshes it and retries, and a
 * session that cannot go on (failed refresh, JS relogin, kicked out by NIM or EaseMob) returns to the phone-number
 * screen with the stored user data cleared.
 */
public class SessionTest extends LoginTestBase {

    private static ApiService api() {
        return RetrofitFactory.getInstance().getApiService();
    }

    private static PsdLoginRst logIn(String phone, String password) {
        PsdLoginReq req = new PsdLoginReq();
        req.setPhone(phone);
        req.setPassword(password);
        // blockingFirst waits for the response; a failed login throws here, before anything is
        // stored.
        PsdLoginRst tokens = api().passwordLogin(req).blockingFirst().getData();
        SPUtils.put(app(), "access_token", tokens.getAccessToken());
        SPUtils.put(app(), "refresh_token", tokens.getRefreshToken());
        SPUtils.put(app(), "user_phone", phone);
        return tokens;
    }

    @Test
    public void authorizationHeaderCarriesTheStoredToken() {
        // Logging in as the second user and then the first shows that the header follows whichever
        // token is stored at the time: "u-2", then "u-1".
        logIn("13800000002", "654321");
        assertEquals("u-2", api().getUserInfo().blockingFirst().getData().getId());
        logIn("13800000001", "123456");
        assertEquals("u-1", api().getUserInfo().blockingFirst().getData().getId());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() {
        PsdLoginRst old = logIn("13800000001", "123456");
        // Only the access token is expired. The refresh token still works, so the single request
        // comes back as u-1 and both stored tokens are replaced.
        StudyServer.expireToken(old.getAccessToken());

        assertEquals("u-1", api().getUserInfo().blockingFirst().getData().getId());
        assertNotEquals(old.getAccessToken(), SPUtils.get(app(), "access_token", ""));
        assertNotEquals(old.getRefreshToken(), SPUtils.get(app(), "refresh_token", ""));
    }

    @Test
    public void failedRefreshAsksToLogInAgainAndConfirmingClearsTheUser() {
        OrganizationLoginActivity screen = Robolectric.buildActivity(OrganizationLoginActivity.class).setup().get();
        PsdLoginRst old = logIn("13800000001", "123456");
        // A NIM login here lets assertLoggedOutTo see the status change to UNLOGIN.
        NIMClient.getService(AuthService.class).login(new LoginInfo("u-1", "t"));
        StudyServer.expireToken(old.getAccessToken());
        // With both tokens expired the refresh fails too, and blockingFirst rethrows the error as
        // a RuntimeException.
        StudyServer.expireToken(old.getRefreshToken());
        try {
            api().getUserInfo().blockingFirst();
            fail("the request should stay unauthorised");
        } catch (RuntimeException expected) {
            // HTTP 401 after the failed refresh
        }

        confirmReloginDialog(screen);
    }

    @Test
    public void jsReloginCommandAsksToLogInAgain() {
        OrganizationLoginActivity screen = Robolectric.buildActivity(OrganizationLoginActivity.class).setup().get();
        logIn("13800000001", "123456");
        // The relogin command arrives as the same JSON message a page posts through the bridge.
        new JsInterface(screen, new MyWebViewClient(screen)).postMessage("{\"cmd\":\"relogin\",\"data\":\"\"}");

        confirmReloginDialog(screen);
    }

    @Test
    public void easeMobKickOutReturnsToLogin() throws Exception {
        OrganizationLoginActivity screen = Robolectric.buildActivity(OrganizationLoginActivity.class).setup().get();
        logIn("13800000001", "123456");
        // 206 is the code for a login on another device; here it ends the session the same way as
        // the other paths.
        KefuStandIn.deliverDisconnected(206);
        idle();

        assertLoggedOutTo(screen);
    }

    /** The token-expired dialog cannot be closed, only confirmed; confirming logs out. */
    private static void confirmReloginDialog(android.app.Activity screen) {
        // Lets 300 ms of scheduled work run, so the dialog is up before the latest dialog is read.
        idleFor(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.str_token_overdue_pls_relogin),
                ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
        // Both ways to close without confirming are hidden: the close icon and the cancel button.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_message_cancel).getVisibility());

        dialog.findViewById(R.id.tv_message_confirm).performClick();
        idle();
        assertLoggedOutTo(screen);
    }

    private static void assertLoggedOutTo(android.app.Activity screen) {
        // hasValue rather than an empty check, because the keys must be removed from the store.
        assertFalse(SPUtils.hasValue(app(), "access_token"));
        assertFalse(SPUtils.hasValue(app(), "user_phone"));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertEquals(PadPerLoginActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
