/*
 * Binds SignInActivity's fields to views found under a source view and routes clicks on the back,
 * previous-month, next-month and sign views to onViewClick through debouncing listeners. Every
 * lookup is required, so a missing or wrongly typed view makes construction throw. unbind clears
 * the fields and listeners and may run only once.
 */
package com.daltator.study.treasure.module.signIn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.daltator.study.treasure.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners after the target's fields
   * have been nulled.
   */
  private View viewIvBack;

  private View viewTvLastMonth;

  private View viewTvNextMonth;

  private View viewTvSign;

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, which
    // limits double taps reaching onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_last_month, "field 'mTvLastMonth' and method 'onViewClick'");
    target.mTvLastMonth = Utils.castView(view, R.id.tv_last_month, "field 'mTvLastMonth'", TextView.class);
    viewTvLastMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_month, "field 'mTvNextMonth' and method 'onViewClick'");
    target.mTvNextMonth = Utils.castView(view, R.id.tv_next_month, "field 'mTvNextMonth'", TextView.class);
    viewTvNextMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'mTvCurrentMonth'", TextView.class);
    // mViewLine is declared as a plain View, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mClCalendar = Utils.findRequiredViewAsType(source, R.id.cl_calendar, "field 'mClCalendar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onViewClick'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvLastMonth = null;
    target.mTvNextMonth = null;
    target.mTvCurrentMonth = null;
    target.mViewLine = null;
    target.mCalendarView = null;
    target.mClCalendar = null;
    target.mTvSign = null;

    // Removing the listeners drops the views' references to the anonymous listener classes, which
    // hold the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLastMonth.setOnClickListener(null);
    viewTvLastMonth = null;
    viewTvNextMonth.setOnClickListener(null);
    viewTvNextMonth = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
  }
}
