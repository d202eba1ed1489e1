/*
 * Connects PadPsdLoginActivity's annotated fields and handlers to the views under a root view. The
 * constructor finds each id and casts it into the activity field. Clicks on back, login, captcha
 * login and forgotten password go to onViewClicked, and focus changes on the password field go to
 * onFocusChange. The five views with listeners are also kept here so unbind can detach them after
 * it clears all eight activity fields. A second unbind throws.
 */
package com.daltator.study.treasure.module.login.psdLogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.view.PasswordEditText;
import com.daltator.study.treasure.R;

public class PadPsdLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it to refuse a second call.
     */
    private PadPsdLoginActivity target;

    private View backView;
    private View loginView;
    private View verifyLoginView;
    private View passwordInputView;
    private View forgetPasswordView;

    @UiThread
    public PadPsdLoginActivity_ViewBinding(final PadPsdLoginActivity target, View source) {
        this.target = target;

        View view;
        // Throws if iv_back is absent from source, naming the field and method in the message;
        // each required lookup below behaves the same way.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        // castView fails unless the view is an ImageView, so the layout must match the declared
        // types.
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // The four click listeners all call onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no listener are fetched and cast in one step and are not kept in this object.
        target.mTvLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'mTvLoginPhone'", TextView.class);
        target.mIvPsdLock = Utils.findRequiredViewAsType(source, R.id.iv_psd_lock, "field 'mIvPsdLock'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_login_psd, "field 'mEtLoginPsd' and method 'onFocusChange'");
        // The layout view must be a PasswordEditText for this cast to succeed.
        target.mEtLoginPsd = Utils.castView(view, R.id.et_login_psd, "field 'mEtLoginPsd'", PasswordEditText.class);
        passwordInputView = view;
        // The focus flag is forwarded unchanged, so the activity's lock icon follows the field's
        // focus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        target.mLlLoginPsd = Utils.findRequiredViewAsType(source, R.id.ll_login_psd, "field 'mLlLoginPsd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_login, "field 'mIvLogin' and method 'onViewClicked'");
        target.mIvLogin = Utils.castView(view, R.id.iv_login, "field 'mIvLogin'", ImageView.class);
        loginView = view;
        // The login button's view is kept in loginView so unbind can remove this listener later.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both text links need matching AppCompatTextView views, and each is stored in its own
        // field for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_login_verify, "field 'mTvLoginVerify' and method 'onViewClicked'");
        target.mTvLoginVerify = Utils.castView(view, R.id.tv_login_verify, "field 'mTvLoginVerify'", AppCompatTextView.class);
        verifyLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'mTvLoginForget' and method 'onViewClicked'");
        target.mTvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'mTvLoginForget'", AppCompatTextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PadPsdLoginActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are nulled so the activity no longer holds these views after unbinding.
        target.mIvBack = null;
        target.mTvLoginPhone = null;
        target.mIvPsdLock = null;
        target.mEtLoginPsd = null;
        target.mLlLoginPsd = null;
        target.mIvLogin = null;
        target.mTvLoginVerify = null;
        target.mTvLoginForget = null;

        // Each listener is detached before its reference is dropped, so these views stop calling
        // into the activity.
        backView.setOnClickListener(null);
        backView = null;
        passwordInputView.setOnFocusChangeListener(null);
        passwordInputView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        verifyLoginView.setOnClickListener(null);
        verifyLoginView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
    }
}
