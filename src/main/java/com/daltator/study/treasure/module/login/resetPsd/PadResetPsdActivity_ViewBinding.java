/*
 * Connects PadResetPsdActivity's fields to views found by id in the given source view and routes
 * their events to the activity. Three views send debounced clicks to onClick, three send focus
 * changes to onFocusChange, and the rest are only assigned to fields. Each view that gets a
 * listener is also kept in a private field so unbind can detach it. unbind works once: it clears
 * the target, nulls every bound field, then removes the listeners.
 */
package com.daltator.study.treasure.module.login.resetPsd;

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
import com.daltator.base.view.CountdownView;
import com.daltator.base.view.PasswordEditText;
import com.daltator.study.treasure.R;

public class PadResetPsdActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PadResetPsdActivity target;

  /**
   * Views with listeners are stored separately because unbind nulls the activity's fields first,
   * yet these views still need their listeners removed.
   */
  private View ivBackView;

  private View etLoginCaptchaView;

  private View cvResetCountdownView;

  private View etLoginPsdView;

  private View etLoginConfirmPsdView;

  private View ivLoginView;

  @UiThread
  public PadResetPsdActivity_ViewBinding(final PadResetPsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source, and the text names the field
    // and method for that error. castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing wrapper ignores clicks that follow one another too quickly, before they reach
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'mTvLoginPhone'", TextView.class);
    // Focus changes pass straight through without debouncing, so the activity sees every gain and
    // loss of focus.
    view = Utils.findRequiredView(source, R.id.et_login_captcha, "field 'mEtLoginCaptcha' and method 'onFocusChange'");
    target.mEtLoginCaptcha = Utils.castView(view, R.id.et_login_captcha, "field 'mEtLoginCaptcha'", ClearEditText.class);
    etLoginCaptchaView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.mLlLoginCaptcha = Utils.findRequiredViewAsType(source, R.id.ll_login_captcha, "field 'mLlLoginCaptcha'", LinearLayout.class);
    // The countdown view fills a field and also shares the click handler, where its id selects the
    // SMS request.
    view = Utils.findRequiredView(source, R.id.cv_reset_countdown, "field 'mCvResetCountdown' and method 'onClick'");
    target.mCvResetCountdown = Utils.castView(view, R.id.cv_reset_countdown, "field 'mCvResetCountdown'", CountdownView.class);
    cvResetCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_login_psd, "field 'mEtLoginPsd' and method 'onFocusChange'");
    target.mEtLoginPsd = Utils.castView(view, R.id.et_login_psd, "field 'mEtLoginPsd'", PasswordEditText.class);
    etLoginPsdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.mLlLoginPsd = Utils.findRequiredViewAsType(source, R.id.ll_login_psd, "field 'mLlLoginPsd'", LinearLayout.class);
    target.mIvConfirmLock = Utils.findRequiredViewAsType(source, R.id.iv_confirm_lock, "field 'mIvConfirmLock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_login_confirm_psd, "field 'mEtLoginConfirmPsd' and method 'onFocusChange'");
    target.mEtLoginConfirmPsd = Utils.castView(view, R.id.et_login_confirm_psd, "field 'mEtLoginConfirmPsd'", PasswordEditText.class);
    etLoginConfirmPsdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.mLlLoginConfirmPsd = Utils.findRequiredViewAsType(source, R.id.ll_login_confirm_psd, "field 'mLlLoginConfirmPsd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'mIvLogin' and method 'onClick'");
    target.mIvLogin = Utils.castView(view, R.id.iv_login, "field 'mIvLogin'", ImageView.class);
    ivLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvKey = Utils.findRequiredViewAsType(source, R.id.iv_key, "field 'mIvKey'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadResetPsdActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before anything else, so a later unbind throws even if a
    // step below fails.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvLoginPhone = null;
    target.mEtLoginCaptcha = null;
    target.mLlLoginCaptcha = null;
    target.mCvResetCountdown = null;
    target.mIvLock = null;
    target.mEtLoginPsd = null;
    target.mLlLoginPsd = null;
    target.mIvConfirmLock = null;
    target.mEtLoginConfirmPsd = null;
    target.mLlLoginConfirmPsd = null;
    target.mIvLogin = null;
    target.mIvKey = null;

    // Listener removal uses the stored views, because the activity's own fields were already set
    // to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etLoginCaptchaView.setOnFocusChangeListener(null);
    etLoginCaptchaView = null;
    cvResetCountdownView.setOnClickListener(null);
    cvResetCountdownView = null;
    etLoginPsdView.setOnFocusChangeListener(null);
    etLoginPsdView = null;
    etLoginConfirmPsdView.setOnFocusChangeListener(null);
    etLoginConfirmPsdView = null;
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
  }
}
