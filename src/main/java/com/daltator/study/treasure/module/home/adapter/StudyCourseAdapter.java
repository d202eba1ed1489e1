/*
 * Lays out study periods as a zigzag path, with even positions at the bottom of their row and odd
 * ones at the top. A sinusoidal connector between items is sized and phased by position. Each row
 * also shows the period's current lesson, chosen by the period's index into its lesson list, along
 * with exam and video progress counts. A mango icon reflects the lesson's lock state and progress
 * band. Clicks on the lesson name and the status icon are registered as child clicks for the
 * adapter's owner to handle.
 */
package com.daltator.study.treasure.module.home.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.padStudy.PadPartPeriodBean;
import com.daltator.study.treasure.entity.padStudy.PadPeriodLessonBean;
import com.daltator.study.treasure.widget.SinusoidalView;

import java.util.List;

public class StudyCourseAdapter extends BaseQuickAdapter<PadPartPeriodBean, BaseViewHolder> {

    public StudyCourseAdapter(@Nullable List<PadPartPeriodBean> data) {
        super(R.layout.item_study_course, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PadPartPeriodBean item) {
        RelativeLayout rlBottom = helper.getView(R.id.rl_bottom);
        RelativeLayout rlContent = helper.getView(R.id.rl_content);
        SinusoidalView sinusoidalView = helper.getView(R.id.sinusoidalView);
        // The adapter position drives the alternating layout: positions 0, 2 and 4 get BOTTOM,
        // while 1 and 3 get TOP.
        int position = helper.getAdapterPosition();
        boolean isLeft = position % 2 == 0;
        rlBottom.setGravity(isLeft ? Gravity.BOTTOM : Gravity.TOP);
        // With a single period there is nothing to connect, so the wave is hidden.
        if (mData.size() > 1) {
            sinusoidalView.setVisibility(View.VISIBLE);
            // A recycled view may come from the first or the last item, so their margin and
            // gravity are reset before this item sets its own.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sinusoidalView.getLayoutParams();
            layoutParams.leftMargin = 0;
            rlContent.setGravity(Gravity.CENTER_VERTICAL);
            if (position == 0) {
                // The first item's wave is one dp_150 width plus 2px wide, is shifted right by
                // that same amount, and starts at phase 180.
                int dimension = (int) (mContext.getResources().getDimension(R.dimen.dp_150) + 2);
                layoutParams.width = dimension;
                layoutParams.leftMargin = dimension;
                sinusoidalView.setPhaseAngle(180);
            } else if (position == mData.size() - 1) {
                // This writes to the same LayoutParams object as layoutParams. The phase is 90 for
                // an even position and 270 for an odd one; for example, position 3 gives 3 % 2 *
                // 180 + 90 = 270, the same formula the middle items use.
                sinusoidalView.getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.dp_150) + 2;
                rlContent.setGravity(Gravity.LEFT);
                sinusoidalView.setPhaseAngle(position % 2 * 180 + 90);
            } else {
                // Middle items use the full dp_300 width with the same alternating 90/270 phase.
                sinusoidalView.getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.dp_300) + 2;
                sinusoidalView.setPhaseAngle(position % 2 * 180 + 90);
            }
        } else {
            sinusoidalView.setVisibility(View.GONE);
        }

        ImageView ivStudyHere = helper.getView(R.id.iv_study_here);
        Glide.with(mContext).asGif().load(R.drawable.gif_bird).into(ivStudyHere);

        // getIndex() selects the current lesson. When the list is null, the period name is shown
        // as the lesson name and the lesson is not treated as learned.
        PadPeriodLessonBean lessonBean = null;
        if (item.getLessonList() != null) {
            lessonBean = item.getLessonList().get(item.getIndex());
        }

        String lessonName;
        boolean isLearnedOnce = false;
        if (lessonBean != null) {
            lessonName = lessonBean.getLessonName();
            isLearnedOnce = lessonBean.getStudyStatus() == 1;
        } else {
            lessonName = item.getPeriodName();
        }

        // In this BaseViewHolder, setGone shows the view when the flag is true and removes it
        // otherwise. So the chapter view appears only at index 0, and the in-here mark appears
        // only for a lesson with study status 1.
        helper.setText(R.id.tv_chapter_name, item.getPeriodName())
                .setText(R.id.tv_exam_progress, mContext.getString(R.string.format_exam_progress, item.getDoneExamCount(), item.getExamCount()))
                .setText(R.id.tv_video_progress, mContext.getString(R.string.format_video_progress, item.getDoneVideoCount(), item.getVideoCount()))
                .setText(R.id.tv_lesson_name, lessonName)
                .setGone(R.id.iv_lesson_in_here, isLearnedOnce)
                .setVisible(R.id.iv_study_here, item.getStudyStatus() == 1)
                .setGone(R.id.ll_chapter_view, item.getIndex() == 0);

        // A progress line is shown only when its count is positive; for example, 0 videos removes
        // the video line instead of showing 0 of 0.
        helper.setGone(R.id.tv_exam_progress, item.getExamCount() > 0);
        helper.setGone(R.id.tv_video_progress, item.getVideoCount() > 0);
        TextView tvLessonTitle = helper.getView(R.id.tv_chapter_name);
        // Period names longer than 11 characters drop from sp_18 to sp_14. The dimension arrives
        // in pixels, hence COMPLEX_UNIT_PX.
        int gradeLength = item.getPeriodName().length();
        tvLessonTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(gradeLength > 11 ? R.dimen.sp_14 : R.dimen.sp_18));

        // Gray is used when there is no lesson or progress is 0 or less. Otherwise the lock takes
        // precedence over progress, and the bands are 1 to 33 yellow, 34 to 66 orange and above 66
        // red; for example, 50 gives orange.
        int imgId = R.drawable.ic_home_mango_gray;
        if (lessonBean != null) {
            if (lessonBean.isLocked()) {
                imgId = R.drawable.ic_home_mango_lock;
            } else {
                int progress = lessonBean.getProgress();
                if (progress > 0 && progress <= 33) {
                    imgId = R.drawable.ic_home_mango_yellow;
                } else if (progress > 33 && progress <= 66) {
                    imgId = R.drawable.ic_home_mango_orange;
                } else if (progress > 66) {
                    imgId = R.drawable.ic_home_mango_red;
                }
            }
        }
        helper.setImageResource(R.id.iv_lesson_status, imgId);
        helper.addOnClickListener(R.id.ll_lesson_name, R.id.iv_lesson_status);
    }


}
