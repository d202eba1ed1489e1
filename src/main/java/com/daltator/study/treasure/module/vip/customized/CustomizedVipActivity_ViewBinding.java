/*
 * Connects CustomizedVipActivity's annotated fields and click handler to an inflated view tree.
 * The constructor looks up each id in source and casts it to the field's declared type. It fails
 * with the quoted field or method name when an id is missing or the type does not match. Four ids
 * also get a debouncing click listener that calls the activity's onClickView. unbind reverses all
 * of this: it nulls the fields, removes those four listeners and forgets the activity. A second
 * unbind throws.
 */
package com.daltator.study.treasure.module.vip.customized;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public class CustomizedVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private CustomizedVipActivity target;

  /**
   * These view references exist only so unbind can remove the listeners it set. Each is assigned
   * in the constructor and cleared in unbind.
   */
  private View viewLlMyCoupon;

  private View viewIvClose;

  private View viewClBuyExperience;

  private View viewClBuyConsult;

  @UiThread
  public CustomizedVipActivity_ViewBinding(final CustomizedVipActivity target, View source) {
    this.target = target;

    View view;
    target.mLlCustomizePrivilege = Utils.findRequiredViewAsType(source, R.id.ll_customize_privilege, "field 'mLlCustomizePrivilege'", LinearLayout.class);
    // Looked up as a plain View first so the same reference can be both cast into the field and
    // given a listener. The description names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.ll_my_coupon, "field 'mLlMyCoupon' and method 'onClickView'");
    target.mLlMyCoupon = Utils.castView(view, R.id.ll_my_coupon, "field 'mLlMyCoupon'", LinearLayout.class);
    viewLlMyCoupon = view;
    // The debouncing listener skips repeat clicks that arrive before the previous one has been
    // handled. A quick double tap therefore calls onClickView once.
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
    // The guideline is bound like any other view, although the activity only reads the price text
    // view among these.
    target.mGlExperienceVer = Utils.findRequiredViewAsType(source, R.id.gl_experience_ver, "field 'mGlExperienceVer'", Guideline.class);
    target.mTvOriginalPriceExperience = Utils.findRequiredViewAsType(source, R.id.tv_original_price_experience, "field 'mTvOriginalPriceExperience'", TextView.class);
    target.mIvBuyExperience = Utils.findRequiredViewAsType(source, R.id.iv_buy_experience, "field 'mIvBuyExperience'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_buy_experience, "field 'mClBuyExperience' and method 'onClickView'");
    target.mClBuyExperience = Utils.castView(view, R.id.cl_buy_experience, "field 'mClBuyExperience'", ConstraintLayout.class);
    viewClBuyExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mRlMealRed = Utils.findRequiredViewAsType(source, R.id.rl_meal_red, "field 'mRlMealRed'", RelativeLayout.class);
    target.mIvConsult = Utils.findRequiredViewAsType(source, R.id.iv_consult, "field 'mIvConsult'", TextView.class);
    target.mRlMealOrange = Utils.findRequiredViewAsType(source, R.id.rl_meal_orange, "field 'mRlMealOrange'", RelativeLayout.class);
    // This id has no field on the activity, so it is only looked up and kept for its listener,
    // never cast.
    view = Utils.findRequiredView(source, R.id.cl_buy_consult, "method 'onClickView'");
    viewClBuyConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizedVipActivity target = this.target;
    // Guards against a double unbind; without it the listener removals below would hit null
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding is marked unbound even if a later
    // step throws.
    this.target = null;

    target.mLlCustomizePrivilege = null;
    target.mLlMyCoupon = null;
    target.mIvClose = null;
    target.mTvVipExplain = null;
    target.mGlExperienceVer = null;
    target.mTvOriginalPriceExperience = null;
    target.mIvBuyExperience = null;
    target.mClBuyExperience = null;
    target.mRlMealRed = null;
    target.mIvConsult = null;
    target.mRlMealOrange = null;

    // Removing each listener drops the anonymous listener that captures the activity, so the views
    // no longer keep it reachable.
    viewLlMyCoupon.setOnClickListener(null);
    viewLlMyCoupon = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewClBuyExperience.setOnClickListener(null);
    viewClBuyExperience = null;
    viewClBuyConsult.setOnClickListener(null);
    viewClBuyConsult = null;
  }
}
