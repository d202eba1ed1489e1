/*
 * Lets a user set a new password for the phone number stored in preferences, in one of two modes
 * chosen by the "from_setting" intent extra. initData reads the mode and the phone number; outside
 * the settings flow it asks the presenter for an SMS code at once, and the countdown view can
 * request the code again. submitReset checks the inputs and sends the reset request. The
 * presenter's callbacks then end the loading state and either close the screen in settings mode or
 * store the returned tokens and open the main screen.
 */
package com.daltator.study.treasure.module.login.resetPsd;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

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
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.resetPsd.mvp.ResetPsdContract;
import com.daltator.study.treasure.module.login.resetPsd.mvp.ResetPsdPresenter;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.SPUtils;

public class PadResetPsdActivity extends MvpActivity implements ResetPsdContract.View {

    @MvpInject
    ResetPsdPresenter presenter;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_login_phone)
    TextView mTvLoginPhone;
    @BindView(R.id.et_login_captcha)
    ClearEditText mEtLoginCaptcha;
    @BindView(R.id.ll_login_captcha)
    LinearLayout mLlLoginCaptcha;
    @BindView(R.id.cv_reset_countdown)
    CountdownView mCvResetCountdown;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.et_login_psd)
    PasswordEditText mEtLoginPsd;
    @BindView(R.id.ll_login_psd)
    LinearLayout mLlLoginPsd;
    @BindView(R.id.iv_confirm_lock)
    ImageView mIvConfirmLock;
    @BindView(R.id.et_login_confirm_psd)
    PasswordEditText mEtLoginConfirmPsd;
    @BindView(R.id.ll_login_confirm_psd)
    LinearLayout mLlLoginConfirmPsd;
    @BindView(R.id.iv_login)
    ImageView mIvLogin;
    @BindView(R.id.iv_key)
    ImageView mIvKey;

    /**
     * Set in initData from the "from_setting" extra; when true, a successful reset only closes
     * this screen instead of signing the user in.
     */
    private boolean fromSetting = false;
    /**
     * Read from the preferences key "user_phone" and sent with both the SMS request and the reset
     * request; it is the empty string when nothing was stored.
     */
    private String phone;

    @OnClick({
            R.id.iv_back,
            R.id.iv_login,
            R.id.cv_reset_countdown
    })
    public void onClick(View view) {
        // The button sound plays for every bound click, before the view id selects the action.
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_login:
                submitReset();
                break;
            case R.id.cv_reset_countdown:
                requestSmsCode();
                break;
        }
    }

    @OnFocusChange({
            R.id.et_login_captcha,
            R.id.et_login_psd,
            R.id.et_login_confirm_psd
    })
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_login_captcha:
                // Each field's icon is enabled only while that field has focus; initData starts
                // with all three icons disabled.
                mIvKey.setEnabled(hasFocus);
                break;
            case R.id.et_login_psd:
                mIvLock.setEnabled(hasFocus);
                break;
            case R.id.et_login_confirm_psd:
                mIvConfirmLock.setEnabled(hasFocus);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen posts the same name string through
        // the shared client.
        RetrofitFactory.getInstance().postInBackground("XXB.ResetPasswordViewController");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pad_reset_psd;
    }

    @Override
    protected void initView() {
        // The listener returns true only when all three fields hold at least one character.
        // Lengths here are untrimmed, so a field of only spaces counts as filled; submitReset
        // trims and rejects such input later.
        InputTextHelper.with(this)
                .addView(mEtLoginCaptcha)
                .addView(mEtLoginPsd)
                .addView(mEtLoginConfirmPsd)
                .setMainView(mIvLogin)
                .setListener(helper -> mEtLoginCaptcha.getText().toString().length() != 0
                        && mEtLoginPsd.getText().toString().length() != 0
                        && mEtLoginConfirmPsd.getText().toString().length() != 0)
                .build();
        // The total is set here, before onSmsResult can start the countdown.
        mCvResetCountdown.setTotalTime(60);
    }

    @Override
    protected void initData() {
        fromSetting = getIntent().getBooleanExtra("from_setting", false);
        mTvTitle.setText(fromSetting ? R.string.str_sure_reset : R.string.str_sure_reset_and_login);
        // toString() on the stored value, which falls back to "" when the key is missing.
        phone = SPUtils.get(this, "user_phone", "").toString();
        mTvLoginPhone.setText(getResources().getString(fromSetting ? R.string.login_verify_send_phone : R.string.login_phone_verify) + " " + phone);
        // Outside the settings flow the verification code is sent right away
        if (!fromSetting) {
            requestSmsCode();
        }
        mIvLock.setEnabled(false);
        mIvConfirmLock.setEnabled(false);
        mIvKey.setEnabled(false);
    }

    private void requestSmsCode() {
        SmsToResetPsdReq mRequest = new SmsToResetPsdReq();
        mRequest.setPhone(phone);
        mRequest.setBasicInfo(AppConfig.getBasicInfo());
        presenter.sendResetSms(mRequest);
    }

    private void submitReset() {
        String captcha = mEtLoginCaptcha.getText().toString().trim();
        String psd = mEtLoginPsd.getText().toString().trim();
        String confirmPsd = mEtLoginConfirmPsd.getText().toString().trim();
        // Checks run in order and stop at the first failure. For example, a captcha of " 123 "
        // trims to "123" with length 3, so only the captcha toast shows and no request is sent.
        if (captcha.length() != 4) {
            toast(R.string.pls_input_right_captcha);
            return;
        }
        // Both trimmed passwords must be non-empty and equal; "abc " and "abc" pass because both
        // trim to "abc".
        if (psd.length() == 0 || confirmPsd.length() == 0) {
            toast(R.string.input_psd_is_not_empty);
            return;
        }
        if (!psd.equals(confirmPsd)) {
            toast(R.string.register_password_input_error);
            return;
        }

        ResetPsdReq mRequest = new ResetPsdReq();
        mRequest.setPhone(phone);
        mRequest.setSmsCode(captcha);
        mRequest.setPassword(psd);
        mRequest.setConfirmPassword(confirmPsd);
        mRequest.setBasicInfo(AppConfig.getBasicInfo());
        // Loading is shown only after validation passes; onResetSuccess and onResetError both call
        // showComplete to end it.
        showLoading();
        presenter.resetPassword(mRequest);
    }

    @Override
    public void onSmsResult(boolean success, String message) {
        if (success) {
            toast(R.string.login_phone_verify);
            // The countdown starts only after the server accepts the SMS request; on failure the
            // server's message is shown instead.
            mCvResetCountdown.startRun();
        } else {
            toast(message);
        }
    }

    @Override
    public void onSmsError(String message) {
    }

    @Override
    public void onResetSuccess(ResetPsdRst rst, String message) {
        showComplete();
        // A null result counts as failure even on the success callback, and the message is shown.
        if (rst != null) {
            if (fromSetting) {
                finish();
            } else {
                // The tokens are saved before the stack is cleared and the main screen opens.
                SPUtils.put(getContext(), "access_token", rst.getAccessToken());
                SPUtils.put(getContext(), "refresh_token", rst.getRefreshToken());
                ActivityStackManager.getInstance().finishAllActivities(PadResetPsdActivity.class);
                startActivityFinish(PadMainActivity.class);
            }
        } else {
            toast(message);
        }
    }

    @Override
    public void onResetError(String message) {
        // Only ends the loading state; no message is shown.
        showComplete();
    }
}
