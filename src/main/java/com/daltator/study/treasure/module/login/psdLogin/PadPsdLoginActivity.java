/*
 * Second login step for a registered number: shows the phone saved by the first step and signs in
 * with a password. initData reads "user_phone" from SPUtils into the phone field, which every
 * login request reuses. A click on the login button builds a PsdLoginReq, shows loading and calls
 * PsdLoginPresenter.login. The presenter answers through onLoginSuccess or onLoginError, and both
 * end the loading state. Other buttons go back, open password reset or switch to captcha login.
 */
package com.daltator.study.treasure.module.login.psdLogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.daltator.base.view.PasswordEditText;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.start.PsdLoginReq;
import com.daltator.study.treasure.entity.start.PsdLoginRst;
import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.helper.InputTextHelper;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.captchaLogin.PadCaptchaLoginActivity;
import com.daltator.study.treasure.module.login.psdLogin.mvp.PsdLoginContract;
import com.daltator.study.treasure.module.login.psdLogin.mvp.PsdLoginPresenter;
import com.daltator.study.treasure.module.login.resetPsd.PadResetPsdActivity;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.SPUtils;

public class PadPsdLoginActivity extends MvpActivity implements PsdLoginContract.View {
    @MvpInject
    PsdLoginPresenter presenter;
    /**
     * Read once in initData from the value the phone step saved; it is not read again on resume.
     */
    private String phone;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_login_phone)
    TextView mTvLoginPhone;
    @BindView(R.id.iv_psd_lock)
    ImageView mIvPsdLock;
    @BindView(R.id.et_login_psd)
    PasswordEditText mEtLoginPsd;
    @BindView(R.id.ll_login_psd)
    LinearLayout mLlLoginPsd;
    @BindView(R.id.iv_login)
    ImageView mIvLogin;
    @BindView(R.id.tv_login_verify)
    AppCompatTextView mTvLoginVerify;
    @BindView(R.id.tv_login_forget)
    AppCompatTextView mTvLoginForget;

    @Override
    protected void initData() {
        phone = SPUtils.get(this, "user_phone", "").toString();
        // The shown text is the label resource, one space, then the saved number.
        mTvLoginPhone.setText(getResources().getString(R.string.login_phone_text) + " " + phone);
        // The lock icon starts disabled and then tracks the password field's focus through
        // onFocusChange.
        mIvPsdLock.setEnabled(false);
    }

    @Override
    protected void initView() {
        // Unlike the phone step, the helper gets no check listener here.
        InputTextHelper.with(this)
                .addView(mEtLoginPsd)
                .setMain(mIvLogin)
                .build();
    }

    @OnFocusChange(R.id.et_login_psd)
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_login_psd:
                mIvPsdLock.setEnabled(hasFocus);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pad_psd_login;
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume on every resume, including returns from the reset or captcha
        // screens.
        RetrofitFactory.getInstance().postInBackground("XXB.PasswordLoginViewController");
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.tv_login_forget, R.id.tv_login_verify, R.id.iv_login})
    public void onViewClicked(View v) {
        SoundHelper.playButtonSound();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_forget://找回密码
                startActivity(PadResetPsdActivity.class);
                break;
            case R.id.tv_login_verify://验证码登录
                startActivity(PadCaptchaLoginActivity.class);
                break;
            case R.id.iv_login://密码登录
                // The password is sent as typed, without trimming, along with the phone from
                // initData and AppConfig's basic info.
                String password = mEtLoginPsd.getText().toString();
                PsdLoginReq req = new PsdLoginReq();
                req.setPhone(phone);
                req.setBasicInfo(AppConfig.getBasicInfo());
                req.setPassword(password);
                // Cleared in onLoginSuccess or onLoginError.
                showLoading();
                presenter.login(req);
                break;
        }
    }

    @Override
    public void onLoginSuccess(PsdLoginRst rst, String message) {
        showComplete();
        // A null result is treated as failure even on this success callback, and the server
        // message is shown as a toast instead.
        if (rst != null) {
            // Both tokens are stored before PadMainActivity is opened.
            SPUtils.put(getContext(), "access_token", rst.getAccessToken());
            SPUtils.put(getContext(), "refresh_token", rst.getRefreshToken());

            // ActivityStackManager is called with this class as its argument before
            // PadMainActivity is opened through startActivityFinish.
            ActivityStackManager.getInstance().finishAllActivities(PadPsdLoginActivity.class);
            startActivityFinish(PadMainActivity.class);
        } else {
            toast(message);
        }
    }

    @Override
    public void onLoginError(String s) {
        // Only ends the loading state; s is not shown.
        showComplete();
    }
}
