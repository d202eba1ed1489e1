/*
 * Resets a registered number's password through the forgot link on the password screen. The test
 * polls StudyServer for the code, then submits mismatched passwords, which the screen refuses on
 * its own, and then matching ones. canLogIn asks the API directly afterwards, showing that the new
 * password works and another one does not.
 */
package com.daltator.study.treasure.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.entity.start.PsdLoginReq;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.psdLogin.PadPsdLoginActivity;
import com.daltator.study.treasure.module.login.resetPsd.PadResetPsdActivity;
import com.daltator.study.treasure.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import studyserver.StudyServer;

/** Forgot password: the SMS code, the new password twice, then logged in on the main screen. */
public class ResetPsdTest extends LoginTestBase {

    /**
     * Blocks on the first reply of the password-login call and returns only its success flag, so
     * credentials are checked without any screen.
     */
    private static boolean canLogIn(String phone, String password) {
        PsdLoginReq req = new PsdLoginReq();
        req.setPhone(phone);
        req.setPassword(password);
        return RetrofitFactory.getInstance().getApiService().passwordLogin(req).blockingFirst().isSuccess();
    }

    @Test
    public void codeAndNewPasswordLogIn() throws Exception {
        PadPsdLoginActivity psd = PsdLoginTest.openFor("13800000003");
        tap(psd, R.id.tv_login_forget);
        PadResetPsdActivity reset = follow(psd, PadResetPsdActivity.class);
        // the code is sent as the screen opens
        waitUntil(() -> StudyServer.smsCode("13800000003") != null);
        String code = StudyServer.smsCode("13800000003");

        type(reset, R.id.et_login_captcha, code);
        type(reset, R.id.et_login_psd, "abc123");
        // The two entries differ in one character, so the toast below comes from the screen's own
        // match check.
        type(reset, R.id.et_login_confirm_psd, "abc124");
        tap(reset, R.id.iv_login);
        assertEquals(reset.getString(R.string.register_password_input_error), ShadowToast.getTextOfLatestToast());

        type(reset, R.id.et_login_confirm_psd, "abc123");
        tap(reset, R.id.iv_login);

        // A successful reset logs the user in and starts main directly, with no separate login
        // step.
        started(reset, PadMainActivity.class);
        assertTrue(SPUtils.hasValue(app(), "access_token"));
        assertTrue(canLogIn("13800000003", "abc123"));
        // A wrong password must still be refused, which shows the check above does not pass for
        // any input.
        assertFalse(canLogIn("13800000003", "111111"));
    }
}
