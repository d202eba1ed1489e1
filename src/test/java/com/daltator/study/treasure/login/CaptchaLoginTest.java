/*
 * Drives the SMS-code screen from two entries: the phone-number screen with an unregistered
 * number, and the password screen with a registered one. Each test builds the first screen with
 * Robolectric, types and taps through the LoginTestBase helpers, and builds the next activity from
 * the intent that was started. The code the app requested is read straight from StudyServer.
 * Success means the main screen is started and both tokens appear in SPUtils; the first test also
 * proves that the returned initial password works against the API.
 */
package com.daltator.study.treasure.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.entity.start.PsdLoginReq;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.captchaLogin.PadCaptchaLoginActivity;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.login.psdLogin.PadPsdLoginActivity;
import com.daltator.study.treasure.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import studyserver.StudyServer;

/** SMS-code login, which registers a new number (nickname needed) and hands its initial password on. */
public class CaptchaLoginTest extends LoginTestBase {

    @Test
    public void newNumberRegistersWithTheCodeAndOpensMainWithItsInitialPassword() throws Exception {
        PadPerLoginActivity perLogin = Robolectric.buildActivity(PadPerLoginActivity.class).setup().get();
        type(perLogin, R.id.et_login_phone, "13900000051");
        tap(perLogin, R.id.iv_next);
        PadCaptchaLoginActivity sms = follow(perLogin, PadCaptchaLoginActivity.class);
        // An unregistered number shows the nickname row, and the steps below must fill it before a
        // code is accepted.
        assertEquals(View.VISIBLE, sms.findViewById(R.id.ll_user_name).getVisibility());
        String code = StudyServer.smsCode("13900000051");

        type(sms, R.id.et_verify_code, code);
        // With no nickname typed, the screen refuses on its own and shows its prompt toast, so the
        // toast can be read right after the tap.
        tap(sms, R.id.btn_login_verify);
        assertEquals(sms.getString(R.string.pls_input_nick_name), ShadowToast.getTextOfLatestToast());

        type(sms, R.id.et_user_name, "小新");
        // Picks a code that always differs from the real one: if the server sent 0000 it types
        // 1111, otherwise 0000.
        type(sms, R.id.et_verify_code, code.equals("0000") ? "1111" : "0000");
        tap(sms, R.id.btn_login_verify);
        waitForToast("验证码错误");
        // The rejected code must leave no token behind.
        assertFalse(SPUtils.hasValue(app(), "access_token"));

        type(sms, R.id.et_verify_code, code);
        tap(sms, R.id.btn_login_verify);
        Intent main = started(sms, PadMainActivity.class);
        assertTrue(SPUtils.hasValue(app(), "access_token"));
        assertTrue(SPUtils.hasValue(app(), "refresh_token"));
        // the backend now holds the user, and the initial password handed to the main screen logs in
        String initPassword = main.getStringExtra("user_init_password");
        assertNotNull(initPassword);
        PsdLoginReq req = new PsdLoginReq();
        req.setPhone("13900000051");
        req.setPassword(initPassword);
        // Calls the API directly and blocks on the first reply, so this check does not depend on
        // any screen.
        assertTrue(RetrofitFactory.getInstance().getApiService().passwordLogin(req).blockingFirst().isSuccess());
    }

    @Test
    public void registeredNumberGetsItsCodeOnEntryFromPasswordLogin() throws Exception {
        PadPsdLoginActivity psd = PsdLoginTest.openFor("13800000002");
        tap(psd, R.id.tv_login_verify);
        PadCaptchaLoginActivity sms = follow(psd, PadCaptchaLoginActivity.class);
        // A registered number hides the nickname row, so a code alone is enough here.
        assertEquals(View.GONE, sms.findViewById(R.id.ll_user_name).getVisibility());

        // The code request starts as the screen opens and finishes on another thread, so the test
        // polls until StudyServer holds a code for the number.
        waitUntil(() -> StudyServer.smsCode("13800000002") != null);
        type(sms, R.id.et_verify_code, StudyServer.smsCode("13800000002"));
        tap(sms, R.id.btn_login_verify);

        started(sms, PadMainActivity.class);
        assertTrue(SPUtils.hasValue(app(), "access_token"));
    }
}
