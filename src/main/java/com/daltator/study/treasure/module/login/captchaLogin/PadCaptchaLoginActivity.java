/*
 * Runs the SMS-code login on the tablet. On entry it reads the stored phone and registration flag,
 * requests a code only for registered users, and starts a countdown of total time 60. Tapping the
 * countdown asks again, using the SMS-to-login request if preferences say registered and otherwise
 * the pre-login request, whose answer rewrites the stored flag. The login button sends code,
 * nickname and invite code through VerifyPresenter, and a non-null result saves the tokens and
 * opens PadMainActivity. The flag read on entry stays in the registered field and decides, for the
 * whole screen, whether a nickname is required.
 */
package com.daltator.study.treasure.module.login.captchaLogin;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.view.ClearEditText;
import com.daltator.base.view.CountdownView;
import com.daltator.base.view.VerifyEditText;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.start.PreLoginReq;
import com.daltator.study.treasure.entity.start.SmsLoginReq;
import com.daltator.study.treasure.entity.start.SmsLoginRst;
import com.daltator.study.treasure.entity.start.SmsToLoginReq;
import com.daltator.study.treasure.helper.InputTextHelper;
import com.daltator.study.treasure.helper.KeyboardWatcher;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.captchaLogin.mvp.VerifyContract;
import com.daltator.study.treasure.module.login.captchaLogin.mvp.VerifyPresenter;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;

public class PadCaptchaLoginActivity extends MvpActivity implements VerifyContract.View,
        KeyboardWatcher.SoftKeyboardStateListener {
    @MvpInject
    VerifyPresenter presenter;
    @BindView(R.id.tv_verify_phone)
    TextView tvVerifyPhone;
    @BindView(R.id.et_verify_code)
    VerifyEditText etVerifyCode;
    @BindView(R.id.btn_login_verify)
    AppCompatButton btnLoginVerify;
    @BindView(R.id.cv_register_countdown)
    CountdownView mCountdownView;
    @BindView(R.id.et_user_name)
    ClearEditText mEtUserName;
    @BindView(R.id.ll_user_name)
    LinearLayout mLlUserName;
    @BindView(R.id.et_invite_code)
    ClearEditText mEtInviteCode;
    /**
     * Read once in initData and reused by every request on this screen.
     */
    private String phone;
    /**
     * A snapshot of the preference flag taken in initData. Later pre-login results update
     * preferences but not this field, so the nickname rule and the name row keep their state from
     * entry.
     */
    private boolean registered;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify;
    }

    @Override
    protected void initData() {
        // Phone and registration flag are read from shared preferences, so a prior screen must
        // have stored them; a missing phone gives an empty string.
        phone = SPUtils.get(this, "user_phone", "").toString();
        // The label and the phone are joined with a space, so an empty phone leaves just the label
        // and a trailing space.
        tvVerifyPhone.setText(getResources().getString(R.string.login_phone_verify) + " " + phone);
        //还没注册，进入注册流程，需要输入用户名
        registered = (boolean) SPUtils.get(this, "user_is_registered", false);
        // Only registered users get a code sent on entry; unregistered users get none until the
        // countdown view is tapped.
        if (registered) {
            //已注册，获取验证码
            SmsToLoginReq smsReq = new SmsToLoginReq();
            smsReq.setPhone(phone);
            smsReq.setBasicInfo(AppConfig.getBasicInfo());
            presenter.requestSmsToLogin(smsReq);
        }
        // The countdown starts in both cases, even when no code request was made.
        mCountdownView.setTotalTime(60);
        mCountdownView.startRun();
        // The name row is hidden for registered users, which matches the login click requiring a
        // nickname only when registered is false.
        mLlUserName.setVisibility(registered ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView() {
        // The login button is enabled only when exactly 4 characters of code are entered; the
        // click handler checks the same length again.
        InputTextHelper.with(this)
                .addView(etVerifyCode)
                .setMain(btnLoginVerify)
                .setListener(inputTextHelper -> etVerifyCode.getContent().length() == 4)
                .build();
    }

    @OnClick({R.id.btn_login_verify, R.id.cv_register_countdown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_verify:
                String smsCode = etVerifyCode.getContent();
                String nickName = mEtUserName.getText().toString();
                // The invite code is optional and is sent exactly as typed, empty or not.
                String inviteCode = mEtInviteCode.getText().toString();
                if (smsCode.length() != 4) {
                    toast(getString(R.string.pls_input_right_captcha));
                    return;
                }
                // A nickname is required only for unregistered users; registered users send
                // whatever the field holds, usually empty.
                if (!registered && StringUtil.isEmpty(nickName)) {
                    toast(getString(R.string.pls_input_nick_name));
                    return;
                }
                SmsLoginReq smsReq = new SmsLoginReq();
                smsReq.setPhone(phone);
                smsReq.setBasicInfo(AppConfig.getBasicInfo());
                smsReq.setNickName(nickName);
                smsReq.setInviteCode(inviteCode);
                smsReq.setSmsCode(smsCode);
                // Loading is shown before the request, and both login callbacks call showComplete
                // to end it.
                showLoading();
                // The answer arrives in onSmsLoginResult, or in showSmsLoginError on failure.
                presenter.requestSmsLogin(smsReq);
                break;

            case R.id.cv_register_countdown:
                // Unlike the login click, this reads the flag fresh from preferences, so a
                // pre-login result from an earlier resend changes which request is sent.
                if ((boolean) SPUtils.get(this, "user_is_registered", false)) {
                    //已注册
                    SmsToLoginReq req = new SmsToLoginReq();
                    req.setPhone(phone);
                    req.setBasicInfo(AppConfig.getBasicInfo());
                    presenter.requestSmsToLogin(req);
                } else {
                    // The pre-login answer comes to onPreLoginResult, which stores the new flag
                    // that the next tap here will read.
                    PreLoginReq req = new PreLoginReq();
                    req.setPhone(phone);
                    req.setBasicInfo(AppConfig.getBasicInfo());
                    presenter.requestPreLogin(req);
                }
                // The countdown restarts at once without waiting for the request result.
                mCountdownView.setTotalTime(60);
                mCountdownView.startRun();
                break;
        }
    }

    @Override
    public void onPreLoginResult(int userStatus, String inviteCode) {
        // Any status other than 1 is stored as unregistered; only status 0 shows the toast. The
        // invite code argument is not used.
        SPUtils.put(this, "user_is_registered", userStatus == 1);
        if (userStatus == 0) {
            // The toast uses the same login_phone_verify string as the phone label.
            toast(R.string.login_phone_verify);
        }
    }

    @Override
    public void showPreLoginError(String error) {

    }

    @Override
    public void onSmsToLoginResult(boolean sendSuccess, String err) {
        // On a failed send the server message is shown; network or request errors go to
        // onSmsToLoginError, which does nothing.
        if (sendSuccess) toast(R.string.login_phone_verify);
        else toast(err);
    }

    @Override
    public void showSmsToLoginError(String err) {

    }

    @Override
    public void onSmsLoginResult(SmsLoginRst rst, String msg) {
        showComplete();
        // A null result ends loading, shows any server message and stays on this screen; otherwise tokens are saved
        // before MainActivity starts so they are there when it opens.
        if (rst != null) {
            SPUtils.put(this, "access_token", rst.getAccessToken());
            SPUtils.put(this, "refresh_token", rst.getRefreshToken());
            Bundle args = new Bundle();
            // The initial password is forwarded to PadMainActivity under user_init_password; a
            // null value is put into the Bundle as is.
            args.putString("user_init_password", rst.getInitPassword());
            startActivity(PadMainActivity.class, args);
        } else if (!StringUtil.isEmpty(msg)) {
            toast(msg);
        }
    }

    @Override
    public void showSmsLoginError(String err) {
        // Only the loading state ends here; the error text is not shown.
        showComplete();
    }

    @Override
    public void onSoftKeyboardOpened(int position) {

    }

    @Override
    public void onSoftKeyboardClosed() {

    }

}
