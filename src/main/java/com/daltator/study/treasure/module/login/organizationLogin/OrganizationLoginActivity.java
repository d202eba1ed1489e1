/*
 * Shows an account-and-password form and logs in through OrganizationLoginPresenter. A tap on the
 * login image checks the trimmed inputs, starts a loading state and sends an OrganizationLoginReq.
 * The presenter then calls showLoginError or onLoginResult, and both end the loading state. On
 * success the two tokens are saved and the app moves to the main screen. The person and lock icons
 * are enabled only while their own field has focus.
 */
package com.daltator.study.treasure.module.login.organizationLogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.daltator.base.view.ClearEditText;
import com.daltator.base.view.PasswordEditText;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.start.OrganizationLoginReq;
import com.daltator.study.treasure.entity.start.PsdLoginRst;
import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.helper.InputTextHelper;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.organizationLogin.mvp.OrganizationLoginContract;
import com.daltator.study.treasure.module.login.organizationLogin.mvp.OrganizationLoginPresenter;
import com.daltator.study.treasure.module.login.psdLogin.PadPsdLoginActivity;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;

/**
 * Login with an organization account and password.
 */
public class OrganizationLoginActivity extends MvpActivity implements OrganizationLoginContract.View {

    @MvpInject
    OrganizationLoginPresenter presenter;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_person)
    ImageView mIvPerson;
    @BindView(R.id.et_login_account)
    ClearEditText mEtLoginAccount;
    @BindView(R.id.ll_login_person)
    LinearLayout mLlLoginPerson;
    @BindView(R.id.iv_psd_lock)
    ImageView mIvPsdLock;
    @BindView(R.id.et_login_psd)
    PasswordEditText mEtLoginPsd;
    @BindView(R.id.ll_login_psd)
    LinearLayout mLlLoginPsd;
    @BindView(R.id.iv_login)
    ImageView mIvLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_login;
    }

    @Override
    protected void initView() {
        InputTextHelper.with(this).addView(mEtLoginAccount).addView(mEtLoginPsd).setMain(mIvLogin).build();
        // Both icons start disabled because neither field has focus yet; onFocusChange turns each
        // on and off after that.
        mIvPsdLock.setEnabled(false);
        mIvPerson.setEnabled(false);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.iv_login})
    public void onClick(View view) {
        // The sound plays for both buttons, before the id is checked.
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_login:
                // Inputs are trimmed, so an account of only spaces becomes "" and fails the check
                // below.
                String account = mEtLoginAccount.getText().toString().trim();
                String psd = mEtLoginPsd.getText().toString().trim();
                // The account is checked first: with both fields empty, only the account prompt is
                // shown and nothing is sent.
                if (StringUtil.isEmpty(account)) {
                    toast(R.string.pls_input_account);
                } else if (StringUtil.isEmpty(psd)) {
                    toast(R.string.common_password_input);
                } else {
                    OrganizationLoginReq req = new OrganizationLoginReq();
                    req.setAccount(account);
                    req.setPassword(psd);
                    // Besides the typed credentials, the request carries the basic info from
                    // AppConfig.
                    req.setBasicInfo(AppConfig.getBasicInfo());
                    // Loading starts before the request so that each presenter callback has a
                    // state to close with showComplete.
                    showLoading();
                    presenter.requestLogin(req);
                }
                break;
        }
    }

    @OnFocusChange({R.id.et_login_account, R.id.et_login_psd})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_login_account:
                mIvPerson.setEnabled(hasFocus);
                break;
            case R.id.et_login_psd:
                mIvPsdLock.setEnabled(hasFocus);
                break;
        }
    }

    @Override
    public void showLoginError(String message) {
        showComplete();
    }

    @Override
    public void onLoginResult(PsdLoginRst rst, String message) {
        showComplete();
        // With no result, the server message is shown and the user stays on this screen.
        if (rst == null) {
            toast(message);
        } else {
            // Both tokens are stored before navigating. Then the password-login screen is removed
            // from the activity stack, and this one is replaced by the main screen.
            SPUtils.putString(getContext(), "access_token", rst.getAccessToken());
            SPUtils.putString(getContext(), "refresh_token", rst.getRefreshToken());
            ActivityStackManager.getInstance().finishActivity(PadPsdLoginActivity.class);
            startActivityFinish(PadMainActivity.class);
        }
    }
}
