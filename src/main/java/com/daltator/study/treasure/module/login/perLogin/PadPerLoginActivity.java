/*
 * Collects a phone number as the first login step and asks the server whether it is registered. A
 * click on the next button validates the trimmed input and saves it under "user_phone" in SPUtils.
 * It then shows a loading state and calls LoginPresenter.preLogin. The presenter answers through
 * onRegisterChecked or onError2, and both end the loading state. A registered number leads to
 * PadPsdLoginActivity, which reads the saved phone back; any other answer leads to
 * PadCaptchaLoginActivity.
 */
package com.daltator.study.treasure.module.login.perLogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.daltator.base.view.ClearEditText;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.start.PreLoginReq;
import com.daltator.study.treasure.helper.InputTextHelper;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.login.captchaLogin.PadCaptchaLoginActivity;
import com.daltator.study.treasure.module.login.organizationLogin.OrganizationLoginActivity;
import com.daltator.study.treasure.module.login.perLogin.mvp.LoginContract;
import com.daltator.study.treasure.module.login.perLogin.mvp.LoginPresenter;
import com.daltator.study.treasure.module.login.psdLogin.PadPsdLoginActivity;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;

public class PadPerLoginActivity extends MvpActivity implements LoginContract.View {
    @MvpInject
    LoginPresenter presenter;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.et_login_phone)
    ClearEditText mEtLoginPhone;
    @BindView(R.id.ll_login_phone)
    LinearLayout mLlLoginPhone;
    @BindView(R.id.tv_login_tips)
    TextView mTvLoginTips;
    @BindView(R.id.iv_next)
    ImageView mIvNext;

    @Override
    protected void initData() {
        // The phone icon starts disabled and afterwards only follows focus changes on the input,
        // see onFocusChange.
        mIvPhone.setEnabled(false);
    }

    @Override
    protected void initView() {
        // The helper gets the input, the next button as its main view, and a check on the raw text
        // length. The click handler trims first, so an 11-digit entry with a trailing space gives
        // 12 and fails this check, yet passes the click check.
        InputTextHelper.with(this).addView(mEtLoginPhone).setMain(mIvNext).setListener(input -> mEtLoginPhone.getText().toString().length() == 11).build();
    }

    @OnClick({R.id.iv_back, R.id.iv_next, R.id.tv_organization_login})
    public void onClickView(View v) {
        SoundHelper.playButtonSound();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_next:
                String phone = mEtLoginPhone.getText().toString().trim();
                // Anything other than exactly 11 characters after trimming, such as a 10-digit
                // entry, gets a toast and sends no request.
                if (StringUtil.isEmpty(phone) || phone.length() != 11) {
                    toast(R.string.common_phone_input_error);
                    return;
                }
                // Saved before the request so PadPsdLoginActivity can read it in initData; it
                // stays stored even if the request fails.
                SPUtils.put(this, "user_phone", phone);

                PreLoginReq req = new PreLoginReq();
                req.setPhone(phone);
                req.setBasicInfo(AppConfig.getBasicInfo());
                // Loading is cleared in onRegisterChecked or onError2, whichever the presenter
                // calls.
                showLoading();
                presenter.preLogin(req);
                break;
            case R.id.tv_organization_login://机构登录
                startActivity(OrganizationLoginActivity.class);
                break;
        }
    }

    @OnFocusChange(R.id.et_login_phone)
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_login_phone:
                // The icon is enabled while the phone field has focus and disabled when it loses
                // it.
                mIvPhone.setEnabled(hasFocus);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pad_per_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRegisterChecked(int isRegister) {
        // Only the exact value 1 counts as registered; 0, 2 or any other value stores false and
        // routes to captcha login.
        SPUtils.put(this, "user_is_registered", isRegister == 1);
        if (isRegister == 1) {
            startActivity(PadPsdLoginActivity.class);
        } else {
            startActivity(PadCaptchaLoginActivity.class);
        }

        showComplete();
    }

    @Override
    public void onError2(String s) {
        // The message s is not shown; only the loading state ends.
        showComplete();
    }
}
