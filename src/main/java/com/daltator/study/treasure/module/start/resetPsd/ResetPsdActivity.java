/*
 * Lets the user reset the password for the phone number stored in preferences. An SMS code is
 * requested as soon as data loads, the code and two password entries are checked locally, and the
 * reset goes through ResetPsdPresenter, whose callbacks start the resend countdown or end the
 * flow. When opened with from_setting true the screen only closes after success. Otherwise it
 * saves the returned tokens, closes the password-login screen and opens the main screen.
 */
package com.daltator.study.treasure.module.start.resetPsd;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.view.ClearEditText;
import com.daltator.base.view.CountdownView;
import com.daltator.base.view.PasswordEditText;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.start.ResetPsdReq;
import com.daltator.study.treasure.entity.start.ResetPsdRst;
import com.daltator.study.treasure.entity.start.SmsToResetPsdReq;
import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.helper.InputTextHelper;
import com.daltator.study.treasure.helper.KeyboardWatcher;
import com.daltator.study.treasure.module.home.main.MainActivity;
import com.daltator.study.treasure.module.login.psdLogin.PadPsdLoginActivity;
import com.daltator.study.treasure.module.start.resetPsd.mvp.ResetPsdContract;
import com.daltator.study.treasure.module.start.resetPsd.mvp.ResetPsdPresenter;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.SPUtils;

public class ResetPsdActivity extends MvpActivity implements KeyboardWatcher.SoftKeyboardStateListener, ResetPsdContract.View {

    @BindView(R.id.tv_reset_phone)
    TextView tvResetPhone;
    @BindView(R.id.et_reset_code)
    ClearEditText etResetCode;
    @BindView(R.id.et_reset_psd)
    PasswordEditText etResetPsd;
    @BindView(R.id.et_psd_confirm)
    PasswordEditText etPsdConfirm;
    @BindView(R.id.cv_reset_countdown)
    CountdownView cvResetCountdown;
    @BindView(R.id.btn_login_commit)
    AppCompatButton btnLoginCommit;

    /**
     * Set from the "from_setting" intent extra, and decides both the button label and what happens
     * after a successful reset.
     */
    private boolean fromSetting = false;
    /**
     * Phone number read from preferences under "user_phone", defaulting to an empty string, and
     * sent with both the SMS request and the reset request.
     */
    private String phone;

    @MvpInject
    ResetPsdPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_psd;
    }

    @Override
    protected void initData() {
        fromSetting = getIntent().getBooleanExtra("from_setting", false);
        if (fromSetting) {
            btnLoginCommit.setText(R.string.str_sure_reset);
        } else {
            btnLoginCommit.setText(R.string.str_sure_reset_and_login);
        }

        // With no saved phone, the label shows only the prompt and the SMS request sent just below
        // carries an empty phone.
        phone = SPUtils.get(this, "user_phone", "").toString();
        tvResetPhone.setText(getResources().getString(R.string.login_phone_verify) + " " + phone);
        sendSmsCode();
    }

    @Override
    protected void initView() {

        // The listener's condition, that all three inputs are non-empty, governs the commit button
        // registered as the main view. Stricter checks on length and equality happen later in
        // submitResetPassword.
        InputTextHelper.with(this)
                .addView(etResetCode)
                .addView(etResetPsd)
                .addView(etPsdConfirm)
                .setMain((View) btnLoginCommit)
                .setListener(helper ->
                        etResetCode.getText().toString().length() != 0
                                && etResetPsd.getText().toString().length() != 0
                                && etPsdConfirm.getText().toString().length() != 0
                ).build();
        // Sets the countdown length to 60, but it only starts running once onSmsResult reports a
        // successful send.
        cvResetCountdown.setTotalTime(60);

    }

    @OnClick({R.id.btn_login_commit, R.id.cv_reset_countdown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_commit: {
                submitResetPassword();
                break;
            }
            case R.id.cv_reset_countdown: {
                sendSmsCode();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RetrofitFactory.getInstance().postInBackground("ForgotPswViewController");
    }

    /**
     * Validates in order and stops at the first failure with a toast. The trimmed code must be
     * exactly four characters, so "123" or "12345" fail. Then both passwords must be non-empty,
     * and then they must be equal.
     */
    private void submitResetPassword() {
        String code = etResetCode.getText().toString().trim();
        String pwd = etResetPsd.getText().toString().trim();
        String pwdConfirm = etPsdConfirm.getText().toString().trim();

        if (code.length() != 4) {
            toast(R.string.pls_input_right_captcha);
            return;
        }

        if (pwd.length() == 0 || pwdConfirm.length() == 0) {
            toast(R.string.input_psd_is_not_empty);
            return;
        }

        if (!pwd.equals(pwdConfirm)) {
            toast(R.string.register_password_input_error);
            return;
        }

        ResetPsdReq req = new ResetPsdReq();
        req.setPhone(phone);
        req.setSmsCode(code);
        req.setPassword(pwd);
        req.setConfirmPassword(pwdConfirm);
        req.setBasicInfo(AppConfig.getBasicInfo());
        // showLoading is paired with showComplete, which both onResetResult and onResetError call,
        // whichever way the request ends.
        showLoading();
        presenter.resetPassword(req);
    }

    private void sendSmsCode() {
        SmsToResetPsdReq req = new SmsToResetPsdReq();
        req.setPhone(phone);
        req.setBasicInfo(AppConfig.getBasicInfo());
        presenter.sendSms(req);
    }

    @Override
    public void onResetResult(ResetPsdRst rst, String message) {
        showComplete();
        if (rst != null) {
            if(fromSetting){
                finish();
            }else {
                // Both tokens are stored because the splash screen routes to the main screen only
                // when both keys exist.
                SPUtils.put(this, "access_token", rst.getAccessToken());
                SPUtils.put(this, "refresh_token", rst.getRefreshToken());
                // Removes the password-login screen from the activity stack before main opens and
                // this screen finishes.
                ActivityStackManager.getInstance().finishActivity(PadPsdLoginActivity.class);
                startActivityFinish(MainActivity.class);
            }
        } else {
            toast(message);
        }
    }

    @Override
    public void onResetError(String message) {
        showComplete();
    }

    @Override
    public void onSmsResult(boolean success, String message) {
        // A successful send starts the countdown; otherwise the returned message is toasted and
        // the countdown stays idle.
        if (success) {
            toast(R.string.login_phone_verify);
            cvResetCountdown.startRun();
        } else {
            toast(message);
        }
    }

    @Override
    public void onSmsError(String message) {

    }

    @Override
    public void onProgressChanged(int keyboardHeight) {

    }

    @Override
    public void onDialogDismissed() {

    }
}
