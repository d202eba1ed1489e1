/*
 * Builds and runs the result dialog shown after a challenge. The constructor inflates the layout,
 * starts two endless rotation animations, and reports each showing to the server. showResult fills
 * the views from a ChallengeResultInfo, plays a success or fail sound and lights the earned stars.
 * The option buttons then open an exam report, an answer review, a wrong-answer retry, or a
 * fetched recommendation. The click handlers read the stored result info, so showResult must be
 * called before any option button is tapped.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.BaseResponse;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.event.UpdateRecommendBean;
import com.daltator.study.treasure.entity.notify.ChallengeResultInfo;
import com.daltator.study.treasure.entity.study.ChallengeRecommendBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.handWriting.exam.WritingExamActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.utils.ToolUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ChallengeResultDialog {

    /**
     * Builder for the dialog. Its annotated view fields are filled through the matching view
     * binding class and must be non-null before the animation and showResult code touch them.
     */
    public static final class Builder extends MyDialogFragment.Builder<Builder> {

        @BindView(R.id.iv_bg)
        ImageView mIvBg;
        @BindView(R.id.iv_back)
        ImageView mIvBack;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_banner)
        ImageView mIvBanner;
        @BindView(R.id.iv_reward_logo)
        ImageView mIvRewardLogo;
        @BindView(R.id.tv_reward_title)
        TextView mTvRewardTitle;
        @BindView(R.id.iv_star_2)
        ImageView mIvStar2;
        @BindView(R.id.iv_star_1)
        ImageView mIvStar1;
        @BindView(R.id.iv_star_3)
        ImageView mIvStar3;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.ll_reward)
        LinearLayout mLlReward;
        @BindView(R.id.iv_option_wrong)
        ImageView mIvOptionWrong;
        @BindView(R.id.iv_option_analysis)
        ImageView mIvOptionAnalysis;
        @BindView(R.id.iv_option_report)
        ImageView mIvOptionReport;
        @BindView(R.id.iv_option_continue)
        ImageView mIvOptionContinue;
        @BindView(R.id.iv_reward_logo_bg)
        ImageView mIvRewardLogoBg;
        @BindView(R.id.tv_coin)
        TextView mTvCoin;
        @BindView(R.id.tv_exp)
        TextView mTvExp;

        /**成功和失败的奖章*/
        private int[] successRewardLogos = new int[] {R.drawable.ic_course_reward_logo_c,
                R.drawable.ic_course_reward_logo_d, R.drawable.ic_course_reward_logo_e};
        /**
         * Paired by index with successRewardLogos. Both arrays hold three entries, so an index
         * drawn from one array's length is valid for the other.
         */
        private int[] failRewardLogos = new int[] {R.drawable.ic_course_reward_logo_a,
                R.drawable.ic_course_reward_logo_b, R.drawable.ic_course_reward_logo_f};

        /**
         * Set by showResult and read by every option click, which all need its student exam id.
         */
        private ChallengeResultInfo resultInfo;

        public Builder(MyActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_challenge_result);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);

            // Started at construction, so the rotation runs as soon as the dialog exists, before
            // and independent of showResult.
            startRotateAnimations();

            // Runs on every showing, not once per builder, so showing the same dialog again posts
            // the string again.
            addOnShowListener(dialog -> {
                RetrofitFactory.getInstance().postInBackground("XXB.ChallengeResultViewController");
            });
        }

        /**
         * 根据评价展示星星
         */
        private void showResultStars(int stars) {
            // Lights the first stars in order. Only light images are set and none are reset, so a
            // builder reused with fewer stars keeps the earlier lit ones.
            final ImageView[] starImages = new ImageView[] {mIvStar1, mIvStar2, mIvStar3};
            for (int i = 0; i < stars; i++) {
                final int position = i;
                // The modulo wraps counts above three back onto the same images; for example, 5
                // stars lights star 1, 2, 3, then 1 and 2 again, so at most three appear lit. Zero
                // or negative counts light none.
                starImages[position % starImages.length].setImageResource(R.drawable.ic_challenge_star_light);
            }
        }

        /**
         * 开始图片和背景旋转的动画
         */
        private void startRotateAnimations() {
            // Background turns clockwise, a full turn every 5 seconds, repeating without end at a
            // constant speed.
            ObjectAnimator rotation1 = ObjectAnimator.ofFloat(mIvBg, "rotation", 0, 360);
            rotation1.setDuration(5000);
            rotation1.setRepeatMode(ValueAnimator.RESTART);
            rotation1.setRepeatCount(ValueAnimator.INFINITE);
            rotation1.setInterpolator(new LinearInterpolator());

            // Runs from 360 to 0, so the reward logo's backing image turns the opposite way to the
            // background at the same rate.
            ObjectAnimator rotation2 = ObjectAnimator.ofFloat(mIvRewardLogoBg, "rotation", 360, 0);
            rotation2.setDuration(5000);
            rotation2.setRepeatMode(ValueAnimator.RESTART);
            rotation2.setRepeatCount(ValueAnimator.INFINITE);
            rotation2.setInterpolator(new LinearInterpolator());

            AnimatorSet animatorSet = new AnimatorSet();
            // Both rotations start together in one set, keeping them in phase for the life of the
            // set.
            animatorSet.playTogether(rotation1, rotation2);
            animatorSet.start();
        }

        @OnClick({R.id.iv_back, R.id.iv_option_continue, R.id.iv_option_report, R.id.iv_option_wrong, R.id.iv_option_analysis})
        public void onClickView(View view) {
            // Any sound still playing is cut before the button sound, so the result sound does not
            // overlap the tap.
            SoundHelper.stopSound();
            SoundHelper.playButtonSound();
            // Created for every click but filled only by the report and analysis branches. The
            // wrong-answer branch builds its own bundle once the request returns.
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.iv_back:
                    dismiss();
                    break;
                case R.id.iv_option_continue:
                    // The dialog stays open here; fetchRecommendation dismisses it only when the
                    // server answers with code 200 or 301.
                    fetchRecommendation(resultInfo.getStudentExamId());
                    break;
                case R.id.iv_option_report:
                    String webUrl = "https://h5.study-pad.example/#/exam-report?studentExamId=" + resultInfo.getStudentExamId();
                    bundle.putString("web_address", webUrl);
                    ((MyActivity) getActivity()).startActivity(NoTitleWebViewActivity.class, bundle);
                    break;
                case R.id.iv_option_analysis:
                    String studenExamId = resultInfo.getStudentExamId();
                    // The analysis screen receives the exam id twice, once inside the web address
                    // and once as its own extra, along with a fixed view mode.
                    bundle.putString("web_address", String.format("https://h5.study-pad.example/#/pad-learning?mode=4&studentExamId=%1$s", studenExamId));
                    bundle.putString("student_exam_id", studenExamId);
                    bundle.putInt("exam_view_mode", 731);
                    ((MyActivity) getActivity()).startActivity(WritingExamActivity.class, bundle);
                    break;
                case R.id.iv_option_wrong:
                    openWrongExam(resultInfo.getStudentExamId());
                    break;
            }
        }

        /**
         * Asks the server for a new exam id built from this attempt's wrong answers, then opens
         * the writing exam screen with it.
         */
        private void openWrongExam(String studentExamId) {
            RetrofitFactory.getInstance().fetchText(studentExamId, new BaseObserver<String>() {

                @Override
                protected void handleData(String newExamId, String message) throws Exception {
                    // A reply that succeeds but carries an empty id is treated as a failure and
                    // only shows the server's message.
                    if (StringUtil.isNotEmpty(newExamId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("web_address", String.format("https://h5.study-pad.example/#/pad-learning?mode=7&examId=%1$s", newExamId));
                        bundle.putInt("exam_view_mode", 733);
                        ((MyActivity) getActivity()).startActivity(WritingExamActivity.class, bundle);
                    } else {
                        toast(message);
                    }
                }

                @Override
                protected void handleMessage(String message, boolean errorCode) throws Exception {
                    toast(message);
                }
            }, null);
        }

        /**
         * Fills the dialog from one result. Returns the builder so the call can be chained before
         * the dialog is shown.
         */
        public Builder showResult(ChallengeResultInfo resultInfo) {
            this.resultInfo = resultInfo;

            mTvName.setText(resultInfo.getChallengeName());
            mIvBanner.setImageResource(resultInfo.isSuccess() ? R.drawable.ic_challenge_banner_succ : R.drawable.ic_challenge_banner_fail);
            Random random = new Random();
            // Picks one of the three logo slots at random. The same slot index then picks from the
            // success or the fail set, chosen by the result.
            int ranIndex = random.nextInt(successRewardLogos.length);
            mIvRewardLogo.setImageResource(resultInfo.isSuccess() ? successRewardLogos[ranIndex] : failRewardLogos[ranIndex]);
            if (resultInfo.isSuccess()) {
                SoundHelper.playChallengeSuccessSound();
            } else {
                SoundHelper.playChallengeFailSound();
            }
            mTvRewardTitle.setText(resultInfo.getHonoraryTitle());
            mTvCoin.setText(String.valueOf(resultInfo.getCoin()));
            mTvExp.setText(String.valueOf(resultInfo.getExp()));
            mTvTime.setText(getContext().getString(R.string.format_used_time, resultInfo.getTime()));

            // Exam mode 1 hides the wrong-answer button; any other mode shows it.
            mIvOptionWrong.setVisibility(resultInfo.getExamMode() == 1 ? View.GONE : View.VISIBLE);

            // 仅在学习模式为 0 时显示继续按钮
            int userStudyMode = (int) SPUtils.get(getContext(), "user_study_mode", 0);
            boolean isShowContinue = userStudyMode == 0;
            mIvOptionContinue.setVisibility(isShowContinue ? View.VISIBLE : View.GONE);

            // Called last, after all text and images are set; only lights stars and never dims
            // them.
            showResultStars(resultInfo.getResultStars());

            return this;
        }

        /**
         * Requests the next recommended content for this attempt with a plain observer. Only
         * onNext acts.
         */
        private void fetchRecommendation(String studentExamId) {
            RetrofitFactory.getInstance().loadChallengeRecommend(studentExamId, new Observer<BaseResponse<ChallengeRecommendBean>>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse<ChallengeRecommendBean> resultData) {
                    boolean success = resultData.isSuccess();
                    int code = resultData.getCode();
                    String message = resultData.getMessage();
                    // Both the success flag and code 200 are needed. The recommendation is opened
                    // before dismiss, while getActivity still returns the host.
                    if (success && code == 200) {
                        openRecommendation(resultData.getData());
                        dismiss();
                    } else if (code == 301) {
                        toast(message);
                        ToolUtils.openTargetPage((MyActivity) getActivity(), resultData.getContentType(), resultData.getContentValue(), resultData.getCorrelationId(), null);
                        dismiss();
                    } else {
                        toast(message);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        /**
         * A null recommendation does nothing. Type 1 posts an event for another screen to handle,
         * and type 2 opens an exam directly. Other types are ignored.
         */
        private void openRecommendation(ChallengeRecommendBean recommendBean) {
            if (recommendBean == null) {
                return;
            }
            switch (recommendBean.getRecommendType()) {
                case 1:
                    int recommendLearnType = recommendBean.getNextLessonType();
                    // Lesson types 0 to 2 all post the lesson id alone. Types 3 to 5 add the
                    // period, then the part, then the chapter, one more level each.
                    switch (recommendLearnType) {
                        case 0:
                            EventBus.getDefault().post(new MessageEvent(14,
                                    new UpdateRecommendBean(recommendBean.getLessonId())));
                            break;
                        case 1:
                            EventBus.getDefault().post(new MessageEvent(14,
                                    new UpdateRecommendBean(recommendBean.getLessonId())));
                            break;
                        case 2:
                            EventBus.getDefault().post(new MessageEvent(14,
                                    new UpdateRecommendBean(recommendBean.getLessonId())));
                            break;
                        case 3:
                            EventBus.getDefault().post(new MessageEvent(14,
                                    new UpdateRecommendBean(recommendBean.getPeriodId(), recommendBean.getLessonId())));
                            break;
                        case 4:
                            EventBus.getDefault().post(new MessageEvent(14,
                                    new UpdateRecommendBean(recommendBean.getPart() - 1, recommendBean.getPeriodId(), recommendBean.getLessonId())));
                            break;
                        case 5:
                            EventBus.getDefault().post(new MessageEvent(14,
                                    new UpdateRecommendBean(recommendBean.getChapterId(), recommendBean.getPart() - 1, recommendBean.getPeriodId(), recommendBean.getLessonId())));
                            break;
                    }
                    break;
                case 2:
                    int contentType = recommendBean.getContentType();
                    // Only content type 2 with a non-empty exam id opens an exam. Any other case
                    // does nothing, and this branch does not dismiss the dialog itself.
                    if (contentType == 2 && StringUtil.isNotEmpty(recommendBean.getExamId())) {
                        Bundle bundle = new Bundle();
                        String webAddress;
                        int examViewMode;
                        int mode = recommendBean.getMode();
                        // Mode 0 selects view mode 729 with a web mode of 2; any other mode
                        // selects 728 with a web mode of 1.
                        if (mode == 0) {
                            examViewMode = 729;
                            webAddress = String.format("https://h5.study-pad.example/#/pad-learning?mode=2&examId=%1$s", recommendBean.getExamId());
                        } else {
                            examViewMode = 728;
                            webAddress = String.format("https://h5.study-pad.example/#/pad-learning?mode=1&examId=%1$s", recommendBean.getExamId());
                        }
                        bundle.putString("web_address", webAddress);
                        bundle.putInt("exam_view_mode", examViewMode);
                        ((MyActivity) getActivity()).startActivity(WritingExamActivity.class, bundle);
                    }
                    break;
            }
        }
    }
}
