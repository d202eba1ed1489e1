/*
 * Binds SplashActivity's splash image field to the required view in the source and clears it on
 * unbind. A second unbind throws because the target reference is already null.
 */
package com.daltator.study.treasure.module.start.splash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not an AppCompatImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'mImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
