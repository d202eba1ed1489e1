/*
 * Shows the chapter list of one book and routes taps: a locked chapter opens a dialog whose
 * confirm button leads to an unlock web page for the book, and an unlocked chapter is highlighted
 * and opens the schedule screen. initView reads the book id and title from the intent and wires
 * the adapter to the chapters list. initData then shows loading and asks the presenter for the
 * book's contents, which come back through showChapters or onChaptersError. The title bar's right
 * button asks for confirmation and then asks the presenter to add the book, answered through
 * onAddResult or onAddError.
 */
package com.daltator.study.treasure.module.study.chapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.study.BookContent;
import com.daltator.study.treasure.entity.study.ChapterBean;
import com.daltator.study.treasure.module.study.chapter.adapter.ChapterAdapter;
import com.daltator.study.treasure.module.study.chapter.mvp.ChapterListContract;
import com.daltator.study.treasure.module.study.chapter.mvp.ChapterListPresenter;
import com.daltator.study.treasure.module.study.schedule.ScheduleListActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class ChapterListActivity extends MvpActivity implements ChapterListContract.View {

    @BindView(R.id.recycle_unit)
    RecyclerView recycleUnit;
    @BindView(R.id.tb_chapter)
    TitleBar mTbChapter;
    @MvpInject
    ChapterListPresenter presenter;

    /**
     * Backing list handed to the adapter in initView; showChapters refills it in place and item
     * clicks index into it, so its order must match the adapter's rows.
     */
    private List<ChapterBean> chapters = new ArrayList<>();
    private ChapterAdapter adapter;
    private String bookId;
    private String bookTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chapter;
    }

    @Override
    protected void initData() {
        showLoading();
        // bookId is only assigned in initView, so this relies on initView having run first;
        // otherwise the request carries null.
        presenter.loadChapters(bookId);
    }

    @Override
    protected void initView() {
        mTbChapter.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        bookId = getIntent().getStringExtra("book_id");
        // The title is the subject name, a space, then the book name, e.g. Math and Book 1 give
        // Math Book 1; a missing extra becomes the text null under Java string concatenation. The
        // same string is passed on as book_name when a chapter is opened.
        bookTitle = getIntent().getStringExtra("subject_name")
                + " "
                + getIntent().getStringExtra("book_name");
        mTbChapter.setTitle(bookTitle);
        recycleUnit.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChapterAdapter(chapters);
        recycleUnit.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter and indexes chapters directly, which matches
                // because the adapter was built on this list.
                ChapterBean chapterBean = chapters.get(position);
                // Locked chapters never open; confirm leads to the unlock page for the whole book,
                // keyed by bookId, and cancel does nothing.
                if (chapterBean.isLocked()) {
                    new MessageDialog.Builder(getActivity())
                            .setTitle(getString(R.string.str_warm_prompt))
                            .setConfirm(getString(R.string.str_unlock))
                            .setMessage(getString(R.string.str_if_want_unlock))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onCancel(BaseDialog baseDialog) {
                                }

                                @Override
                                public void onConfirm(BaseDialog baseDialog) {
                                    Bundle bundle = new Bundle();
                                    String url = "https://h5.learning.example/#/products?bookId=" + bookId;
                                    bundle.putString("web_address", url);
                                    startActivity(NoTitleWebViewActivity.class, bundle);
                                }
                            })
                            .setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .show();
                } else {
                    // Highlight the tapped row before leaving; setSelectedPosition redraws every
                    // row, so the previous highlight is cleared.
                    ChapterListActivity.this.adapter.setSelectedPosition(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("book_id", bookId);
                    bundle.putString("chapter_id", chapterBean.getId());
                    bundle.putString("book_name", bookTitle);
                    startActivity(ScheduleListActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super, which finishes the activity; the caller then gets
        // RESULT_OK whenever the user leaves with back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RetrofitFactory.getInstance().postInBackground("CatalogListViewController");
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Adding the book is confirmed first; only confirm shows loading and calls addBook, whose
        // answer ends in onAddResult or onAddError.
        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.tips_tips))
                .setMessage(getString(R.string.str_sure_add))
                .setConfirm(getString(R.string.common_confirm))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onCancel(BaseDialog baseDialog) {
                    }

                    @Override
                    public void onConfirm(BaseDialog baseDialog) {
                        showLoading();
                        presenter.addBook(bookId);
                    }
                })
                .show();
    }

    @Override
    public void showChapters(BookContent bookContent, String message) {
        // The empty state is shown when the book or its chapter list is null or empty; in that
        // case chapters is left as it was rather than cleared.
        if (bookContent != null) {
            List<ChapterBean> chapterBeans = bookContent.getChapterList();
            if (chapterBeans != null && chapterBeans.size() > 0) {
                // Clear then addAll replaces the rows in place, since the adapter reads this same
                // list, and notifyDataSetChanged redraws them.
                chapters.clear();
                chapters.addAll(chapterBeans);
                adapter.notifyDataSetChanged();
                showComplete();
            } else {
                showEmpty();
            }
        } else {
            showEmpty();
        }
    }

    @Override
    public void onChaptersError(String message) {
        showError();
    }

    @Override
    public void onAddError(String message) {
        // Both add outcomes end the loading started from onRightClick; a result, success or not,
        // also shows the server message as a toast, while an error closes silently.
        showComplete();
    }

    @Override
    public void onAddResult(boolean success, String message) {
        showComplete();
        toast(message);
    }

    @Override
    public void onStatusUpdated(boolean success, String message) {
        // Status callbacks only end the loading state; nothing else on screen changes.
        showComplete();
    }

    @Override
    public void onStatusError(String message) {
        showComplete();
    }

}
