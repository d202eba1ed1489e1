/*
 * Shows a course summary dialog with reward coin, experience, title and progress counts, plus
 * video and exam panels that open the matching screen. setCourseInfo fills the texts and hides
 * each panel that has nothing to open. It has to be called before a panel is tapped, because
 * onClickView reads courseInfo. The reward logo background spins from construction onward, and
 * each showing posts a label in the background.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.padStudy.PadCourseInfo;
import com.daltator.study.treasure.entity.padStudy.PadCourseVideoBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.handWriting.exam.WritingExamActivity;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.utils.StringUtil;

/**
 * 课程信息弹窗
 */
public class CourseInfoDialog {

    public static final class Builder extends MyDialogFragment.Builder<Builder> {

        @BindView(R.id.iv_mail_bg)
        ImageView mIvMailBg;
        @BindView(R.id.tv_course_name)
        TextView mTvCourseName;
        @BindView(R.id.tv_coin)
        TextView mTvCoin;
        @BindView(R.id.tv_exp)
        TextView mTvExp;
        @BindView(R.id.ll_reward_invented)
        LinearLayout mLlRewardInvented;
        @BindView(R.id.iv_reward_logo_bg)
        ImageView mIvRewardLogoBg;
        @BindView(R.id.iv_reward_logo)
        ImageView mIvRewardLogo;
        @BindView(R.id.tv_reward_title)
        TextView mTvRewardTitle;
        @BindView(R.id.iv_video_text)
        ImageView mIvVideoText;
        @BindView(R.id.tv_video_count)
        TextView mTvVideoCount;
        @BindView(R.id.rl_video_info)
        RelativeLayout mRlVideoInfo;
        @BindView(R.id.iv_exam_text)
        ImageView mIvExamText;
        @BindView(R.id.tv_exam_count)
        TextView mTvExamCount;
        @BindView(R.id.rl_exam_info)
        RelativeLayout mRlExamInfo;

        /**
         * Set by setCourseInfo and read again by onClickView to build the launch bundle.
         */
        private PadCourseInfo courseInfo;

        public Builder(FragmentActivity context) {
            super(context);
            setContentView(R.layout.dialog_pad_course_info);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            // The rotation starts as soon as the builder exists, not when the dialog is shown.
            startLogoRotation();
            // Each time the dialog is shown, the label "CourseAlertView" is posted in the
            // background.
            addOnShowListener((BaseDialog.OnShowListener) dialog -> {
                RetrofitFactory.getInstance().postInBackground("CourseAlertView");
            });
        }

        /**
         * Turns the logo background through 360 degrees every 5000 ms at constant speed and
         * restarts from 0 without end.
         */
        private void startLogoRotation() {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mIvRewardLogoBg, "rotation", 0, 360);
            animator.setDuration(5000);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }

        /**
         * Fills the dialog from one course record. Both count lines use the same format resource
         * with a done and a total value, for example 2 of 5 videos.
         */
        public Builder setCourseInfo(PadCourseInfo courseInfo) {
            this.courseInfo = courseInfo;
            mTvVideoCount.setText(getContext().getString(R.string.format_next_level_exp, courseInfo.getDoneVideoCount(), courseInfo.getVideoCount()));
            mTvExamCount.setText(getContext().getString(R.string.format_next_level_exp, courseInfo.getDoneExamCount(), courseInfo.getExamCount()));

            mTvCoin.setText(String.valueOf(courseInfo.getCoin()));
            mTvExp.setText(String.valueOf(courseInfo.getExp()));
            mTvRewardTitle.setText(courseInfo.getHonoraryTitle());
            mTvCourseName.setText(courseInfo.getLessonName());

            PadCourseVideoBean video = courseInfo.getVideo();

            // The video panel is hidden when there is no video, so a video tap always finds a
            // non-null video.
            mRlVideoInfo.setVisibility(video == null ? View.GONE : View.VISIBLE);
            // The exam panel is shown only when the exam id is non-empty.
            mRlExamInfo.setVisibility(!StringUtil.isEmpty(courseInfo.getExamId()) ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * Plays the button sound, then opens the exam page or the video player with a bundle of
         * extras and closes the dialog.
         */
        @OnClick({R.id.rl_video_info, R.id.rl_exam_info})
        public void onClickView(View v) {
            SoundHelper.playButtonSound();
            String webAddress;
            int examViewMode;
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.rl_exam_info:
                    // Course mode 0 gives the page query mode=2 and view mode 729. Any other mode
                    // gives mode=1 and 728. The exam id is placed into the address in both cases.
                    if (courseInfo.getMode() == 0) {
                        webAddress = String.format("https://h5.learning.example/#/pad-learning?mode=2&examId=%1$s", courseInfo.getExamId());
                        examViewMode = 729;
                    } else {
                        webAddress = String.format("https://h5.learning.example/#/pad-learning?mode=1&examId=%1$s", courseInfo.getExamId());
                        examViewMode = 728;
                    }
                    bundle.putString("web_address", webAddress);
                    bundle.putInt("exam_view_mode", examViewMode);
                    ((MyActivity) getActivity()).startActivity(WritingExamActivity.class, bundle);
                    // The dialog is dismissed after the activity is started, so the next screen
                    // opens with it gone.
                    dismiss();
                    break;
                case R.id.rl_video_info:
                    // The video is non-null here because the panel is visible only when a video
                    // exists.
                    PadCourseVideoBean video = courseInfo.getVideo();
                    bundle.putString("video_address", video.getVideoAddress());
                    bundle.putString("video_title", courseInfo.getLessonName());
                    // Passes the stored playback progress as a double, along with the lesson id
                    // and the cover image, to the player.
                    bundle.putDouble("video_progress", video.getProgress());
                    bundle.putString("video_correlation_id", courseInfo.getLessonId());
                    bundle.putInt("video_type", 1);
                    bundle.putString("video_cover", video.getCoverImageUrl());
                    ((MyActivity) getActivity()).startActivity(VideoActivity.class, bundle);
                    dismiss();
                    break;
            }
        }
    }
}
