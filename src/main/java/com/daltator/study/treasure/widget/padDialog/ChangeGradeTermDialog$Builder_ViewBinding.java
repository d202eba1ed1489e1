/*
 * Binds the grade-and-term dialog builder's fields to views in an inflated layout, and routes
 * clicks on the three grade-name labels and the close icon to the builder's onClickView. The
 * constructor looks up each view by id, assigns it to the builder field of the same name, and
 * keeps the four clickable views in its own fields. unbind reverses this: it clears the builder's
 * view fields and detaches those four listeners. Because target is nulled, a second unbind throws
 * instead of running twice.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class ChangeGradeTermDialog$Builder_ViewBinding implements Unbinder {
    /**
     * Builder whose fields are filled; set to null by unbind, which marks the binding as released.
     */
    private ChangeGradeTermDialog.Builder target;

    /**
     * Clickable views kept here only so unbind can remove their click listeners later.
     */
    private View viewClose;

    private View viewGradeName1;

    private View viewGradeName2;

    private View viewGradeName3;

    @UiThread
    public ChangeGradeTermDialog$Builder_ViewBinding(final ChangeGradeTermDialog.Builder target,
            View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType fails with an exception naming the field if the id
        // is missing from the layout or has another type.
        target.mIvGradeBg = Utils.findRequiredViewAsType(source, R.id.iv_grade_bg, "field 'mIvGradeBg'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_grade_name_1, "field 'mTvGradeName1' and method 'onClickView'");
        target.mTvGradeName1 = Utils.castView(view, R.id.tv_grade_name_1, "field 'mTvGradeName1'", TextView.class);
        viewGradeName1 = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled, so a quick double tap triggers onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_grade_name_2, "field 'mTvGradeName2' and method 'onClickView'");
        target.mTvGradeName2 = Utils.castView(view, R.id.tv_grade_name_2, "field 'mTvGradeName2'", TextView.class);
        viewGradeName2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_grade_name_3, "field 'mTvGradeName3' and method 'onClickView'");
        target.mTvGradeName3 = Utils.castView(view, R.id.tv_grade_name_3, "field 'mTvGradeName3'", TextView.class);
        viewGradeName3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mRvTerm = Utils.findRequiredViewAsType(source, R.id.rv_term, "field 'mRvTerm'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeGradeTermDialog.Builder target = this.target;
        // Guards against double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGradeBg = null;
        target.mTvTitle = null;
        target.mTvGradeName1 = null;
        target.mTvGradeName2 = null;
        target.mTvGradeName3 = null;
        target.mRvTerm = null;
        target.mIvClose = null;

        // Removing the listeners drops the anonymous classes' reference to the builder, so the
        // views no longer keep it reachable.
        viewGradeName1.setOnClickListener(null);
        viewGradeName1 = null;
        viewGradeName2.setOnClickListener(null);
        viewGradeName2 = null;
        viewGradeName3.setOnClickListener(null);
        viewGradeName3 = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
