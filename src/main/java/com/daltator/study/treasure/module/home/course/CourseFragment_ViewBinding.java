/*
 * Wires CourseFragment to its layout. The constructor looks up each required view by id and stores
 * it, with its type cast, in the fragment's fields. The grade row and the customer service icon
 * get click listeners that forward to onClickView. unbind reverses this: it clears the fragment's
 * view fields and removes both listeners, and it may be called only once.
 */
package com.daltator.study.treasure.module.home.course;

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

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.daltator.base.layout.NoScrollViewPager;
import com.daltator.study.treasure.R;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View llGradeView;

  private View customerServiceView;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // If the view is missing or has another type, this lookup throws, and the quoted text names
    // the field in the error.
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", TitleBar.class);
    target.mTvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'mTvGradeName'", TextView.class);
    target.mIvGradeDown = Utils.findRequiredViewAsType(source, R.id.iv_grade_down, "field 'mIvGradeDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'mLlGrade' and method 'onClickView'");
    target.mLlGrade = Utils.castView(view, R.id.ll_grade, "field 'mLlGrade'", LinearLayout.class);
    llGradeView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to the fragment's
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTlCourse = Utils.findRequiredViewAsType(source, R.id.tl_course, "field 'mTlCourse'", TabLayout.class);
    target.mVpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'mVpCourse'", NoScrollViewPager.class);
    target.mIvHomeHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_home_head_bg, "field 'mIvHomeHeadBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "field 'mIvCustomerService' and method 'onClickView'");
    target.mIvCustomerService = Utils.castView(view, R.id.iv_customer_service, "field 'mIvCustomerService'", ImageView.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTvEaseNum = Utils.findRequiredViewAsType(source, R.id.tv_ease_num, "field 'mTvEaseNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second call finds target null and throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.mTbTitle = null;
    target.mTvGradeName = null;
    target.mIvGradeDown = null;
    target.mLlGrade = null;
    target.mTlCourse = null;
    target.mVpCourse = null;
    target.mIvHomeHeadBg = null;
    target.mIvCustomerService = null;
    target.mTvEaseNum = null;

    // Removing the listeners drops their references to the fragment, so the views no longer hold
    // it.
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}
