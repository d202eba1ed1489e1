/*
 * Wires the timetable activity's views from its layout and releases them again. Each lookup fails
 * if its id is missing or the view has another type. The close button is kept in viewIvClose so
 * unbind can remove its listener, which forwards debounced clicks to onClickView. unbind clears
 * every field and throws when run a second time.
 */
package com.daltator.study.treasure.module.customizedTimetable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public class TimetableActivity_ViewBinding implements Unbinder {
  private TimetableActivity target;

  /**
   * Kept only so unbind can detach the click listener from the close button.
   */
  private View viewIvClose;

  @UiThread
  public TimetableActivity_ViewBinding(final TimetableActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a fast double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'mTvYearMonth'", TextView.class);
    target.mLlWeek = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'mLlWeek'", LinearLayout.class);
    // The divider is bound as a plain View, so no cast is needed.
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mRvMonthCourse = Utils.findRequiredViewAsType(source, R.id.rv_month_course, "field 'mRvMonthCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimetableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mIvClose = null;
    target.mTvYearMonth = null;
    target.mLlWeek = null;
    target.mViewDivider = null;
    target.mRvMonthCourse = null;

    // Removing the listener stops the button from reaching the activity through this binding.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
