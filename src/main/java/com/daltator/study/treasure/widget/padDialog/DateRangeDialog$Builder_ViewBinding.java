/*
 * Wires the range dialog builder's fields to views inside a given root view and routes
 * commit-button clicks to its onClickView, and unbind reverses this. The constructor must run
 * after the layout exists, because each lookup is required and fails if its id is absent. unbind
 * may be called only once.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.daltator.study.treasure.R;

public final class DateRangeDialog$Builder_ViewBinding implements Unbinder {

    private DateRangeDialog.Builder target;

    /**
     * Kept only so unbind can detach the click listener after the target reference has been
     * cleared.
     */
    private View commitButtonView;

    @UiThread
    public DateRangeDialog$Builder_ViewBinding(DateRangeDialog.Builder target, View source) {
        this.target = target;

        target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mTvLeftWeek = Utils.findRequiredViewAsType(source, R.id.tv_left_week, "field 'mTvLeftWeek'", TextView.class);
        target.mTvLeftDate = Utils.findRequiredViewAsType(source, R.id.tv_left_date, "field 'mTvLeftDate'", TextView.class);
        target.mTvRightWeek = Utils.findRequiredViewAsType(source, R.id.tv_right_week, "field 'mTvRightWeek'", TextView.class);
        target.mTvRightDate = Utils.findRequiredViewAsType(source, R.id.tv_right_date, "field 'mTvRightDate'", TextView.class);
        View view;
        // The commit button is looked up once as a plain View and then cast, because the same view
        // serves as both the field and the click source.
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onClickView'");
        target.mBtCommit = Utils.castView(view, R.id.bt_commit, "field 'mBtCommit'", Button.class);
        commitButtonView = view;
        // Clicks go through a debouncing listener, so rapid repeated taps do not each reach
        // onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DateRangeDialog.Builder target = this.target;
        // A second unbind finds target null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCurrentDate = null;
        target.mCalendarView = null;
        target.mTvLeftWeek = null;
        target.mTvLeftDate = null;
        target.mTvRightWeek = null;
        target.mTvRightDate = null;
        target.mBtCommit = null;

        commitButtonView.setOnClickListener(null);
        commitButtonView = null;
    }
}
