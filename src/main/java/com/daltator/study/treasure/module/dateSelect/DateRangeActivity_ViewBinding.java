/*
 * Wires DateRangeActivity's annotated fields to views under a given root and routes the commit
 * button's clicks to onClickView. unbind undoes all of this. The constructor must run before the
 * activity uses those fields, and unbind may run only once.
 */
package com.daltator.study.treasure.module.dateSelect;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;

public class DateRangeActivity_ViewBinding implements Unbinder {

  private DateRangeActivity target;

  private View btCommitView;

  @UiThread
  public DateRangeActivity_ViewBinding(final DateRangeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: findRequiredViewAsType fails if the id is absent or the view has
    // the wrong type, and names the field in its message.
    target.mTbDateRange = Utils.findRequiredViewAsType(source, R.id.tb_date_range, "field 'mTbDateRange'", TitleBar.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTvLeftWeek = Utils.findRequiredViewAsType(source, R.id.tv_left_week, "field 'mTvLeftWeek'", TextView.class);
    target.mTvLeftDate = Utils.findRequiredViewAsType(source, R.id.tv_left_date, "field 'mTvLeftDate'", TextView.class);
    target.mTvRightWeek = Utils.findRequiredViewAsType(source, R.id.tv_right_week, "field 'mTvRightWeek'", TextView.class);
    target.mTvRightDate = Utils.findRequiredViewAsType(source, R.id.tv_right_date, "field 'mTvRightDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onClickView'");
    target.mBtCommit = Utils.castView(view, R.id.bt_commit, "field 'mBtCommit'", Button.class);
    // The button view is kept separately so unbind can still remove its click listener after the
    // target's fields are cleared.
    btCommitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateRangeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTbDateRange = null;
    target.mCalendarView = null;
    target.mTvLeftWeek = null;
    target.mTvLeftDate = null;
    target.mTvRightWeek = null;
    target.mTvRightDate = null;
    target.mBtCommit = null;
    target.mTvCurrentDate = null;

    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
