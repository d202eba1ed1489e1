/*
 * Binds the course-info dialog builder's fields to views in an inflated layout, and routes clicks
 * on the video and exam panels to the builder's onClickView. The constructor looks up every view
 * by id and assigns it to the matching builder field. It keeps the two clickable panels in its own
 * fields so that unbind can detach their listeners after clearing the builder's view fields.
 * Because target is nulled first, a second unbind throws.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class CourseInfoDialog$Builder_ViewBinding implements Unbinder {
    /**
     * Builder being bound; null after unbind, which is how repeated unbinding is detected.
     */
    private CourseInfoDialog.Builder target;

    /**
     * Clickable panels retained only so unbind can remove their listeners.
     */
    private View viewExamInfo;

    private View viewVideoInfo;

    @UiThread
    public CourseInfoDialog$Builder_ViewBinding(final CourseInfoDialog.Builder target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is absent from
        // the layout or the view has a different type.
        target.mIvMailBg = Utils.findRequiredViewAsType(source, R.id.iv_mail_bg, "field 'mIvMailBg'", ImageView.class);
        target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
        target.mTvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mTvExp'", TextView.class);
        target.mLlRewardInvented = Utils.findRequiredViewAsType(source, R.id.ll_reward_invented, "field 'mLlRewardInvented'", LinearLayout.class);
        target.mIvRewardLogoBg = Utils.findRequiredViewAsType(source, R.id.iv_reward_logo_bg, "field 'mIvRewardLogoBg'", ImageView.class);
        target.mIvRewardLogo = Utils.findRequiredViewAsType(source, R.id.iv_reward_logo, "field 'mIvRewardLogo'", ImageView.class);
        target.mTvRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'mTvRewardTitle'", TextView.class);
        target.mIvVideoText = Utils.findRequiredViewAsType(source, R.id.iv_video_text, "field 'mIvVideoText'", ImageView.class);
        target.mTvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'mTvVideoCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_video_info, "field 'mRlVideoInfo' and method 'onClickView'");
        target.mRlVideoInfo = Utils.castView(view, R.id.rl_video_info, "field 'mRlVideoInfo'", RelativeLayout.class);
        viewVideoInfo = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still being handled, so one quick double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.mIvExamText = Utils.findRequiredViewAsType(source, R.id.iv_exam_text, "field 'mIvExamText'", ImageView.class);
        target.mTvExamCount = Utils.findRequiredViewAsType(source, R.id.tv_exam_count, "field 'mTvExamCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_exam_info, "field 'mRlExamInfo' and method 'onClickView'");
        target.mRlExamInfo = Utils.castView(view, R.id.rl_exam_info, "field 'mRlExamInfo'", RelativeLayout.class);
        viewExamInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        CourseInfoDialog.Builder target = this.target;
        // Guards against double unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvMailBg = null;
        target.mTvCourseName = null;
        target.mTvCoin = null;
        target.mTvExp = null;
        target.mLlRewardInvented = null;
        target.mIvRewardLogoBg = null;
        target.mIvRewardLogo = null;
        target.mTvRewardTitle = null;
        target.mIvVideoText = null;
        target.mTvVideoCount = null;
        target.mRlVideoInfo = null;
        target.mIvExamText = null;
        target.mTvExamCount = null;
        target.mRlExamInfo = null;

        // Removing the listeners drops the anonymous classes' reference to the builder, which the
        // views would otherwise keep reachable.
        viewVideoInfo.setOnClickListener(null);
        viewVideoInfo = null;
        viewExamInfo.setOnClickListener(null);
        viewExamInfo = null;
    }
}
