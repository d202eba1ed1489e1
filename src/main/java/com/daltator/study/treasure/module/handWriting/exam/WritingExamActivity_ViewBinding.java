/*
 * Connects WritingExamActivity's view fields and click handling to a layout through ButterKnife's
 * Unbinder. The constructor looks up each required view in source by resource id and stores it in
 * the activity's field. It routes clicks on the close, tool, save, finish, judging, navigation,
 * answer-sheet and help views to the activity's single onClickView method. unbind reverses this by
 * clearing the activity fields and detaching every listener, and it may run only once per binding.
 */
package com.daltator.study.treasure.module.handWriting.exam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.widget.myDoodle.MyDoodleGroupView;
import com.daltator.study.treasure.widget.myDoodle.MyDoodleScrollView;
import com.daltator.study.treasure.widget.myDoodle.MyDoodleView;
import com.daltator.study.treasure.widget.myDoodle.MyWebViewGroupView;

public class WritingExamActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared first in unbind; a null value marks the binding as
     * released, which is how a second unbind is detected.
     */
    private WritingExamActivity target;
    /**
     * The clickable views are kept here, apart from the activity's fields, so unbind can still
     * detach their listeners after it has nulled those fields.
     */
    private View viewIvClose;
    private View viewLlEraser;
    private View viewLlDelete;

    private View viewLlPaint;
    private View viewBtFinish;
    private View viewBtSave;
    private View viewBtJudgeDetails;
    private View viewBtNextQuestion;
    private View viewBtLastQuestion;
    private View viewBtAnswerSheet;
    private View viewBtAnswerJudge;
    private View viewLlHelp;


    /**
     * source is the root searched for every id. Each lookup throws IllegalStateException naming
     * the field when the id is missing or has the wrong type, so a layout without any of these ids
     * fails here rather than later with a NullPointerException.
     */
    @UiThread
    public WritingExamActivity_ViewBinding(WritingExamActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the checked cast in one step, for fields that
        // need no click listener.
        target.mMyWebViewGroupView = Utils.findRequiredViewAsType(source, R.id.md_group_view, "field 'mMyWebViewGroupView'", MyWebViewGroupView.class);
        target.mMdvView = Utils.findRequiredViewAsType(source, R.id.mdv_view, "field 'mMdvView'", MyDoodleView.class);
        target.mWbScroll = Utils.findRequiredViewAsType(source, R.id.wb_scroll, "field 'mWbScroll'", MyDoodleScrollView.class);
        // Clickable views reuse this local: each is found as a plain View, cast into the activity
        // field, kept in a private field for unbind, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        viewIvClose = view;
        // Every listener calls target.onClickView(v), so the one handler must tell the sources
        // apart by the clicked view. DebouncingOnClickListener ignores further clicks, on this or
        // any other debounced view, until a runnable it posts re-enables it, so a quick double tap
        // reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
        target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
        target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mClTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTop'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_eraser, "field 'mLlEraser' and method 'onClickView'");
        target.mLlEraser = Utils.castView(view, R.id.ll_eraser, "field 'mLlEraser'", LinearLayout.class);
        viewLlEraser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLlDelete' and method 'onClickView'");
        target.mLlDelete = Utils.castView(view, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
        viewLlDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_paint, "field 'mLlPaint' and method 'onClickView'");
        target.mLlPaint = Utils.castView(view, R.id.ll_paint, "field 'mLlPaint'", LinearLayout.class);
        viewLlPaint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_finish, "field 'mBtFinish' and method 'onClickView'");
        target.mBtFinish = Utils.castView(view, R.id.bt_finish, "field 'mBtFinish'", Button.class);
        viewBtFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Here the id and the field name differ: bt_save fills mBtSaveExam. The description string
        // carries the field name used in the error message.
        view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSaveExam' and method 'onClickView'");
        target.mBtSaveExam = Utils.castView(view, R.id.bt_save, "field 'mBtSaveExam'", Button.class);
        viewBtSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_judge_details, "field 'mBtJudgeDetails' and method 'onClickView'");
        target.mBtJudgeDetails = Utils.castView(view, R.id.bt_judge_details, "field 'mBtJudgeDetails'", Button.class);
        viewBtJudgeDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mLlOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'mLlOption'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_next_question, "field 'mBtNextQuestion' and method 'onClickView'");
        target.mBtNextQuestion = Utils.castView(view, R.id.bt_next_question, "field 'mBtNextQuestion'", Button.class);
        viewBtNextQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_last_question, "field 'mBtLastQuestion' and method 'onClickView'");
        target.mBtLastQuestion = Utils.castView(view, R.id.bt_last_question, "field 'mBtLastQuestion'", Button.class);
        viewBtLastQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mLlButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'mLlButton'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_answer_sheet, "field 'mBtAnswerSheet' and method 'onClickView'");
        target.mBtAnswerSheet = Utils.castView(view, R.id.bt_answer_sheet, "field 'mBtAnswerSheet'", Button.class);
        viewBtAnswerSheet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_answer_judge, "field 'mBtAnswerJudge' and method 'onClickView'");
        target.mBtAnswerJudge = Utils.castView(view, R.id.bt_answer_judge, "field 'mBtAnswerJudge'", Button.class);
        viewBtAnswerJudge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mMyDoodleGroupView = Utils.findRequiredViewAsType(source, R.id.my_doodle_group_view, "field 'mMyDoodleGroupView'", MyDoodleGroupView.class);
        target.mGlDivider = Utils.findRequiredViewAsType(source, R.id.gl_divider, "field 'mGlDivider'", Guideline.class);
        target.mLlJudgeContent = Utils.findRequiredViewAsType(source, R.id.ll_judge_content, "field 'mLlJudgeContent'", LinearLayout.class);
        target.mTvQuestionAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_question_analysis, "field 'mTvQuestionAnalysis'", TextView.class);
        // Bound with findRequiredView and no cast, since the field is a plain View.
        target.mViewMiddleDivider = Utils.findRequiredView(source, R.id.view_middle_divider, "field 'mViewMiddleDivider'");
        // ll_help only gets a click handler and the activity holds no field for it, so viewLlHelp
        // is the only handle unbind has to remove this listener.
        view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClickView'");
        viewLlHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field before clearing anything makes a
        // repeated call fail fast with the exception below instead of running the clearing again.
        WritingExamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from holding the views after unbinding; any
        // later access to them sees null.
        target.mMyWebViewGroupView = null;
        target.mMdvView = null;
        target.mWbScroll = null;
        target.mIvClose = null;
        target.mTvProgress = null;
        target.mPbProgress = null;
        target.mLlProgress = null;
        target.mTvTime = null;
        target.mClTop = null;
        target.mLlEraser = null;
        target.mLlDelete = null;
        target.mLlPaint = null;
        target.mBtFinish = null;
        target.mBtSaveExam = null;
        target.mBtJudgeDetails = null;
        target.mLlOption = null;
        target.mBtNextQuestion = null;
        target.mBtLastQuestion = null;
        target.mLlButton = null;
        target.mBtAnswerSheet = null;
        target.mBtAnswerJudge = null;
        target.mMyDoodleGroupView = null;
        target.mGlDivider = null;
        target.mLlJudgeContent = null;
        target.mTvQuestionAnalysis = null;
        target.mViewMiddleDivider = null;
        // Each anonymous listener captured the activity as target, so removing it breaks the link
        // from the view back to the activity; without this, a view that outlives the activity
        // would keep it reachable.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewLlEraser.setOnClickListener(null);
        viewLlEraser = null;
        viewLlDelete.setOnClickListener(null);
        viewLlDelete = null;
        viewLlPaint.setOnClickListener(null);
        viewLlPaint = null;
        viewBtFinish.setOnClickListener(null);
        viewBtFinish = null;
        viewBtSave.setOnClickListener(null);
        viewBtSave = null;
        viewBtJudgeDetails.setOnClickListener(null);
        viewBtJudgeDetails = null;
        viewBtNextQuestion.setOnClickListener(null);
        viewBtNextQuestion = null;
        viewBtLastQuestion.setOnClickListener(null);
        viewBtLastQuestion = null;
        viewBtAnswerSheet.setOnClickListener(null);
        viewBtAnswerSheet = null;
        viewBtAnswerJudge.setOnClickListener(null);
        viewBtAnswerJudge = null;
        viewLlHelp.setOnClickListener(null);
        viewLlHelp = null;
    }
}
