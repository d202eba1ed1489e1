/*
 * Connects ResetPsdActivity's annotated fields to views found in the given source view. Clicks on
 * the countdown and commit views are routed to the activity's onClick, and unbind reverses all of
 * it. Lookups use the required-view helpers, so a missing id or a wrong type fails at bind time
 * instead of leaving a null field.
 */
package com.daltator.study.treasure.module.start.resetPsd;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.view.ClearEditText;
import com.daltator.base.view.CountdownView;
import com.daltator.base.view.PasswordEditText;
import com.daltator.study.treasure.R;

public class ResetPsdActivity_ViewBinding implements Unbinder {
  private ResetPsdActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners even after the
   * activity's fields are nulled.
   */
  private View viewResetCountdown;

  private View viewLoginCommit;

  @UiThread
  public ResetPsdActivity_ViewBinding(final ResetPsdActivity target, View source) {
    this.target = target;

    View view;
    target.tvResetPhone = Utils.findRequiredViewAsType(source, R.id.tv_reset_phone, "field 'tvResetPhone'", TextView.class);
    target.etResetCode = Utils.findRequiredViewAsType(source, R.id.et_reset_code, "field 'etResetCode'", ClearEditText.class);
    target.etResetPsd = Utils.findRequiredViewAsType(source, R.id.et_reset_psd, "field 'etResetPsd'", PasswordEditText.class);
    target.etPsdConfirm = Utils.findRequiredViewAsType(source, R.id.et_psd_confirm, "field 'etPsdConfirm'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.cv_reset_countdown, "field 'cvResetCountdown' and method 'onClick'");
    target.cvResetCountdown = Utils.castView(view, R.id.cv_reset_countdown, "field 'cvResetCountdown'", CountdownView.class);
    viewResetCountdown = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onClick, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'btnLoginCommit' and method 'onClick'");
    target.btnLoginCommit = Utils.castView(view, R.id.btn_login_commit, "field 'btnLoginCommit'", AppCompatButton.class);
    viewLoginCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPsdActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResetPhone = null;
    target.etResetCode = null;
    target.etResetPsd = null;
    target.etPsdConfirm = null;
    target.cvResetCountdown = null;
    target.btnLoginCommit = null;

    // Removing the listeners drops their references to the activity, whose fields were already
    // cleared above.
    viewResetCountdown.setOnClickListener(null);
    viewResetCountdown = null;
    viewLoginCommit.setOnClickListener(null);
    viewLoginCommit = null;
  }
}
