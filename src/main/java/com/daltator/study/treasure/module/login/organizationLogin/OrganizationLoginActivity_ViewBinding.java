/*
 * Connects OrganizationLoginActivity's annotated fields and handlers to the views in its layout,
 * using Butter Knife helpers. The constructor finds each required view by id, casts it to the
 * field's type and stores it in the activity. It then attaches click listeners for the back and
 * login images and focus listeners for the two text fields, all forwarding to the activity's
 * onClick and onFocusChange. unbind undoes this and may be called only once.
 */
package com.daltator.study.treasure.module.login.organizationLogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.view.ClearEditText;
import com.daltator.base.view.PasswordEditText;
import com.daltator.study.treasure.R;

public class OrganizationLoginActivity_ViewBinding implements Unbinder {
  private OrganizationLoginActivity target;

  /**
   * Only views that carry a listener are kept, so that unbind can detach those listeners; the
   * others are reached through the activity's fields.
   */
  private View ivBackView;

  private View etLoginAccountView;

  private View etLoginPsdView;

  private View ivLoginView;

  @UiThread
  public OrganizationLoginActivity_ViewBinding(final OrganizationLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id, and castView fails if the view
    // is not of the field's type. The strings only name the field in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been fully dispatched, then forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'mIvPerson'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_login_account, "field 'mEtLoginAccount' and method 'onFocusChange'");
    target.mEtLoginAccount = Utils.castView(view, R.id.et_login_account, "field 'mEtLoginAccount'", ClearEditText.class);
    etLoginAccountView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.mLlLoginPerson = Utils.findRequiredViewAsType(source, R.id.ll_login_person, "field 'mLlLoginPerson'", LinearLayout.class);
    target.mIvPsdLock = Utils.findRequiredViewAsType(source, R.id.iv_psd_lock, "field 'mIvPsdLock'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'mIvLogin' and method 'onClick'");
    target.mIvLogin = Utils.castView(view, R.id.iv_login, "field 'mIvLogin'", ImageView.class);
    ivLoginView = view;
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
    OrganizationLoginActivity target = this.target;
    // Clearing target first makes any second call throw here, so fields and listeners are released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvPerson = null;
    target.mEtLoginAccount = null;
    target.mLlLoginPerson = null;
    target.mIvPsdLock = null;
    target.mEtLoginPsd = null;
    target.mLlLoginPsd = null;
    target.mIvLogin = null;

    // Listeners are removed so the views no longer hold this binding's anonymous classes, and
    // through them the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etLoginAccountView.setOnFocusChangeListener(null);
    etLoginAccountView = null;
    etLoginPsdView.setOnFocusChangeListener(null);
    etLoginPsdView = null;
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
  }
}
