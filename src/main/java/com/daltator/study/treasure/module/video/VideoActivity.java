/*
 * Plays one video full screen and records study progress. initData reads the title, url, type,
 * mode, start progress and cover from the launching Intent and starts playback. For type 1 in mode
 * 0 it also fetches a next-lesson recommendation, and its arrival fills in lesson or exam info.
 * Once playback is between 90% and 100% and recommendation data exists, the option panel appears;
 * clicking it saves a study record and opens the recommended content. Study time accumulates
 * between onResume and onPause, and leaving with back saves the record, finishing once the
 * presenter reports back.
 */
package com.daltator.study.treasure.module.video;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.BaseResponse;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.event.UpdateRecommendBean;
import com.daltator.study.treasure.entity.study.VideoRecommendBean;
import com.daltator.study.treasure.entity.video.VideoRecordReq;
import com.daltator.study.treasure.module.handWriting.exam.WritingExamActivity;
import com.daltator.study.treasure.module.video.mvp.VideoContract;
import com.daltator.study.treasure.module.video.mvp.VideoPresenter;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.utils.ToolUtils;
import com.daltator.study.treasure.widget.MyJzvdStd;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class VideoActivity extends MvpActivity implements VideoContract.View {

    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;

    @BindView(R.id.tv_video_name)
    TextView mTvVideoName;
    @BindView(R.id.rl_video_info)
    RelativeLayout mRlVideoInfo;

    @BindView(R.id.iv_exam_text)
    ImageView mIvExamText;
    @BindView(R.id.rl_exam_info)
    RelativeLayout mRlExamInfo;

    /**
     * Option panel that is also the click target routed to onClickView. onProgress shows it only
     * near the end of playback.
     */
    @BindView(R.id.rl_option)
    RelativeLayout mRlOption;

    //播放标题
    private String videoTitle;
    //关联课程id
    private String correlationId;
    //播放url
    private String videoUrl;
    //视频类型
    private int videoType;
    //用户模式
    private int studyMode;
    //进度
    private double progress;

    /**
     * 下一页课程推荐数据
     */
    private BaseResponse<VideoRecommendBean> recommendResponse;

    @MvpInject
    VideoPresenter presenter;

    //保存学习记录后是否关闭当前界面
    private boolean exitAfterSave;

    //开始时间
    private long startTime;
    //学习时长
    private long studyDuration;
    //计时器
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
    }

    /**
     * Shows lesson info for contentType 1 and exam info for contentType 2. Any other type, or a
     * missing response or data, leaves both panels as they are.
     */
    private void refreshVideoInfo() {
        if (recommendResponse != null) {
            VideoRecommendBean recommendBean = recommendResponse.getData();
            if (recommendBean != null) {
                int contentType = recommendBean.getContentType();
                String lessonName = recommendBean.getLessonName();

                if (contentType == 1) {
                    mRlExamInfo.setVisibility(View.GONE);
                    mRlVideoInfo.setVisibility(View.VISIBLE);
                    mTvVideoName.setText(lessonName);

                    if (StringUtil.isNotEmpty(lessonName)) {
                        // Picks the pixel size by title length: up to 5 characters uses sp_28, 6
                        // to 14 uses sp_20, and anything longer uses sp_16. For example, a
                        // 10-character name gets sp_20.
                        int length = lessonName.length();
                        //按标题长度选择字号(px)
                        mTvVideoName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(length <= 5 ? R.dimen.sp_28 : (length <= 14 ? R.dimen.sp_20 : R.dimen.sp_16)));
                    }

                } else if (contentType == 2) {
                    mRlExamInfo.setVisibility(View.VISIBLE);
                    mRlVideoInfo.setVisibility(View.GONE);

                }

            }
        }
    }

    private void startPlayback() {
        // The player is set up, switched to full screen and moved to the Intent's progress, all
        // before startVideo is called.
        myJzvdStd.setUp(videoUrl, videoTitle);
        //直接全屏
        myJzvdStd.setScreenFullscreen();
        //隐藏全屏按钮
        myJzvdStd.fullscreenButton.setVisibility(View.GONE);
        //从传入的进度开始播放
        myJzvdStd.setVideoProgress(progress);
        myJzvdStd.startVideo();

        // Only type 1 in mode 0 requests a recommendation. For other videos recommendResponse
        // stays null, so onProgress never shows the option panel and a click does no navigation.
        if (videoType == 1 && studyMode == 0) {
            //加载下一页课程推荐
            loadRecommend(correlationId);
        }
    }

    @Override
    protected void initData() {
        // When extras are missing, video_type defaults to 3, user_study_mode to 0 and the start
        // progress to 0.0.
        videoTitle = getIntent().getStringExtra("video_title");
        correlationId = getIntent().getStringExtra("video_correlation_id");
        videoType = getIntent().getIntExtra("video_type", 3);
        studyMode = getIntent().getIntExtra("user_study_mode", 0);
        videoUrl = getIntent().getStringExtra("video_address");
        progress = getIntent().getDoubleExtra("video_progress", 0.0);
        String coverImage = getIntent().getStringExtra("video_cover");
        //设置视频缩略图
        Glide.with(getContext()).load(coverImage).placeholder(R.drawable.ic_video_cover).centerCrop().into(myJzvdStd.thumbImageView);

        startPlayback();

        myJzvdStd.setVideoListener(new MyJzvdStd.OnVideoListener() {
            @Override
            public void onProgress(int percent) {
                // The panel shows only in the 90 to 100 percent window and only with loaded data.
                // Any percent outside that window hides it again, for example after seeking back
                // to 40.
                if (percent >= 90 && percent <= 100) {
                    if (recommendResponse != null && recommendResponse.getData() != null) {
                        mRlOption.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRlOption.setVisibility(View.GONE);
                }

            }

            @Override
            public void onEnterFullscreen() {

            }

            @Override
            public void onAutoComplete() {

            }

            @Override
            public void onExitFullscreen() {

            }

            @Override
            public void onBackPressed() {
                // The player's back action goes through this activity's onBackPressed so that the
                // study record gets saved.
                VideoActivity.this.onBackPressed();
            }
        });

        // postInBackground receives "2" here and "-1" in onDestroy, bracketing the activity's
        // lifetime.
        RetrofitFactory.getInstance().postInBackground(String.valueOf(2));

    }

    @Override
    public void showError(String errorMsg) {
        // Only a save started by back sets exitAfterSave, so the activity closes after such a save
        // whether it failed or succeeded. A save from the option panel does not finish here.
        if (exitAfterSave) {
            finish();
        }
    }

    @Override
    public void showRecordResult(boolean isSuccess, String message) {
        if (exitAfterSave) {
            finish();
        }
    }

    /**
     * 加载下一页课程推荐
     */
    public void loadRecommend(String correlationId) {
        // Errors are ignored, so a failed request leaves recommendResponse null. onNext stores the
        // whole response, even an unsuccessful one, and onClickView later checks it by code.
        RetrofitFactory.getInstance().loadVideoRecommend(correlationId, new Observer<BaseResponse<VideoRecommendBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<VideoRecommendBean> response) {
                recommendResponse = response;
                refreshVideoInfo();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, VideoActivity.this);

    }

    /**
     * The binding routes only rl_option clicks to this method.
     */
    @OnClick(R.id.rl_option)
    public void onClickView(View view) {

        cancelCountDown();

        switch (view.getId()) {
            case R.id.iv_back:
                VideoActivity.this.onBackPressed();
                break;
            case R.id.rl_option:
                // Saves with exit false, so the presenter's answer will not close the activity;
                // the code check below decides that.
                if (StringUtil.isNotEmpty(correlationId)) {
                    //提交学习记录
                    saveRecord(false);
                }

                if (recommendResponse != null) {
                    int code = recommendResponse.getCode();
                    String msg = recommendResponse.getMessage();

                    // With success and code 200, the recommendation is handled and the activity
                    // finishes. With 301, it toasts and opens the content described by the
                    // response itself, then finishes. Any other code only toasts and stays.
                    if (recommendResponse.isSuccess() && code == 200) {
                        //跳转到下一页
                        handleRecommend(recommendResponse.getData());

                        finish();
                    } else if (code == 301) {
                        toast(msg);
                        ToolUtils.openContent((MyActivity) getActivity(), recommendResponse.getContentType(), recommendResponse.getContentValue(), recommendResponse.getCorrelationId(), null);
                        finish();
                    } else {
                        toast(msg);
                    }
                }

                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        RetrofitFactory.getInstance().postInBackground(String.valueOf(-1));

        super.onDestroy();

        cancelCountDown();
    }

    @Override
    public void onBackPressed() {
        // With a non-negative player progress and a correlation id, the record is saved and
        // finishing waits for the presenter's answer. Otherwise back behaves normally.
        if (myJzvdStd.getVideoProgress() >= 0) {
            if (StringUtil.isNotEmpty(correlationId)) {
                //提交学习记录 保存当前进度后 关闭当前界面
                saveRecord(true);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players stops playback. The time since the last resume is then added to
        // studyDuration.
        Jzvd.releaseAllVideos();

        //暂停退出 累计当前时间
        accumulateDuration();
    }

    @Override
    protected void onResume() {
        // startTime is reset on every resume, so time spent paused is not counted.
        RetrofitFactory.getInstance().postInBackground("XXB.VideoDetailPlayViewController");
        //获取开始时间
        startTime = System.currentTimeMillis();

        super.onResume();
    }

    //取消计时器
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Adds whole seconds since startTime to studyDuration and restarts the clock. For example,
     * resuming at 10000 ms and pausing at 75500 ms adds 65 seconds; integer division drops the
     * remaining 500 ms.
     */
    private long accumulateDuration() {
        //获取当前时间
        long currentTime = System.currentTimeMillis();

        //计算时长(秒)
        long duration = (currentTime - startTime) / 1000;
        studyDuration += duration;

        //重置开始时间
        startTime = System.currentTimeMillis();
        return duration;
    }

    /**
     * 保存当前进度
     */
    private void saveRecord(boolean exit) {
        // showRecordResult and showError read this flag to decide whether to close.
        exitAfterSave = exit;

        //计算时长
        accumulateDuration();

        // Duration is the cumulative studyDuration for the whole session, not just the time since
        // the last save. It is sent together with the player's current progress.
        VideoRecordReq recordReq = new VideoRecordReq();
        recordReq.setCorrelationId(correlationId);
        recordReq.setVideoType(videoType);
        recordReq.setDuration(studyDuration);
        recordReq.setProgress(myJzvdStd.getVideoProgress());
        recordReq.setMode(studyMode);

        presenter.saveRecord(recordReq);
    }

    /**
     * 跳转到下一页
     */
    private void handleRecommend(VideoRecommendBean recommendBean) {
        if (recommendBean != null) {
            // recommendType 0, 3 and 4 do nothing. Type 1 posts a MessageEvent with code 14 on
            // EventBus, and type 2 opens the exam page.
            int curType = recommendBean.getRecommendType();
            //推荐类型:0-不推荐 1-课程列表 2-作业作答
            switch (curType) {
                case 0:
                    break;
                case 1:
                    int nextLessonType = recommendBean.getNextLessonType();
                    // nextLessonType 0 to 2 send only the lesson id, 3 adds the period id, 4 adds
                    // part minus one, and 5 also adds the chapter id. For example, part 2 is sent
                    // as 1. Any other value posts nothing.
                    switch (nextLessonType) {
                        case 0:
                            EventBus.getDefault().post(new MessageEvent(14, new UpdateRecommendBean(recommendBean.getLessonId())));
                            break;
                        case 1:
                            EventBus.getDefault().post(new MessageEvent(14, new UpdateRecommendBean(recommendBean.getLessonId())));
                            break;
                        case 2:
                            EventBus.getDefault().post(new MessageEvent(14, new UpdateRecommendBean(recommendBean.getLessonId())));
                            break;
                        case 3:
                            EventBus.getDefault().post(new MessageEvent(14, new UpdateRecommendBean(recommendBean.getPeriodId(), recommendBean.getLessonId())));
                            break;
                        case 4:
                            EventBus.getDefault().post(new MessageEvent(14, new UpdateRecommendBean(recommendBean.getPart() - 1, recommendBean.getPeriodId(), recommendBean.getLessonId())));
                            break;
                        case 5:
                            EventBus.getDefault().post(new MessageEvent(14, new UpdateRecommendBean(recommendBean.getChapterId(), recommendBean.getPart() - 1, recommendBean.getPeriodId(), recommendBean.getLessonId())));
                            break;
                    }


                    break;
                case 2:
                    // Opening an exam needs contentType 2 and a non-empty exam id; otherwise
                    // nothing opens.
                    if (recommendBean.getContentType() == 2) {
                        //作业
                        if (StringUtil.isNotEmpty(recommendBean.getExamId())) {
                            Bundle bundle = new Bundle();

                            String webAddress;
                            int viewMode;
                            // Mode 0 selects mode=2 in the URL with view mode 729; every other
                            // mode selects mode=1 with view mode 728.
                            if (recommendBean.getMode() == 0) {
                                webAddress = String.format("https://h5.app.example/#/pad-learning?mode=2&examId=%1$s", recommendBean.getExamId());
                                viewMode = 729;
                            } else {
                                webAddress = String.format("https://h5.app.example/#/pad-learning?mode=1&examId=%1$s", recommendBean.getExamId());
                                viewMode = 728;
                            }

                            bundle.putString("web_address", webAddress);
                            bundle.putInt("exam_view_mode", viewMode);
                            startActivity(WritingExamActivity.class, bundle);
                        }

                    }
                    break;
                case 3:
                    break;
                case 4:
                    break;
            }
        }
    }
}
