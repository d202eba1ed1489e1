/*
 * Connects PadVipActivity's annotated fields and click handler to an inflated view tree. The
 * constructor finds each id in source, casts it to the field type, and gives the coupon and close
 * views a debouncing listener that calls onClickView. unbind clears the fields and those two
 * listeners, and a second call throws.
 */
package com.daltator.study.treasure.module.vip.freedom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public class PadVipActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings are already cleared.
   */
  private PadVipActivity target;

  /**
   * Kept only so unbind can later remove the listener attached to this view.
   */
  private View viewLlMyCoupon;

  private View viewIvClose;

  @UiThread
  public PadVipActivity_ViewBinding(final PadVipActivity target, View source) {
    this.target = target;

    View view;
    target.mLlPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_privilege, "field 'mLlPrivilege'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_coupon, "field 'mLlMyCoupon' and method 'onClickView'");
    target.mLlMyCoupon = Utils.castView(view, R.id.ll_my_coupon, "field 'mLlMyCoupon'", LinearLayout.class);
    viewLlMyCoupon = view;
    // Rapid repeated taps collapse into one onClickView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTvVipExplain = Utils.findRequiredViewAsType(source, R.id.tv_vip_explain, "field 'mTvVipExplain'", TextView.class);
    target.mRlMealRed = Utils.findRequiredViewAsType(source, R.id.rl_meal_red, "field 'mRlMealRed'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadVipActivity target = this.target;
    // A repeated unbind stops here instead of failing on the already-null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPrivilege = null;
    target.mLlMyCoupon = null;
    target.mIvClose = null;
    target.mTvVipExplain = null;
    target.mRlMealRed = null;

    // Detaching the listeners stops these views from holding the activity through the captured
    // target.
    viewLlMyCoupon.setOnClickListener(null);
    viewLlMyCoupon = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
