/*
 * Connects the single-date dialog builder's fields to views under a given root and sends debounced
 * commit-button clicks to its onClickView. Every lookup is required, so the layout must contain
 * each id. unbind clears the fields, detaches the listener and may run only once.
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

public final class DateSelectDialog$Builder_ViewBinding implements Unbinder {

    private DateSelectDialog.Builder target;

    /**
     * Held so unbind can remove the click listener.
     */
    private View commitButtonView;

    @UiThread
    public DateSelectDialog$Builder_ViewBinding(DateSelectDialog.Builder target, View source) {
        this.target = target;

        target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mTvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'mTvSelectTitle'", TextView.class);
        target.mTvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'mTvSelectDate'", TextView.class);
        View view;
        // Fetched as a View first because it is both a field and a click source, then cast to
        // Button.
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onClickView'");
        target.mBtCommit = Utils.castView(view, R.id.bt_commit, "field 'mBtCommit'", Button.class);
        commitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DateSelectDialog.Builder target = this.target;
        // Throws on a second call, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCurrentDate = null;
        target.mCalendarView = null;
        target.mTvSelectTitle = null;
        target.mTvSelectDate = null;
        target.mBtCommit = null;

        commitButtonView.setOnClickListener(null);
        commitButtonView = null;
    }
}
