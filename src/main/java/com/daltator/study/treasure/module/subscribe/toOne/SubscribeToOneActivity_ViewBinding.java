/*
 * Connects SubscribeToOneActivity's annotated fields to views in a given root and sends clicks on
 * five views to the activity's onClickView. The constructor looks up each required view by id and
 * assigns it to the target. Each clickable view is also kept in its own field so that unbind can
 * detach its listener. unbind clears the target's fields, then those listeners, and may run only
 * once.
 */
package com.daltator.study.treasure.module.subscribe.toOne;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public class SubscribeToOneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null value to reject a second call.
   */
  private SubscribeToOneActivity target;

  private View ivBackView;

  private View tvCourseView;

  private View tvDateView;

  private View ivSubmitView;

  private View tvSubscribeRecordView;

  @UiThread
  public SubscribeToOneActivity_ViewBinding(final SubscribeToOneActivity target, View source) {
    this.target = target;

    View view;
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    // Views that are both fields and click targets are fetched once, cast for the field, and kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Each debouncing listener forwards to the single onClickView, which branches on the view id,
    // so the same listener body serves every clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views that take no clicks are only looked up and assigned.
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mLlRealName = Utils.findRequiredViewAsType(source, R.id.ll_real_name, "field 'mLlRealName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClickView'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'mTvCourse' and method 'onClickView'");
    target.mTvCourse = Utils.castView(view, R.id.tv_course, "field 'mTvCourse'", TextView.class);
    tvCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mLlCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'mLlCourse'", LinearLayout.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", EditText.class);
    target.mClMark = Utils.findRequiredViewAsType(source, R.id.cl_mark, "field 'mClMark'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'mIvSubmit' and method 'onClickView'");
    target.mIvSubmit = Utils.castView(view, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    ivSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The record link has no field on the activity. Only its listener is set, and the view is kept
    // so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_subscribe_record, "method 'onClickView'");
    tvSubscribeRecordView = view;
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
    SubscribeToOneActivity target = this.target;
    // Throwing here stops a repeated unbind from touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitle = null;
    target.mIvBack = null;
    target.mEtRealName = null;
    target.mLlRealName = null;
    target.mTvDate = null;
    target.mLlDate = null;
    target.mTvCourse = null;
    target.mLlCourse = null;
    target.mTvMark = null;
    target.mClMark = null;
    target.mIvSubmit = null;

    // Listeners are detached after the fields are cleared, using the view references held here
    // rather than the target's fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvCourseView.setOnClickListener(null);
    tvCourseView = null;
    ivSubmitView.setOnClickListener(null);
    ivSubmitView = null;
    tvSubscribeRecordView.setOnClickListener(null);
    tvSubscribeRecordView = null;
  }
}
