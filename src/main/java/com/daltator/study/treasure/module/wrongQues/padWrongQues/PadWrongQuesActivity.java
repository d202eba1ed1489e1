/*
 * Shows a learner's wrong-question log as a chain of three lists: subjects, then the chapters of
 * the chosen subject, then the paged lessons of the chosen chapter. initData reads grade and term
 * and calls loadSubjects; each presenter callback then picks a selection and starts the next
 * request, so showSubjects leads to loadChapters and showChapters leads to loadLessons. The
 * selection state (grade, term, bookId, chapterId, pageNum and the date range) sits in fields
 * shared by click handlers, refresh listeners and presenter callbacks. Changing the grade,
 * subject, chapter or dates reruns the chain from that level, ending at lesson page 1.
 */
package com.daltator.study.treasure.module.wrongQues.padWrongQues;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.daltator.base.layout.HintLayout;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.padWrong.WrongChapterBean;
import com.daltator.study.treasure.entity.padWrong.WrongLessonBean;
import com.daltator.study.treasure.entity.padWrong.WrongSubjectBean;
import com.daltator.study.treasure.entity.padWrong.WrongSubjectRst;
import com.daltator.study.treasure.entity.study.StageBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.handWriting.exam.WritingExamActivity;
import com.daltator.study.treasure.module.wrongQues.padWrongQues.adapter.WrongChapterAdapter;
import com.daltator.study.treasure.module.wrongQues.padWrongQues.adapter.WrongLogAdapter;
import com.daltator.study.treasure.module.wrongQues.padWrongQues.adapter.WrongSubjectAdapter;
import com.daltator.study.treasure.module.wrongQues.padWrongQues.mvp.PadWrongQuesContract;
import com.daltator.study.treasure.module.wrongQues.padWrongQues.mvp.PadWrongQuesPresenter;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.SchoolWrongActivity;
import com.daltator.study.treasure.module.wrongQues.uploadWrongQuestion.UploadWrongQuestionActivity;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.widget.padDialog.ChangeGradeTermDialog;
import com.daltator.study.treasure.widget.padDialog.DateRangeDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PadWrongQuesActivity extends MvpActivity
        implements PadWrongQuesContract.View {

    @BindView(R.id.srl_wrong)
    SmartRefreshLayout mSrlWrong;
    @BindView(R.id.hint_layout)
    HintLayout mHintLayout;
    @BindView(R.id.rv_project)
    RecyclerView mRvProject;
    @BindView(R.id.tv_grade_name)
    TextView mTvGradeName;
    @BindView(R.id.tv_term_name)
    TextView mTvTermName;
    @BindView(R.id.rv_chapter)
    RecyclerView mRvChapter;
    @BindView(R.id.rv_wrong)
    RecyclerView mRvWrong;
    @BindView(R.id.ic_select_left)
    ImageView mIcSelectLeft;
    @BindView(R.id.ic_select_right)
    ImageView mIcSelectRight;
    @BindView(R.id.ll_bottom_view)
    LinearLayout mLlBottomView;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_book)
    ImageView mIvBook;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.rl_grade)
    RelativeLayout mRlGrade;
    @BindView(R.id.gl_hor_top)
    Guideline mGlHor;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.ll_left_view)
    LinearLayout mLlLeftView;
    @BindView(R.id.gl_ver)
    Guideline mGlVer;

    @MvpInject
    PadWrongQuesPresenter presenter;


    private WrongSubjectAdapter subjectAdapter;
    private WrongChapterAdapter chapterAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Start from stored preferences, 0 when nothing is stored, and change only through the grade
     * and term dialog in showStages.
     */
    private int gradeId;
    private int termId;

    private WrongLogAdapter logAdapter;

    /**
     * Filled in place and never reassigned, so the instances handed to the adapters in initView
     * stay the ones this class updates.
     */
    private List<WrongSubjectBean> subjects = new ArrayList<>();
    private List<WrongChapterBean> chapters = new ArrayList<>();
    private List<WrongLessonBean> lessons = new ArrayList<>();

    /**
     * One-based lesson page. It is reset to 1 for a new chapter, a new date range or a
     * pull-to-refresh, increased by load-more, and rolled back when a load-more fails.
     */
    private int pageNum = 1;

    /**
     * Both stay null until a range is confirmed in the date dialog, and are passed unchanged to
     * requestLessons.
     */
    private String startDate;
    private String endDate;

    /**
     * Seeded in initView from the "book_id" extra; showSubjects keeps it if the returned subjects
     * contain it and otherwise switches to the first subject's book.
     */
    private String bookId;
    /**
     * Null until showChapters selects a chapter; loadLessons does nothing while it is empty.
     */
    private String chapterId;

    /**
     * Start of the chain; the reply arrives in showSubjects or onSubjectError.
     */
    private void loadSubjects() {
        presenter.requestSubjects(gradeId, termId);
    }

    @Override
    public void onResultError(String msg) {
        toast(msg);
    }

    @Override
    public void onSubjectError(String msg) {
        showError();
    }

    @Override
    public void onLessonError(String msg) {
        // Example: a load-more from page 2 to page 3 fails, pageNum drops back to 2 and the shown
        // lessons stay, so the next load-more asks for page 3 again. A failure on page 1 ends the
        // refresh and shows the error state.
        if (pageNum > 1) {
            pageNum--;
            mSrlWrong.finishLoadMore();
            showComplete();
        } else {
            mSrlWrong.finishRefresh();
            showError();
        }
    }

    @Override
    public void onChapterError(String msg) {
        showError();
    }

    /**
     * A failure to load stages is ignored, so no dialog opens.
     */
    @Override
    public void onStageError(String msg) {

    }

    @Override
    protected void initData() {
        // SPUtils.get returns the stored value or the default given, so both are cast to int; 0
        // means nothing is stored.
        gradeId = (int) SPUtils.get(getContext(), "user_grade_id", 0);
        termId = (int) SPUtils.get(getContext(), "user_term_id", 0);
        loadSubjects();
    }

    @Override
    protected void initView() {
        mHintLayout.setBackgroundColor(getResources().getColor(R.color.wrong_question_bg));
        bookId = getIntent().getStringExtra("book_id");

        subjectAdapter = new WrongSubjectAdapter(subjects);
        mRvProject.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvProject.setAdapter(subjectAdapter);
        chapterAdapter = new WrongChapterAdapter(chapters);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRvChapter.setLayoutManager(layoutManager);
        mRvChapter.setAdapter(chapterAdapter);
        logAdapter = new WrongLogAdapter(lessons);
        mRvWrong.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvWrong.setAdapter(logAdapter);

        // Refresh is on from the start; load-more starts off and is switched on or off by
        // showLessons after each page.
        mSrlWrong.setEnableRefresh(true);
        mSrlWrong.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            loadLessons();
        });

        mSrlWrong.setEnableLoadMore(false);
        mSrlWrong.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            loadLessons();
        });

        subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            SoundHelper.playButtonSound();

            // Tapping the subject that is already selected does nothing; a different one reloads
            // chapters, which in turn selects the first chapter.
            String id = subjects.get(position).getBookId();
            if (!id.equals(bookId)) {
                bookId = id;
                loadChapters();
            }
        });

        chapterAdapter.setOnItemClickListener((adapter, view, position) -> {
            SoundHelper.playButtonSound();

            // Only a different chapter resets to page 1 and reloads; tapping the selected chapter
            // does nothing.
            String id = chapters.get(position).getChapterId();
            if (!id.equals(chapterId)) {
                pageNum = 1;
                chapterId = id;
                loadLessons();
            }
        });

        logAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SoundHelper.playButtonSound();
            WrongLessonBean wrongLessonBean = lessons.get(position);
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                // Only asks the presenter to create a review exam; the new exam is opened later in
                // showResult.
                case R.id.iv_strong:
                    presenter.createReviewExam(wrongLessonBean.getLessonId(), wrongLessonBean.getDate());
                    break;
                case R.id.iv_browse:
                    // Opens the review page directly, built from the lesson id and date, with view
                    // mode 734.
                    bundle.putString("web_address", String.format("https://h5.app.example/#/pad-review?lessonId=%1$s&date=%2$s", wrongLessonBean.getLessonId(), wrongLessonBean.getDate()));
                    bundle.putInt("exam_view_mode", 734);
                    startActivity(WritingExamActivity.class, bundle);
                    break;
            }
        });
        // Widens the left panel's margin by the notch height, e.g. a 40 px dp_20 plus an 80 px
        // notch gives 120 px.
        post(() -> {
            int bangsHeight = ImmersionBar.getNotchHeight(PadWrongQuesActivity.this);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLlLeftView.getLayoutParams();
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_20) + bangsHeight;
            mLlLeftView.setLayoutParams(layoutParams);
        });

        // Page 4 is reported when the view is set up; onDestroy reports -1.
        RetrofitFactory.getInstance().postInBackground(String.valueOf(4));
    }


    @OnClick(value = {R.id.ic_select_left, R.id.ic_select_right, R.id.iv_back, R.id.iv_book, R.id.iv_camera, R.id.rl_grade
            , R.id.ll_time})
    public void onClickView(View view) {
        // The sound plays for every click, including the arrow clicks that return early on the
        // next lines.
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.ic_select_left:
                // Both arrows do nothing while there are no chapters, so chapters.size() - 1 below
                // is never negative.
                if (!(chapters.size() > 0)) {
                    return;
                }
                // Example: if item 3 is the first fully visible one, the list scrolls to 2; if
                // none is fully visible (-1), max(0, -2) gives 0.
                int leftPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                leftPos = Math.max(0, leftPos - 1);
                layoutManager.scrollToPositionWithOffset(leftPos, 0);
                break;
            case R.id.ic_select_right:
                if (!(chapters.size() > 0)) {
                    return;
                }
                int rightPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Example: with 5 chapters, first visible 2 scrolls to 3, while first visible 4
                // stays at index 4.
                rightPos = Math.min(chapters.size() - 1, rightPos + 1);
                layoutManager.scrollToPositionWithOffset(rightPos, 0);
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_book:
                startActivity(SchoolWrongActivity.class);
                break;
            case R.id.iv_camera:
                startActivity(UploadWrongQuestionActivity.class);
                break;
            case R.id.rl_grade:
                // The stages come back through showStages, which opens the grade and term dialog.
                presenter.requestStages();
                break;
            case R.id.ll_time:
                // Preselects the previous range once a start date exists; before any range is
                // picked the dialog opens with no selection.
                new DateRangeDialog.Builder(this)
                        .setSelectRange(StringUtil.isNotEmpty(startDate) ?
                                        DateUtils.toDateArray((DateUtils.parse(startDate, DateUtils.DATE_FORMAT))) : null,
                                StringUtil.isNotEmpty(startDate) ?
                                        DateUtils.toDateArray((DateUtils.parse(endDate, DateUtils.DATE_FORMAT))) : null)
                        .setDateRangeSelector((startTime, endTime) -> {
                            // A confirmed range replaces both dates and their labels, and the
                            // lessons restart at page 1 for the current chapter.
                            this.endDate = endTime;
                            this.startDate = startTime;
                            mTvStartTime.setText(startDate);
                            mTvEndTime.setText(endDate);
                            pageNum = 1;
                            loadLessons();
                        })
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        RetrofitFactory.getInstance().postInBackground(String.valueOf(-1));
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        RetrofitFactory.getInstance().postInBackground("XXB.MistakesBooksViewController");
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pad_wrong_ques;
    }

    @Override
    public void showSubjects(WrongSubjectRst rst, String msg) {
        // A null result leaves the screen as it was.
        if (rst != null) {
            mTvGradeName.setText(rst.getGradeName());
            mTvTermName.setText(rst.getTermName() + "册");
            List<WrongSubjectBean> list = rst.getSubjects();
            // Example: with subjects A (book b1) and B (book b2), bookId b2 selects B, while
            // bookId null or b9 falls back to A.
            subjects.clear();
            if (list != null && list.size() > 0) {
                subjects.addAll(list);
                WrongSubjectBean wrongSubjectBean = list.get(0);
                for (WrongSubjectBean wrongSubject : list) {
                    if (wrongSubject.getBookId().equals(bookId)) {
                        wrongSubjectBean = wrongSubject;
                        break;
                    }
                }
                bookId = wrongSubjectBean.getBookId();
                loadChapters();
            } else {
                // With no subjects, chapters and lessons are cleared as well, so data from the
                // previous grade does not stay on screen.
                subjectAdapter.notifyDataSetChanged();
                chapters.clear();
                chapterAdapter.notifyDataSetChanged();
                lessons.clear();
                logAdapter.notifyDataSetChanged();
                showEmpty();
            }
        }
    }

    private void loadChapters() {
        // Marks the selected book in the adapter before asking for its chapters; with an empty
        // bookId nothing is requested.
        if (StringUtil.isNotEmpty(bookId)) {
            subjectAdapter.setSelectedBookId(bookId);
            presenter.requestChapters(bookId);
        }
    }

    private void loadLessons() {
        // Marks the chapter, then requests the current page within the chosen date range.
        if (StringUtil.isNotEmpty(chapterId)) {
            chapterAdapter.setSelectedChapterId(chapterId);
            presenter.requestLessons(chapterId, startDate, endDate, pageNum);
        }
    }

    @Override
    public void showStages(List<StageBean> stages, String msg) {
        if (stages != null && stages.size() > 0) {
            // Opens the dialog 200 ms later with the current grade and term preselected; it cannot
            // be cancelled, and only a choice closes it.
            postDelayed(() -> {
                new ChangeGradeTermDialog.Builder(this).setTitle(getString(R.string.str_change_grade_term))
                        .setCloseVisible(true).setAutoSubmit(false).setStagesAndGrade(stages, gradeId, termId)
                        .setGradeListener((dialog, stageBean, gradeBean) -> {
                            // setAutoSubmit(false), so the dialog closes here only after the
                            // choice is applied.
                            this.gradeId = gradeBean.getGradeId();
                            this.termId = gradeBean.getTermId();
                            loadSubjects();
                            dialog.dismiss();
                        })
                        .setCanceledOnTouchOutside(false).setCancelable(false).show();
            }, 200);
        }
    }


    @Override
    public void showChapters(List<WrongChapterBean> list, String msg) {
        {
            chapters.clear();
            if (list != null && list.size() > 0) {
                chapters.addAll(list);
                // The first chapter is always selected after a chapter load, and its lessons start
                // at page 1.
                WrongChapterBean wrongChapters = chapters.get(0);
                chapterId = wrongChapters.getChapterId();
                pageNum = 1;
                loadLessons();
            } else {
                // With no chapters, the lessons are cleared too before the empty state is shown.
                chapterAdapter.notifyDataSetChanged();
                lessons.clear();
                logAdapter.notifyDataSetChanged();
                showEmpty();
            }
        }
    }

    @Override
    public void showLessons(List<WrongLessonBean> list, String msg) {
        // Later pages are appended to what is shown, while page 1 replaces it.
        if (pageNum > 1) {
            mSrlWrong.finishLoadMore();
        } else {
            lessons.clear();
            mSrlWrong.finishRefresh();
        }
        if (list != null && list.size() > 0) {
            lessons.addAll(list);
            logAdapter.notifyDataSetChanged();
            showComplete();
        } else {
            // An empty later page keeps the lessons already shown and shows the content state, not
            // the empty state.
            if (pageNum == 1) {
                showEmpty();
            } else {
                showComplete();
            }
        }
        // each page holds 10 lessons; a short list means there is nothing more to load
        if (lessons.size() < pageNum * 10) {
            // Example: page 1 bringing 10 gives 10, not below 10, so load-more stays on; page 2
            // adding 4 gives 14 < 20, which turns it off.
            mSrlWrong.setEnableLoadMore(false);
        } else {
            mSrlWrong.setEnableLoadMore(true);
        }
    }

    @Override
    public void showResult(String resultId, String msg) {
        // A non-empty id opens the new exam in WritingExamActivity with view mode 733; an empty id
        // shows msg as a toast.
        if (StringUtil.isNotEmpty(resultId)) {
            Bundle bundle = new Bundle();
            bundle.putString("web_address", String.format("https://h5.app.example/#/pad-learning?mode=7&examId=%1$s", resultId));
            bundle.putInt("exam_view_mode", 733);
            startActivity(WritingExamActivity.class, bundle);
        } else {
            toast(msg);
        }
    }
}
