/*
 * Shows one book as three linked levels: chapters in a horizontal list, a chapter's parts in a
 * vertical list, and the part's periods in a horizontal course strip with one item per lesson.
 * Loading cascades through the presenter: loadChapters leads to onChaptersLoaded, which picks a
 * chapter; selectChapter leads to loadParts and onPartsLoaded, which picks a part; selectPart
 * leads to loadCourses and onPeriodsLoaded. bookId, chapterId and partId hold the current
 * selection at each level. The three lists are shared with their adapters and are refilled in
 * place. A reload starts from setBook, onResume, onRestart, a book picked in the grade/term
 * dialog, or a sticky event of type 14.
 */
package com.daltator.study.treasure.module.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.common.mvp.MvpLazyFragment;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.event.UpdateRecommendBean;
import com.daltator.study.treasure.entity.padStudy.PadBookChapterBean;
import com.daltator.study.treasure.entity.padStudy.PadChapterPartBean;
import com.daltator.study.treasure.entity.padStudy.PadCourseInfo;
import com.daltator.study.treasure.entity.padStudy.PadPartPeriodBean;
import com.daltator.study.treasure.entity.padStudy.PadPeriodLessonBean;
import com.daltator.study.treasure.entity.padStudy.PadSwitchStageBean;
import com.daltator.study.treasure.helper.EventBusManager;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.helper.TopSmoothScroller;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.home.adapter.StudyChapterAdapter;
import com.daltator.study.treasure.module.home.adapter.StudyCourseAdapter;
import com.daltator.study.treasure.module.home.adapter.StudyPartAdapter;
import com.daltator.study.treasure.module.home.mvp.PadStudyContract;
import com.daltator.study.treasure.module.home.mvp.PadStudyPresenter;
import com.daltator.study.treasure.module.vip.freedom.PadVipActivity;
import com.daltator.study.treasure.module.wrongQues.padWrongQues.PadWrongQuesActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.widget.padDialog.CourseInfoDialog;
import com.daltator.study.treasure.widget.padDialog.SwitchGradeTermDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of PadStudyContract: the injected presenter answers each load request through
 * one of the onXxxLoaded, onXxxEmpty or onXxxFailed callbacks below.
 */
public class PadStudyFragment extends MvpLazyFragment<PadMainActivity>
        implements PadStudyContract.View {

    @MvpInject
    PadStudyPresenter presenter;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_top_view)
    RelativeLayout mRlTopView;
    @BindView(R.id.rv_chapter)
    RecyclerView mRvChapter;
    @BindView(R.id.ll_bottom_view)
    LinearLayout mLlBottomView;
    @BindView(R.id.rv_period)
    RecyclerView mRvPeriod;
    @BindView(R.id.ll_left_view)
    LinearLayout mLlLeftView;
    @BindView(R.id.rv_mango_course)
    RecyclerView mRvMangoCourse;
    @BindView(R.id.tv_wrong_question_set)
    TextView mTvWrongQuestionSet;
    @BindView(R.id.hsv_scroll_view)
    HorizontalScrollView mHsvScrollView;
    @BindView(R.id.iv_select_left)
    ImageView mIvSelectLeft;
    @BindView(R.id.iv_select_right)
    ImageView mIvSelectRight;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    /**
     * One scroller serves both the chapter list and the part list, so each use sets its target
     * position just before starting the scroll.
     */
    private TopSmoothScroller smoothScroller;
    private StudyChapterAdapter chapterAdapter;
    private StudyPartAdapter partAdapter;
    private StudyCourseAdapter courseAdapter;
    private LinearLayoutManager chapterLayoutManager, partLayoutManager, courseLayoutManager;

    /**
     * These lists are passed to the adapters in initView, so they must be cleared and refilled,
     * never reassigned, or the adapters would keep showing the old lists.
     */
    private List<PadBookChapterBean> chapters = new ArrayList<>();
    private List<PadChapterPartBean> parts = new ArrayList<>();
    private List<PadPartPeriodBean> periods = new ArrayList<>();

    /**
     * bookId starts empty, so loadChapters does nothing until setBook or the grade/term dialog
     * supplies a book.
     */
    private String bookId = "", bookName;

    private String chapterId = "", partId = "";
    // 历年真题章节ID
    private String wrongQuestionChapterId;

    /**
     * True when the course-info request came from an event rather than a tap; showCourseInfo then
     * waits 300 ms instead of 0 before opening the dialog.
     */
    private boolean jumpToLesson;

    /**
     * Triggers the lazy load once if it has not happened yet; later reloads come from onResume and
     * onRestart.
     */
    public void setBook(String bookId, String bookName) {
        this.bookId = bookId;
        this.bookName = bookName;
        if (!isLazyLoad()) {
            initLazyLoad();
        }
    }

    public String getBookId() {
        return bookId == null ? "" : bookId;
    }

    private void updateBookName() {
        mTvBookName.setText(bookName);
    }

    @Override
    public void onDestroy() {
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pad_study;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        chapterAdapter = new StudyChapterAdapter(chapters);
        chapterLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRvChapter.setLayoutManager(chapterLayoutManager);
        mRvChapter.setAdapter(chapterAdapter);

        partAdapter = new StudyPartAdapter(parts);
        partLayoutManager = new LinearLayoutManager(getContext());
        mRvPeriod.setLayoutManager(partLayoutManager);
        mRvPeriod.setAdapter(partAdapter);

        courseAdapter = new StudyCourseAdapter(periods);
        courseLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRvMangoCourse.setLayoutManager(courseLayoutManager);
        mRvMangoCourse.setAdapter(courseAdapter);

        // Tapping the chapter that is already selected does nothing, so it causes no reload.
        chapterAdapter.setOnItemClickListener((adapter, view, position) -> {
            SoundHelper.playButtonSound();
            String chapterId = chapters.get(position).getId();
            if (!chapterId.equals(this.chapterId)) {
                selectChapter(chapterId);
            }
        });
        // The appended "历年真题" entry carries a chapter id, not a part id, so tapping it switches
        // chapter; any other entry reloads courses only when it differs from the current part.
        partAdapter.setOnItemClickListener((adapter, view, position) -> {
            SoundHelper.playButtonSound();
            String partId = parts.get(position).getId();
            if (StringUtil.isNotEmpty(wrongQuestionChapterId) && wrongQuestionChapterId.equals(partId)) {
                // 切换章节，刷新课程
                selectChapter(wrongQuestionChapterId);
            } else if (!partId.equals(this.partId)) {
                selectPart(partId);
            }
        });
        // Each course item stands for one lesson of a period, and getIndex (set in
        // onPeriodsLoaded) says which one. A locked lesson opens the VIP screen for this book; an
        // open one requests course info and clears jumpToLesson so the dialog shows at once. Items
        // whose lesson list is null were kept unexpanded and only show a toast.
        courseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SoundHelper.playButtonSound();
            switch (view.getId()) {
                case R.id.iv_lesson_status:
                case R.id.ll_lesson_name:
                    PadPartPeriodBean course = periods.get(position);
                    List<PadPeriodLessonBean> lessons = course.getLessonList();
                    if (lessons == null) {
                        toast(R.string.str_no_course);
                    } else {
                        PadPeriodLessonBean lesson = lessons.get(course.getIndex());
                        if (lesson.isLocked()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("book_id", bookId);
                            startActivity(PadVipActivity.class, bundle);
                        } else {
                            presenter.getCourseInfo(lesson.getLessonId());
                            jumpToLesson = false;
                        }
                    }
                    break;
            }
        });
        smoothScroller = new TopSmoothScroller(getContext());
        updateBookName();

        // The notch height is added to the left panel's margin and to the scroll view's left
        // padding so content clears the display cutout, e.g. dp_17 plus the notch for the panel.
        int notchHeight = ImmersionBar.getNotchHeight(this);
        ConstraintLayout.LayoutParams lp
                = (ConstraintLayout.LayoutParams) mLlLeftView.getLayoutParams();
        lp.leftMargin = (int) getResources().getDimension(R.dimen.dp_17) + notchHeight;
        mLlLeftView.setLayoutParams(lp);
        mHsvScrollView.setPadding(
                (int) getResources().getDimension(R.dimen.dp_160) + notchHeight, 0, 0, 0);
        // Registered after the views are wired, because a sticky event may be delivered as soon as
        // registration happens; onDestroy unregisters.
        EventBusManager.register(this);
    }

    /**
     * No-op while the presenter is not injected or no book is set.
     */
    public void loadChapters() {
        if (presenter != null && StringUtil.isNotEmpty(bookId)) {
            presenter.getChapterList(bookId);
        }
    }

    /**
     * The default chapter is the last one with studyStatus 1, because the loop never breaks:
     * statuses [1,0,1] select index 2, and no match selects index 0. wrongQuestionChapterId is
     * reset first so an id from a previous book cannot carry over. The scroll is posted 100 ms
     * later so the list has laid out its new items first.
     */
    @Override
    public void onChaptersLoaded(List<PadBookChapterBean> chapterList, String msg) {
        chapters.clear();
        wrongQuestionChapterId = "";
        if (chapterList != null && chapterList.size() > 0) {
            chapters.addAll(chapterList);
            int defaultChapterIndex = 0;
            for (int i = 0; i < chapters.size(); i++) {
                PadBookChapterBean chapter = chapters.get(i);
                if (chapter.getStudyStatus() == 1) {
                    defaultChapterIndex = i;
                }
                if ("历年真题".equals(chapter.getTitle())) {
                    wrongQuestionChapterId = chapter.getId();
                }
            }
            selectChapter(chapters.get(defaultChapterIndex).getId());
            int finalDefaultChapterIndex = defaultChapterIndex;
            getAttachActivity().postDelayed(() -> {
                smoothScroller.setTargetPosition(finalDefaultChapterIndex);
                chapterLayoutManager.startSmoothScroll(smoothScroller);
            }, 100);
        } else {
            // With no chapters, the part and course lists are emptied as well, so nothing from the
            // previous book stays on screen.
            showComplete();
            chapterAdapter.notifyDataSetChanged();
            parts.clear();
            partAdapter.notifyDataSetChanged();
            periods.clear();
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Highlights the chapter and then loads its parts, which in turn cascades into loading
     * courses.
     */
    private void selectChapter(String chapterId) {
        this.chapterId = chapterId;
        chapterAdapter.setSelectedChapterId(this.chapterId);
        loadParts();
    }

    @Override
    public void onChaptersEmpty(String msg) {
        showComplete();
        chapters.clear();
        chapterAdapter.notifyDataSetChanged();
        parts.clear();
        partAdapter.notifyDataSetChanged();
        periods.clear();
        courseAdapter.notifyDataSetChanged();
    }

    public void loadParts() {
        if (presenter != null && StringUtil.isNotEmpty(chapterId)) {
            presenter.getPartList(chapterId);
        }
    }

    /**
     * Unlike chapters, the default part is the first one with studyStatus 1. The "历年真题" entry is
     * appended after that index is chosen, so it never becomes the default. It is added only when
     * the current chapter is not that chapter itself. Example: parts [A,B], wrongQuestionChapterId
     * W, current chapter C gives [A,B,W].
     */
    @Override
    public void onPartsLoaded(List<PadChapterPartBean> partList, String msg) {
        parts.clear();
        if (partList != null && partList.size() > 0) {
            parts.addAll(partList);
            int defaultIndex = 0;
            for (int i = 0; i < parts.size(); i++) {
                if (parts.get(i).getStudyStatus() == 1) {
                    defaultIndex = i;
                    break;
                }
            }
            if (StringUtil.isNotEmpty(wrongQuestionChapterId)
                    && !wrongQuestionChapterId.equals(chapterId)) {
                PadChapterPartBean part
                        = new PadChapterPartBean(wrongQuestionChapterId, "历年真题");
                parts.add(part);
            }
            selectPart(parts.get(defaultIndex).getId());
            int finalDefaultIndex = defaultIndex;
            getAttachActivity().postDelayed(() -> {
                smoothScroller.setTargetPosition(finalDefaultIndex);
                partLayoutManager.startSmoothScroll(smoothScroller);
            }, 100);
        } else {
            showComplete();
            partAdapter.notifyDataSetChanged();
            periods.clear();
            courseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPartsEmpty(String msg) {
        showComplete();
        parts.clear();
        partAdapter.notifyDataSetChanged();
        periods.clear();
        courseAdapter.notifyDataSetChanged();
    }

    private void selectPart(String partId) {
        this.partId = partId;
        partAdapter.setSelectedPartId(this.partId);
        loadCourses();
    }

    /**
     * Flattens periods into one item per lesson: a period with n lessons becomes n new beans built
     * from it, with index 0 to n-1, while a period whose lesson list is null stays a single item.
     * The default is the last item whose period and lesson both have studyStatus 1. Example: P1
     * has 2 lessons, P2 has null, P3 has 3 lessons and its lesson 1 qualifies, giving P1#0, P1#1,
     * P2, P3#0, P3#1, P3#2; count reaches 5 at P3#1, so defaultIndex is 4.
     */
    @Override
    public void onPeriodsLoaded(List<PadPartPeriodBean> periodList, String msg) {
        periods.clear();
        if (periodList != null && periodList.size() > 0) {
            int defaultIndex = 0, count = 0;
            // 按课时展开，每个课时占一项
            for (int i = 0; i < periodList.size(); i++) {
                PadPartPeriodBean period = periodList.get(i);
                List<PadPeriodLessonBean> lessons = period.getLessonList();
                if (lessons != null) {
                    for (int j = 0; j < lessons.size(); j++) {
                        PadPartPeriodBean newPeriod = new PadPartPeriodBean(period);
                        newPeriod.setIndex(j);
                        periods.add(newPeriod);
                        count++;
                        if (newPeriod.getStudyStatus() == 1
                                && lessons.get(j).getStudyStatus() == 1) {
                            defaultIndex = count - 1;
                        }
                    }
                } else {
                    periods.add(period);
                    count++;
                }
            }
            courseAdapter.notifyDataSetChanged();
            int finalDefaultIndex = defaultIndex;
            // The strip scrolls its HorizontalScrollView by dp_300 per item, so index 4 scrolls 4
            // × dp_300 in pixels; this matches only if every item is dp_300 wide.
            getAttachActivity().postDelayed(() -> {
                int scrollXDistance = (int) (
                        getResources().getDimension(R.dimen.dp_300) * finalDefaultIndex);
                mHsvScrollView.scrollTo(scrollXDistance, 0);
            }, 100);
            showComplete();
        } else {
            showComplete();
            courseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPeriodsFailed(String msg) {
        showComplete();
        periods.clear();
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * No-op until a part has been selected or while the presenter is missing.
     */
    public void loadCourses() {
        if (presenter != null && StringUtil.isNotEmpty(partId)) {
            presenter.getPeriodList(partId);
        }
    }

    @Override
    public void onEmptyResult(String from) {
    }

    @Override
    public void onLoadFailed(String errMsg) {
    }

    /**
     * A null courseInfo shows the presenter's message instead of a dialog.
     */
    @Override
    public void showCourseInfo(PadCourseInfo courseInfo, String msg) {
        if (courseInfo != null) {
            getAttachActivity().postDelayed(() -> new CourseInfoDialog.Builder(getActivity())
                    .setCourseInfo(courseInfo).setCancelable(true).setCanceledOnTouchOutside(true).show(),
                    jumpToLesson ? 300 : 0);
        } else {
            toast(msg);
        }
    }

    /**
     * Back switches the main activity to tab 0, and the book name asks for the stage list, whose
     * result arrives in showSwitchGradeDialog.
     */
    @OnClick({R.id.iv_back, R.id.tv_wrong_question_set,
            R.id.iv_select_left, R.id.iv_select_right, R.id.tv_book_name})
    public void onClickView(View view) {
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.iv_back:
                getAttachActivity().setCurrentTab(0);
                break;
            // The arrows step one chapter from the first fully visible one, clamped to the list
            // bounds. If no item is fully visible the position is -1, so left goes to max(0, -2) =
            // 0 and right to 0 as well.
            case R.id.iv_select_left:
                if (chapters.size() > 0) {
                    int lastPosition = chapterLayoutManager.findFirstCompletelyVisibleItemPosition();
                    chapterLayoutManager.scrollToPositionWithOffset(Math.max(0, lastPosition - 1), 0);
                }
                break;
            case R.id.iv_select_right:
                if (chapters.size() > 0) {
                    int lastPosition = chapterLayoutManager.findFirstCompletelyVisibleItemPosition();
                    chapterLayoutManager.scrollToPositionWithOffset(
                            Math.min(chapters.size() - 1, lastPosition + 1), 0);
                }
                break;
            case R.id.tv_wrong_question_set:
                Bundle bundle = new Bundle();
                bundle.putString("book_id", bookId);
                startActivity(PadWrongQuesActivity.class, bundle);
                break;
            case R.id.tv_book_name:
                presenter.getSwitchStageList(bookId);
                break;
        }
    }

    /**
     * Sticky and delivered on the main thread, so an event posted before this fragment registered
     * is still handled when it registers. Type 14 carries an UpdateRecommendBean. A chapter id
     * takes priority. Otherwise the part value indexes the current parts list, where -1 or an
     * index out of bounds is ignored. A lesson id then opens course info with jumpToLesson set, so
     * the dialog waits 300 ms.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 14:
                UpdateRecommendBean bean = (UpdateRecommendBean) messageEvent.getData();
                String chapterId = bean.getChapterId();
                // 先找chapterId, 再找part, 得到id
                if (StringUtil.isNotEmpty(chapterId)) {
                    selectChapter(chapterId);
                } else {
                    if (bean.getPart() != -1) {
                        int index = bean.getPart();
                        if (parts != null && parts.size() > index) {
                            selectPart(parts.get(index).getId());
                        }
                    }
                }
                String courseId = bean.getLessonId();
                if (StringUtil.isNotEmpty(courseId)) {
                    presenter.getCourseInfo(courseId);
                    jumpToLesson = true;
                }
                break;
        }
    }

    /**
     * Reloads only after the first lazy load, so a fragment that was never shown makes no request.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isLazyLoad()) {
            updateBookName();
            loadChapters();
        }
    }

    /**
     * Also requires the fragment to be visible, so hidden tabs do not reload on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLazyLoad() && isFragmentVisible()) {
            updateBookName();
            loadChapters();
        }
    }

    /**
     * The saved grade and term ids, 0 when unset, preselect the dialog's current stage. The dialog
     * cannot be dismissed without choosing. Picking a book replaces bookId and bookName, reloads
     * chapters, and refreshes the title 200 ms later.
     */
    @Override
    public void showSwitchGradeDialog(List<PadSwitchStageBean> stageList, String msg) {
        if (stageList != null && stageList.size() > 0) {
            int user_term_id = (int) SPUtils.get(getContext(),
                    "user_term_id", 0);
            int user_grade_id = (int) SPUtils.get(getContext(),
                    "user_grade_id", 0);
            getAttachActivity().postDelayed(() -> new SwitchGradeTermDialog.Builder(getAttachActivity())
                    .setTitleText(getString(R.string.str_change_grade_term))
                    .setRequestOnSelect(true)
                    .setCloseVisible(true)
                    .setStages(stageList, user_grade_id, user_term_id)
                    .setOnGradeSetListener((dialog, stage, book) -> {
                        bookId = book.getId();
                        this.bookName = book.getName();
                        loadChapters();
                        ((PadMainActivity) getAttachActivity()).postDelayed(() -> updateBookName(), 200);
                    }).setCanceledOnTouchOutside(false)
                    .setCancelable(false).show(), 200);
        }
    }

}
