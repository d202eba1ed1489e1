/*
 * Binds the views of PadStudyFragment's layout into its fields, and wires clicks on the back
 * button, the wrong-question entry, both chapter arrows and the book name into its onClickView.
 * unbind reverses all of it. It must run on the UI thread once the fragment's view exists, and
 * unbind may be called only once.
 */
package com.daltator.study.treasure.module.home.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public class PadStudyFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private PadStudyFragment target;
    /**
     * The five clickable views are kept only so that unbind can detach their listeners.
     */
    private View ivBackView;
    private View tvWrongQuestionSetView;
    private View ivSelectLeftView;
    private View ivSelectRightView;
    private View tvBookNameView;

    @UiThread
    public PadStudyFragment_ViewBinding(final PadStudyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and its message names both
        // the field and the click method. castView then checks the type.
        view = Utils.findRequiredView(source, R.id.iv_back,
                "field 'mIvBack' and method 'onClickView'");
        target.mIvBack = Utils.castView(view, R.id.iv_back,
                "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap cannot, for
        // example, open PadWrongQuesActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.mRlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view,
                "field 'mRlTopView'", RelativeLayout.class);
        target.mRvChapter = Utils.findRequiredViewAsType(source, R.id.rv_chapter,
                "field 'mRvChapter'", RecyclerView.class);
        target.mLlBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view,
                "field 'mLlBottomView'", LinearLayout.class);
        target.mRvPeriod = Utils.findRequiredViewAsType(source, R.id.rv_period,
                "field 'mRvPeriod'", RecyclerView.class);
        target.mLlLeftView = Utils.findRequiredViewAsType(source, R.id.ll_left_view,
                "field 'mLlLeftView'", LinearLayout.class);
        target.mRvMangoCourse = Utils.findRequiredViewAsType(source, R.id.rv_mango_course,
                "field 'mRvMangoCourse'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_wrong_question_set,
                "field 'mTvWrongQuestionSet' and method 'onClickView'");
        target.mTvWrongQuestionSet = Utils.castView(view, R.id.tv_wrong_question_set,
                "field 'mTvWrongQuestionSet'", TextView.class);
        tvWrongQuestionSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.mHsvScrollView = Utils.findRequiredViewAsType(source, R.id.hsv_scroll_view,
                "field 'mHsvScrollView'", HorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_select_left,
                "field 'mIvSelectLeft' and method 'onClickView'");
        target.mIvSelectLeft = Utils.castView(view, R.id.iv_select_left,
                "field 'mIvSelectLeft'", ImageView.class);
        ivSelectLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_right,
                "field 'mIvSelectRight' and method 'onClickView'");
        target.mIvSelectRight = Utils.castView(view, R.id.iv_select_right,
                "field 'mIvSelectRight'", ImageView.class);
        ivSelectRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_book_name,
                "field 'mTvBookName' and method 'onClickView'");
        target.mTvBookName = Utils.castView(view, R.id.tv_book_name,
                "field 'mTvBookName'", TextView.class);
        tvBookNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    /**
     * Subclasses must call this. target is cleared before anything else so a repeated call fails
     * fast. Nulling the fields stops the fragment from holding destroyed views. Removing the
     * listeners stops the views from holding the fragment through the anonymous listeners.
     */
    @CallSuper
    @Override
    public void unbind() {
        PadStudyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mRlTopView = null;
        target.mRvChapter = null;
        target.mLlBottomView = null;
        target.mRvPeriod = null;
        target.mLlLeftView = null;
        target.mRvMangoCourse = null;
        target.mTvWrongQuestionSet = null;
        target.mHsvScrollView = null;
        target.mIvSelectLeft = null;
        target.mIvSelectRight = null;
        target.mTvBookName = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvWrongQuestionSetView.setOnClickListener(null);
        tvWrongQuestionSetView = null;
        ivSelectLeftView.setOnClickListener(null);
        ivSelectLeftView = null;
        ivSelectRightView.setOnClickListener(null);
        ivSelectRightView = null;
        tvBookNameView.setOnClickListener(null);
        tvBookNameView = null;
    }
}
