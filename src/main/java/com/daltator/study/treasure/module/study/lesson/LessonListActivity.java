/*
 * Lists the lessons of one period and launches per-lesson actions from each row's child views: a
 * video, a practice web page, or the exam history. The period comes from the intent in initView,
 * and the list is fetched on every resume after a short delay and returned through showLessons.
 * Video and practice taps pass through LimitExperienceHelper; a limited user triggers checkUpdate,
 * whose success reloads the user status and feeds it back into the helper. Exam history is loaded
 * on demand and shown in a dialog of filtered records.
 */
package com.daltator.study.treasure.module.study.lesson;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.personal.UserStatus;
import com.daltator.study.treasure.entity.study.ExamRecordBean;
import com.daltator.study.treasure.entity.study.LessonBean;
import com.daltator.study.treasure.entity.study.LessonVideo;
import com.daltator.study.treasure.entity.study.PeriodBean;
import com.daltator.study.treasure.helper.LimitExperienceHelper;
import com.daltator.study.treasure.module.study.lesson.adapter.LessonAdapter;
import com.daltator.study.treasure.module.study.lesson.mvp.LessonListContract;
import com.daltator.study.treasure.module.study.lesson.mvp.LessonListPresenter;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.widget.dialog.ExamRecordDialog;

import java.util.ArrayList;
import java.util.List;

public class LessonListActivity extends MvpActivity implements LessonListContract.View {

    @BindView(R.id.recycle_exam)
    RecyclerView recycleExam;
    @BindView(R.id.tb_exam)
    TitleBar mTbExam;
    @BindView(R.id.iv_head_bg)
    ImageView mIvHeadBg;

    @MvpInject
    LessonListPresenter presenter;

    /**
     * Required: initView reads it from the period_bean extra, and both the title and every lesson
     * request use it, so a missing extra fails at period.getName().
     */
    private PeriodBean period;
    /**
     * Backing list shared with the adapter; child clicks index into it by adapter position.
     */
    private List<LessonBean> lessons = new ArrayList<>();
    private LessonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_list;
    }

    /**
     * Loading is left to onResume, so the list is also fetched again on each return to this
     * screen.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTbExam.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        period = (PeriodBean) getIntent().getSerializableExtra("period_bean");
        getIntent().getStringExtra("book_bg");
        mTbExam.setTitle(period.getName());
        adapter = new LessonAdapter(lessons);
        recycleExam.setLayoutManager(new LinearLayoutManager(this));
        recycleExam.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LessonBean item = lessons.get(position);
                // One bundle is created per tap and filled only inside the chosen branch or
                // callback, so each launch carries just its own extras.
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.rl_to_video://视频观看
                        // checkLimit picks one of the two callbacks; onLimited shows an applying
                        // loader and calls checkUpdate instead of opening the video, with the
                        // answer arriving in showCheckResult or showCheckError.
                        LimitExperienceHelper.checkLimit(LessonListActivity.this, true, new LimitExperienceHelper.onLimitLister() {
                            @Override
                            public void onLimited() {
                                showLoading(R.string.str_applying);
                                presenter.checkUpdate();
                            }

                            @Override
                            public void onAllowed() {
                                // The video screen gets the address, title, lesson id, saved
                                // progress and cover from the lesson's video info, plus fixed type
                                // and time-tracking extras.
                                LessonVideo videoInfo = item.getVideoInfo();
                                bundle.putString("video_address", videoInfo.getVideoAddress());
                                bundle.putString("video_title", item.getName());
                                bundle.putString("video_correlation_id", item.getId());
                                bundle.putDouble("video_progress", videoInfo.getProgress());
                                bundle.putInt("video_type", 1);
                                bundle.putBoolean("user_time_flag", true);
                                bundle.putString("trace_time_title", "观看知识点视频");
                                bundle.putString("video_cover", videoInfo.getBackgroundImageUrl());
                                startActivity(VideoActivity.class, bundle);
                            }
                        });
                        break;
                    case R.id.rl_to_exam://练习考试
                        // Same limit gate as the video branch; when allowed, it opens the lesson's
                        // practice page in a web view with time tracking on.
                        LimitExperienceHelper.checkLimit(LessonListActivity.this, true, new LimitExperienceHelper.onLimitLister() {
                            @Override
                            public void onLimited() {
                                showLoading(R.string.str_applying);
                                presenter.checkUpdate();
                            }

                            @Override
                            public void onAllowed() {
                                String url = "https://h5.learning.example/#/exam-info?lessonId=" + item.getId();
                                bundle.putString("web_address", url);
                                bundle.putString("trace_time_title", "同步练习");
                                bundle.putBoolean("user_time_flag", true);
                                startActivity(NoTitleWebViewActivity.class, bundle);
                            }
                        });
                        break;
                    case R.id.ll_exam_result://考试记录
                        // The loader stays until showExamRecords or showExamRecordError ends it.
                        showLoading();
                        presenter.loadExamRecords(item.getId());
                        break;
                }

            }
        });
    }

    @Override
    public void showLessons(List<LessonBean> lessonBeans, String message) {
        if (lessonBeans != null && lessonBeans.size() > 0) {
            lessons.clear();
            // The header image comes from the first lesson's background url, with titlebga as
            // placeholder while it loads; it only changes when the list is non-empty.
            LessonBean lesson = lessonBeans.get(0);
            Glide.with(getContext())
                    .load(lesson.getBackgroundImageUrl())
                    .placeholder(R.drawable.titlebga)
                    .into(mIvHeadBg);
            lessons.addAll(lessonBeans);
            adapter.notifyDataSetChanged();
            showComplete();
        } else {
            // An empty reply leaves the previous lessons in place and only switches to the empty
            // state.
            showEmpty();
        }
    }

    @Override
    public void showLessonError(String message) {
        showError();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RetrofitFactory.getInstance().postInBackground("LessonListViewController");
        // Each resume shows loading and refetches after 200 ms, using the period id set in
        // initView.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadLessons(period.getId());
            }
        }, 200l);
    }

    @Override
    public void showExamRecords(List<ExamRecordBean> examRecordBeans, String message) {
        showComplete();
        // Only records whose status is 2 or 4 are listed, e.g. statuses 1, 2 and 4 keep two
        // records; if none are kept, or there are no records at all, the method falls through to
        // the no-history toast.
        if (examRecordBeans != null && examRecordBeans.size() > 0) {
            List<ExamRecordBean> records = new ArrayList<>();
            for (ExamRecordBean examRecord : examRecordBeans) {
                int examStatus = examRecord.getExamStatus();
                if (examStatus == 2 || examStatus == 4) {
                    records.add(examRecord);
                }
            }
            if (records.size() > 0) {
                // The dialog cannot be closed by back or by an outside touch, only through its own
                // controls.
                new ExamRecordDialog.Builder(this.getActivity())
                        .setRecords(records)
                        .setOnListener(new ExamRecordDialog.OnListener() {
                            @Override
                            public void onExamDetailClick(BaseDialog dialog, ExamRecordBean examInfo) {
                                int status = examInfo.getExamStatus();
                                // Repeats the status filter before opening the exam report for
                                // that record's student exam id.
                                if (status == 2 || status == 4) {
                                    Bundle bundle = new Bundle();
                                    String url = "https://h5.learning.example/#/exam-report?studentExamId="
                                            + examInfo.getStudentExamId();
                                    bundle.putString("web_address", url);
                                    bundle.putString("trace_time_title", "同步练习");
                                    bundle.putBoolean("user_time_flag", true);
                                    startActivity(NoTitleWebViewActivity.class, bundle);
                                }
                            }
                        }).setCancelable(false).setCanceledOnTouchOutside(false).show();
                // Returning here skips the no-history toast below.
                return;
            }
        }
        // Shown for a null, empty or fully filtered record list; the message is a fixed prefix
        // joined to the report-history string.
        toast("没有" + this.getString(R.string.str_study_report_history));
    }

    @Override
    public void showExamRecordError(String str) {
        showComplete();
        toast(str);
    }

    @Override
    public void showCheckResult(boolean isSuccess, String message) {
        showComplete();
        toast(message);
        // A successful check refreshes the user status, which showUserStatus passes to
        // LimitExperienceHelper so the next gate sees the new state.
        if (isSuccess) {
            presenter.loadUserStatus();
        }
    }

    @Override
    public void showCheckError(String message) {
        showComplete();
    }

    @Override
    public void showUserStatus(UserStatus status, String message) {
        // A null status leaves the helper's stored state unchanged.
        if (status != null) {
            LimitExperienceHelper.updateStatus(getContext(), status);
        }
    }

    @Override
    public void showUserStatusError(String message) {

    }
}
