/*
 * Shows a paged list of school wrong questions, filtered by book and then by chapter, and opens a
 * result or web page from each item. The presenter fetches the data and calls back into the show*
 * methods. Those callbacks fill the three lists that the adapters hold by reference, then notify
 * the adapters. Book and chapter selection, page number and type live in fields that loadWrongList
 * reads on each request, so every handler sets them before reloading. Loading books leads to
 * loading chapters, which reloads the list again, so one selection can trigger more than one list
 * request.
 */
package com.daltator.study.treasure.module.wrongQues.schoolWrongQues;

import android.app.Activity;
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
import com.daltator.study.treasure.entity.wrongQuestion.BookChapterBean;
import com.daltator.study.treasure.entity.wrongQuestion.GradeBookBean;
import com.daltator.study.treasure.entity.wrongQuestion.QuestionSourceBean;
import com.daltator.study.treasure.entity.wrongQuestion.SchoolWrongBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.handWriting.exam.WritingExamActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.adapter.SchoolWrongAdapter;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.adapter.SchoolWrongChapterAdapter;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.adapter.SchoolWrongSubjectAdapter;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.mvp.SchoolWrongContract;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.mvp.SchoolWrongPresenter;
import com.daltator.study.treasure.module.wrongQues.uploadWrongQuestion.UploadWrongQuestionActivity;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.widget.CustomLinearLayoutManager;
import com.daltator.study.treasure.widget.dialog.SchoolExplainDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SchoolWrongActivity extends MvpActivity implements SchoolWrongContract.View {

    @BindView(R.id.gl_ver)
    Guideline mGlVer;
    @BindView(R.id.gl_hor_top)
    Guideline mGlHorTop;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_book)
    ImageView mIvBook;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.rv_wrong)
    RecyclerView mRvWrong;
    @BindView(R.id.hint_layout)
    HintLayout mHintLayout;
    @BindView(R.id.srl_wrong)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_grade_name)
    TextView mTvGradeName;
    @BindView(R.id.rl_grade)
    RelativeLayout mRlGrade;
    @BindView(R.id.rv_project)
    RecyclerView mRvProject;
    @BindView(R.id.ll_left_view)
    LinearLayout mLlLeftView;
    @BindView(R.id.ic_select_left)
    ImageView mIcSelectLeft;
    @BindView(R.id.rv_chapter)
    RecyclerView mRvChapter;
    @BindView(R.id.ic_select_right)
    ImageView mIcSelectRight;
    @BindView(R.id.ll_bottom_view)
    LinearLayout mLlBottomView;
    @BindView(R.id.iv_upload_wrong)
    ImageView mIvUploadWrong;

    /**
     * The adapters hold the list fields below directly, so those lists are changed in place with
     * clear and addAll and then notified; assigning a new list to a field would detach it from its
     * adapter.
     */
    private SchoolWrongSubjectAdapter subjectAdapter;
    private SchoolWrongChapterAdapter chapterAdapter;
    private SchoolWrongAdapter wrongAdapter;
    @MvpInject
    SchoolWrongPresenter presenter;

    /**
     * An empty string means no filter. refreshAfterBookSelect empties the chapter whenever the
     * book changes, so a chapter never stays selected after its book changes.
     */
    private String selectedBookId;
    private String selectedChapterId;

    /**
     * This 1-based page is sent to the presenter. showWrongQuestions uses it to choose between
     * replacing and appending, and to judge whether more pages exist.
     */
    private int pageNum = 1;
    private int gradeId;
    /**
     * Nothing in this class changes it from 0; it is passed unchanged as the first argument of
     * every wrong-question request.
     */
    private int wrongType = 0;

    private List<SchoolWrongBean> wrongList = new ArrayList<>();
    private List<GradeBookBean> gradeBookList = new ArrayList<>();
    private List<BookChapterBean> chapterList = new ArrayList<>();

    private int stageId;
    private LinearLayoutManager chapterLayoutManager;


    @Override
    protected void initData() {
        // Grade and stage ids are read from preferences and default to 0 when unset; gradeId
        // selects the books and stageId the question sources.
        gradeId = (int) SPUtils.get(getContext(), "user_grade_id", 0);
        stageId = (int) SPUtils.get(getContext(), "user_stage_id", 0);
        String gradeName = (String) SPUtils.get(getContext(), "user_grade_name", getString(R.string.str_subject));
        mTvGradeName.setText(gradeName);
        // Starts the list with the loading view. The book request that follows reloads the list
        // again once books arrive in showSubjects.
        loadWrongList(true);
        loadBooks();
        loadGrades();
    }

    @Override
    protected void initView() {
        subjectAdapter = new SchoolWrongSubjectAdapter(gradeBookList);
        mRvProject.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvProject.setAdapter(subjectAdapter);

        chapterAdapter = new SchoolWrongChapterAdapter(chapterList);
        // Kept in a field because the left and right arrow handlers scroll the chapter strip
        // through it.
        chapterLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvChapter.setLayoutManager(chapterLayoutManager);
        mRvChapter.setAdapter(chapterAdapter);

        wrongAdapter = new SchoolWrongAdapter(wrongList);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvWrong.setLayoutManager(linearLayoutManager);
        mRvWrong.setAdapter(wrongAdapter);

        subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            SoundHelper.playButtonSound();
            GradeBookBean gradeBook = gradeBookList.get(position);
            String bookId = gradeBook.getId();
            // Any new filter restarts from page 1, so showWrongQuestions replaces the list instead
            // of appending to it.
            pageNum = 1;
            // Clicking the book that is already selected deselects it and empties the chapter
            // strip, because the chapters belonged to that book.
            if (bookId.equals(subjectAdapter.getSelectedSubjectId())){
                selectedBookId = "";
                chapterList.clear();
                chapterAdapter.notifyDataSetChanged();
            }else {
                selectedBookId = bookId;
            }
            refreshAfterBookSelect();
        });

        chapterAdapter.setOnItemClickListener((adapter, view, position) -> {
            SoundHelper.playButtonSound();
            BookChapterBean bookChapter = chapterList.get(position);
            String chapterId = bookChapter.getId();
            pageNum = 1;
            // Same toggle as for books: tapping the selected chapter clears the chapter filter.
            if (chapterId.equals(chapterAdapter.getSelectedChapterId())){
                selectedChapterId = "";
            }else {
                selectedChapterId = chapterId;
            }
            refreshAfterChapterSelect();
        });

        wrongAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SchoolWrongBean wrong = wrongList.get(position);
            SoundHelper.playButtonSound();
            int viewId = view.getId();
            // Only the iv_strong child reacts. An enabled item with status 2 or 4 asks the
            // presenter for a result, which comes back in showResult. An enabled item with any
            // other status only shows its remark. A disabled item opens a web page for its book.
            if (viewId == R.id.iv_strong) {
                if (wrong.isEnabled()) {
                    if (wrong.getStatus() == 2 || wrong.getStatus() == 4){
                        presenter.loadResult(wrong.getId());
                    }else {
                        toast(wrong.getRemark());
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("web_address", "https://h5.app.example/#/book-product?type=4&bookId=" + wrong.getBookId());
                    startActivity(NoTitleWebViewActivity.class, bundle);
                }
            }
        });

        mRefreshLayout.setEnableRefresh(true);
        // Pull to refresh reloads page 1 without the full loading view; showWrongQuestions or its
        // error callback stops the refresh animation.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            loadWrongList(false);
        });
        // Load more starts disabled; showWrongQuestions switches it on only after a full page
        // arrives.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNum is advanced before the request. showWrongQuestionsError steps it back if the
            // request fails, so the next pull asks for the same page again.
            pageNum++;
            loadWrongList(false);
        });

        // The explanation dialog appears only on the first visit, because the flag stored through
        // NoClearSPUtils stays set for later visits.
        if (!(boolean) NoClearSPUtils.get(getContext(), "show_school_explain", false)) {
            showExplainDialog();
            NoClearSPUtils.put(getContext(), "show_school_explain", true);
        }

        // Posted so the margin is set once the view can be laid out. The notch height is added to
        // the 20dp left margin so the left panel sits clear of the notch.
        post(() -> {
            int navHeight = ImmersionBar.getNotchHeight(this);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLlLeftView.getLayoutParams();
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_20) + navHeight;
            mLlLeftView.setLayoutParams(layoutParams);
        });

        // Sends 3 when the view is set up; onDestroy sends -1.
        RetrofitFactory.getInstance().postInBackground(String.valueOf(3));
    }

    private void loadGrades(){
        presenter.loadQuestionSources(stageId);
    }

    private void refreshAfterBookSelect() {
        // Chapters are fetched only when a book is selected. When they arrive, showChapters
        // reloads the list again, still with the chapter filter empty.
        if (StringUtil.isNotEmpty(selectedBookId))
            loadChapters();
        subjectAdapter.setSelectedSubjectId(selectedBookId);
        // Emptying the chapter here stops the next request from pairing the new book with a
        // chapter of the old one.
        selectedChapterId = "";
        loadWrongList(false);
    }

    private void refreshAfterChapterSelect() {
        if (StringUtil.isNotEmpty(selectedChapterId)){
        }
        // The adapter gets the same selection, possibly empty, so its highlight matches the filter
        // that loadWrongList sends.
        chapterAdapter.setSelectedChapterId(selectedChapterId);
        loadWrongList(false);
    }

    @Override
    public void showWrongQuestions(List<SchoolWrongBean> wrongQuestions, String message) {
        // Page 1 replaces the list and ends the refresh animation; later pages append and end the
        // load-more animation.
        if (pageNum > 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            wrongList.clear();
            mRefreshLayout.finishRefresh();
        }
        if (wrongQuestions != null && wrongQuestions.size() > 0) {
            wrongList.addAll(wrongQuestions);
            wrongAdapter.notifyDataSetChanged();
            showComplete();
        } else {
            wrongAdapter.notifyDataSetChanged();
            // An empty later page keeps the items already shown; only an empty first page switches
            // to the empty state.
            if (pageNum == 1) {
                showEmpty();
            } else {
                showComplete();
            }
        }
        // fewer items than full pages of 5 means there is nothing more to load
        if (wrongList.size() < pageNum * 5) {
            // For example, on page 2 with 8 items in total, 8 < 10 turns load more off; with 10
            // items it stays on and page 3 can be requested.
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showWrongQuestionsError(String error) {
        // A failed later page rolls pageNum back and keeps the current items visible; a failed
        // first page shows the error view.
        if (pageNum > 1) {
            pageNum--;
            mRefreshLayout.finishLoadMore();
            showComplete();
        } else {
            mRefreshLayout.finishRefresh();
            showError();
        }
    }

    private void loadBooks() {
        presenter.loadSubjects(gradeId);
    }

    private void loadChapters(){
        presenter.loadChapters(selectedBookId);
    }

    /**
     * Callers pass true only for the first load and after an upload; other reloads rely on the
     * refresh layout's own animation or show nothing.
     */
    private void loadWrongList(boolean show) {
        if (show)
            showLoading();
        presenter.loadWrongQuestions(wrongType, selectedBookId, selectedChapterId, pageNum);
    }

    @Override
    public void showSubjects(List<GradeBookBean> gradeBooks, String message) {
        gradeBookList.clear();
        // A non-empty book list reapplies the current book selection, which refreshes chapters and
        // the list. An empty result clears all three lists and shows the empty state.
        if (gradeBooks != null && gradeBooks.size() > 0){
            gradeBookList.addAll(gradeBooks);
            subjectAdapter.notifyDataSetChanged();
            refreshAfterBookSelect();
        }else {
            subjectAdapter.notifyDataSetChanged();
            chapterList.clear();
            chapterAdapter.notifyDataSetChanged();
            wrongList.clear();
            wrongAdapter.notifyDataSetChanged();
            showEmpty();
        }
    }

    @Override
    public void showSubjectsError(String error) {

    }

    @Override
    public void showChapters(List<BookChapterBean> bookChapters, String message) {
        chapterList.clear();
        if (bookChapters != null && bookChapters.size() > 0){
            chapterList.addAll(bookChapters);
            chapterAdapter.notifyDataSetChanged();
            // New chapters reset to page 1 and reload the list; after a book change
            // selectedChapterId is still empty at this point.
            pageNum = 1;
            refreshAfterChapterSelect();
        }else {
            chapterAdapter.notifyDataSetChanged();
            wrongList.clear();
            wrongAdapter.notifyDataSetChanged();
            showEmpty();
        }
    }

    @Override
    public void showChaptersError(String error) {

    }

    @Override
    public void showQuestionSources(List<QuestionSourceBean> questionSources, String message) {

    }

    @Override
    public void showQuestionSourcesError(String error) {

    }

    @Override
    public void showResult(String examId, String message) {
        // A non-empty exam id opens the exam screen for that exam; otherwise the returned message
        // is shown.
        if (StringUtil.isNotEmpty(examId)) {
            Bundle bundle = new Bundle();
            bundle.putString("web_address", String.format("https://h5.app.example/#/pad-learning?mode=7&examId=%1$s", examId));
            bundle.putInt("exam_view_mode", 733);
            startActivity(WritingExamActivity.class, bundle);
        } else {
            toast(message);
        }
    }

    @Override
    public void showResultError(String message) {
        toast(message);
    }

    @OnClick({R.id.iv_back, R.id.iv_upload_wrong, R.id.ic_select_left, R.id.ic_select_right})
    public void onClickView(View view) {
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_upload_wrong:
                openUploadWrongQuestion();
                break;
            // The arrows move the chapter strip by one item from the first fully visible one. With
            // 6 chapters and position 2 first, left scrolls to 1 and right scrolls to 3. If no
            // item is fully visible, the position is -1, and max and min send both arrows to 0.
            case R.id.ic_select_left:
                if (chapterList.size() > 0){
                    int firstPosition = chapterLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int leftPosition = Math.max(0, firstPosition-1);
                    chapterLayoutManager.scrollToPositionWithOffset(leftPosition, 0);
                }
                break;
            case R.id.ic_select_right:
                if (chapterList.size() > 0){
                    int firstPosition = chapterLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int rightPosition = Math.min(chapterList.size()-1, firstPosition+1);
                    chapterLayoutManager.scrollToPositionWithOffset(rightPosition, 0);
                }
                break;
            default: break;
        }
    }

    private void showExplainDialog() {
        new SchoolExplainDialog.Builder(this)
                .setListener((SchoolExplainDialog.OnListener) dialog -> {})
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    private void openUploadWrongQuestion(){
        // Only a RESULT_OK return reloads page 1 with the loading view, so the new upload appears;
        // any other result leaves the list as it was.
        startActivityForResult(UploadWrongQuestionActivity.class, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK){
                pageNum = 1;
                loadWrongList(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Sent before super.onDestroy, pairing with the 3 sent from initView.
        RetrofitFactory.getInstance().postInBackground(String.valueOf(-1));
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_wrong;
    }
}
