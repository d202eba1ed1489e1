/*
 * Wires PadCaptchaLoginActivity's views into its fields when built with the activity and its root
 * view, and clears them again in unbind. Every lookup is required, so a layout missing any of
 * these ids fails during construction with the field name in the error. The two clickable views
 * are also kept in their own fields, so that unbind can detach their listeners after the
 * activity's fields are nulled.
 */
package com.daltator.study.treasure.module.login.captchaLogin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.view.ClearEditText;
import com.daltator.base.view.CountdownView;
import com.daltator.base.view.VerifyEditText;
import com.daltator.study.treasure.R;

/**
 * Binds PadCaptchaLoginActivity's views and routes both clickable views to onClick.
 */
public class PadCaptchaLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. The listeners reach the activity through the final
   * constructor parameter, not through this field.
   */
  private PadCaptchaLoginActivity target;

  /**
   * Kept separately from target.btnLoginVerify because unbind nulls that field before clearing the
   * listener.
   */
  private View loginButtonView;
  private View countdownView;

  @UiThread
  public PadCaptchaLoginActivity_ViewBinding(final PadCaptchaLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view class, so an id bound to a different view type
    // fails here.
    target.tvVerifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_verify_phone, "field 'tvVerifyPhone'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", VerifyEditText.class);
    // Both clickable views share the target's onClick, which picks the action by view id.
    view = Utils.findRequiredView(source, R.id.btn_login_verify, "field 'btnLoginVerify' and method 'onClick'");
    // castView types the view already found, so a single lookup serves both the field and the
    // click listener.
    target.btnLoginVerify = Utils.castView(view, R.id.btn_login_verify, "field 'btnLoginVerify'", AppCompatButton.class);
    loginButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, limiting duplicate login or resend
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onClick's switch on its id selects the login branch.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.cv_register_countdown, "field 'mCountdownView'", CountdownView.class);
    countdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here the id is the countdown's, so onClick takes the resend branch.
        target.onClick(p0);
      }
    });
    // The remaining fields are bound after the listeners. The order does not matter, because
    // onClick runs only on a later click.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", ClearEditText.class);
    target.mLlUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'mLlUserName'", LinearLayout.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", ClearEditText.class);
  }

  /**
   * Must run once: a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PadCaptchaLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvVerifyPhone = null;
    target.etVerifyCode = null;
    target.btnLoginVerify = null;
    target.mCountdownView = null;
    target.mEtUserName = null;
    target.mLlUserName = null;
    target.mEtInviteCode = null;

    // Listeners are cleared so the views stop holding the listeners that call back into the
    // activity.
    loginButtonView.setOnClickListener(null);
    // Dropping these references lets the binding itself release the views after unbind.
    loginButtonView = null;
    countdownView.setOnClickListener(null);
    countdownView = null;
  }
}
