/*
 * Connects PadPerLoginActivity's annotated fields and handlers to the views under a given root
 * view. The constructor looks up each id, casts it into the matching activity field, and attaches
 * listeners. Clicks on back, next and organization login go to onClickView, and phone-field focus
 * changes go to onFocusChange. Views that carry listeners are also kept in this object's own
 * fields so unbind can detach them. unbind works once; a second call throws.
 */
package com.daltator.study.treasure.module.login.perLogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.view.ClearEditText;
import com.daltator.study.treasure.R;

public class PadPerLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, which is how a repeated unbind is
     * detected.
     */
    private PadPerLoginActivity target;

    private View backView;
    private View phoneInputView;
    private View nextView;
    /**
     * The only reference kept to the organization-login view, since the activity has no field for
     * it.
     */
    private View organizationLoginView;

    @UiThread
    public PadPerLoginActivity_ViewBinding(final PadPerLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the quoted text names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
        // castView fails unless the found view is an ImageView, so the layout must use the
        // declared type.
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // ButterKnife's debouncing listener drops clicks that follow another too quickly, then
        // calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Views without listeners are found and cast in one step and are not kept in this object.
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_login_phone, "field 'mEtLoginPhone' and method 'onFocusChange'");
        target.mEtLoginPhone = Utils.castView(view, R.id.et_login_phone, "field 'mEtLoginPhone'", ClearEditText.class);
        phoneInputView = view;
        // The focus flag is forwarded unchanged, so the activity can mirror it on the phone icon.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        target.mLlLoginPhone = Utils.findRequiredViewAsType(source, R.id.ll_login_phone, "field 'mLlLoginPhone'", LinearLayout.class);
        target.mTvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'mTvLoginTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onClickView'");
        target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Bound for its click only: no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_organization_login, "method 'onClickView'");
        organizationLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PadPerLoginActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mIvLogo = null;
        target.mIvPhone = null;
        target.mEtLoginPhone = null;
        target.mLlLoginPhone = null;
        target.mTvLoginTips = null;
        target.mIvNext = null;

        // Listeners are removed so these views no longer call into the activity after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        phoneInputView.setOnFocusChangeListener(null);
        phoneInputView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        organizationLoginView.setOnClickListener(null);
        organizationLoginView = null;
    }
}
