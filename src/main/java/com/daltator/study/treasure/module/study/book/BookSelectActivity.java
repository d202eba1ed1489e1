/*
 * Lets the user pick a book by narrowing down stage, then subject, then edition. Each level is
 * fetched through BookSelectPresenter and comes back through the View callbacks. Selecting a stage
 * tab rebuilds the subject tabs, and selecting a subject tab requests that subject's editions.
 * showEditions then picks the first edition and requests its books, which fill the card list. The
 * three index fields and the four lists are state that every step reads, so a new stage resets
 * subjectIndex and a new edition list resets editionIndex before either is used. Tapping a book
 * opens ChapterListActivity, and the books are reloaded when it returns RESULT_OK.
 */
package com.daltator.study.treasure.module.study.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.daltator.base.base.BaseActivity;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.study.EditionBookBean;
import com.daltator.study.treasure.entity.study.StageSubjectBean;
import com.daltator.study.treasure.entity.study.StageSubjectInfo;
import com.daltator.study.treasure.entity.study.SubjectEditionBean;
import com.daltator.study.treasure.module.study.book.adapter.BookAdapter;
import com.daltator.study.treasure.module.study.book.mvp.BookSelectContract;
import com.daltator.study.treasure.module.study.book.mvp.BookSelectPresenter;
import com.daltator.study.treasure.module.study.chapter.ChapterListActivity;
import com.daltator.study.treasure.widget.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

public class BookSelectActivity extends MvpActivity implements BookSelectContract.View {
    @BindView(R.id.tb_stage)
    TabLayout tbStage;
    @BindView(R.id.tb_subject)
    TabLayout tbSubject;
    @BindView(R.id.card_recycle)
    RecyclerView cardRecycle;
    @BindView(R.id.tv_edition_name)
    TextView tvEditionName;
    @BindView(R.id.btn_edition)
    Button btnEdition;
    /**
     * Positions of the current stage tab, subject tab and edition; they index stages, subjects and
     * editions respectively.
     */
    private int stageIndex = 0;
    private int subjectIndex = 0;
    private int editionIndex = 0;
    @MvpInject
    BookSelectPresenter presenter;
    /**
     * stages is filled only by showStages, while subjects is reassigned from the selected stage on
     * every refreshSubjectTabs.
     */
    private List<StageSubjectInfo> stages = new ArrayList<>();
    private List<StageSubjectBean> subjects = new ArrayList<>();
    private List<EditionBookBean> books = new ArrayList<>();
    private List<SubjectEditionBean> editions = new ArrayList<>();

    /**
     * Built on the books list, so changes to books reach the list once notifyDataSetChanged runs.
     */
    private BookAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_select;
    }

    @Override
    protected void initView() {
        tbStage.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Adding the first tab to an empty TabLayout selects it, so this also runs when
                // showStages rebuilds the tabs.
                stageIndex = tab.getPosition();
                refreshSubjectTabs();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tbSubject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Subject tabs are added one per entry of subjects in order, so the tab position
                // is a valid index into subjects.
                subjectIndex = tab.getPosition();
                showLoading();
                int stageSubjectId = subjects.get(subjectIndex).getStageSubjectId();
                presenter.loadEditions(stageSubjectId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        cardRecycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookAdapter(books);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EditionBookBean bean = books.get(position);
                Bundle bundle = new Bundle();
                // The subject name is read through the selected stage's subject list at
                // subjectIndex.
                bundle.putString("subject_name", stages.get(stageIndex).getStageSubjectList().get(subjectIndex).getSubjectName());
                bundle.putString("book_name", bean.getName());
                bundle.putString("book_id", bean.getId());
                // Study status 1 is passed on as a boolean, the same test BookAdapter uses to show
                // the location markers.
                bundle.putBoolean("book_is_add", bean.getStudyStatus() == 1);
                startActivityForResult(ChapterListActivity.class, bundle, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Only a RESULT_OK return refetches the list for the current subject and
                        // edition; any other result leaves the cards as they are.
                        if (resultCode == RESULT_OK) {
                            loadBooks();
                        }
                    }
                });
            }
        });
        cardRecycle.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Starts the chain: the stage result builds tabs, whose selection loads subjects, editions
        // and then books.
        showLoading();
        presenter.loadStages();
    }

    @Override
    public void showStages(List<StageSubjectInfo> stageSubjectInfoList, String message) {
        if (stageSubjectInfoList != null && stageSubjectInfoList.size() > 0) {
            showComplete();
            stages.clear();
            tbStage.removeAllTabs();
            // stages must be filled before any tab is added, because adding the first tab fires
            // the stage listener, which reads stages.get(0).
            stages.addAll(stageSubjectInfoList);
            for (StageSubjectInfo stage : stages) {
                tbStage.addTab(tbStage.newTab().setText(stage.getStageName()));
            }
            // Builds the subject tabs for stageIndex; at this point the tab listener may already
            // have run it once.
            refreshSubjectTabs();
        } else {
            showEmpty();
        }
    }

    @Override
    public void showStagesError(String error) {
        showError();
    }

    @Override
    public void showEditions(List<SubjectEditionBean> editions, String message) {
        if (editions != null && editions.size() > 0) {
            this.editions.clear();
            this.editions.addAll(editions);
            // The index is reset because the new list may be shorter: with editionIndex 3 and two
            // new editions, get(3) would throw.
            this.editionIndex = 0;
            tvEditionName.setText(this.editions.get(editionIndex).getEditionName());
            // The first edition is shown and its books are requested without the user opening the
            // menu.
            loadBooks();
        } else {
            clearEditionsAndBooks();
            showEmpty();
        }
    }


    @Override
    public void showEditionsError(String error) {
        showError();
    }

    @Override
    public void showBooks(List<EditionBookBean> books, String message) {
        if (books != null && books.size() > 0) {
            showComplete();
            // books is the list the adapter was built on, so it is changed in place rather than
            // replaced.
            this.books.clear();
            this.books.addAll(books);
            adapter.notifyDataSetChanged();
        } else {
            showEmpty();
        }
    }

    @Override
    public void showBooksError(String error) {
        showError();
    }

    @OnClick(R.id.btn_edition)
    public void onViewClicked() {
        // The menu lists the editions already loaded for the current subject.
        new MenuDialog.Builder(this)
                // 设置列表数据
                .setData(editions)
                // 设置菜单监听器
                .setListener(new MenuDialog.OnListener<SubjectEditionBean>() {

                    @Override
                    public void onItemClick(BaseDialog dialog, int position, SubjectEditionBean data) {
                        // Updates the label and the index before loadBooks, which reads editions
                        // at editionIndex.
                        tvEditionName.setText(data.getEditionName());
                        // position indexes editions, the same list passed to setData.
                        editionIndex=position;
                        loadBooks();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }

    private void loadBooks() {
        // Needs subjects and editions to hold entries at subjectIndex and editionIndex; both ids
        // come from the current selection.
        showLoading();
        int stageSubjectId = subjects.get(subjectIndex).getStageSubjectId();
        int editionId = editions.get(editionIndex).getEditionId();
        presenter.loadBooks(stageSubjectId, editionId);
    }

    private void refreshSubjectTabs() {
        // Reset before tabs are added, since adding the first subject tab fires its listener,
        // which reads subjects at this index.
        subjectIndex = 0;
        // subjects must point at the new stage's list before the tabs are built, or the subject
        // listener would read the previous stage's subjects.
        subjects = stages.get(stageIndex).getStageSubjectList();
        tbSubject.removeAllTabs();
        if (subjects != null && subjects.size() > 0) {
            for (StageSubjectBean subject : subjects) {
                tbSubject.addTab(tbSubject.newTab().setText(subject.getSubjectName()));
            }
        } else {
            clearEditionsAndBooks();
        }
    }

    /**
     * Empties the edition menu and the book list, so nothing of the previous subject stays
     * selectable.
     */
    private void clearEditionsAndBooks() {
        editions.clear();
        books.clear();
        adapter.notifyDataSetChanged();
        tvEditionName.setText("");
    }

}
