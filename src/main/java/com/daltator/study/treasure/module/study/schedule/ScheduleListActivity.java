/*
 * Shows the periods of one chapter of a book, grouped under horizontal tabs, and opens the lesson
 * list for a tapped period. Chapter and book ids arrive in the intent. Once the views are set up,
 * the presenter fetches the book content, and showBookContent finds the matching chapter, gathers
 * its prepare, main and exam groups that have items, and fills the tabs. The tab and row lists are
 * given to the adapters when they are created and are afterwards cleared and refilled in place
 * rather than replaced.
 */
package com.daltator.study.treasure.module.study.schedule;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.study.BookContent;
import com.daltator.study.treasure.entity.study.ChapterBean;
import com.daltator.study.treasure.entity.study.PeriodBean;
import com.daltator.study.treasure.entity.study.PeriodInfo;
import com.daltator.study.treasure.module.study.lesson.LessonListActivity;
import com.daltator.study.treasure.module.study.schedule.adapter.ScheduleAdapter;
import com.daltator.study.treasure.module.study.schedule.adapter.ScheduleTabAdapter;
import com.daltator.study.treasure.module.study.schedule.mvp.ScheduleListContract;
import com.daltator.study.treasure.module.study.schedule.mvp.ScheduleListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListActivity extends MvpActivity implements ScheduleListContract.View {

    @BindView(R.id.recycle_schedule)
    RecyclerView recycleSchedule;
    @BindView(R.id.view_head_bg)
    View mViewHeadBg;
    @BindView(R.id.tb_schedule)
    TitleBar mTbSchedule;
    @BindView(R.id.rv_tab)
    RecyclerView mRvTab;
    @MvpInject
    ScheduleListPresenter presenter;

    private String chapterId;

    private String bookId;

    private String bookBgUrl;

    private ScheduleTabAdapter tabAdapter;

    private ScheduleAdapter scheduleAdapter;

    /**
     * Holds the tab groups in the order showBookContent builds them (prepare, main, exam), each
     * present only when it has items.
     */
    private List<PeriodInfo> periodInfos = new ArrayList<>();

    /**
     * Holds the rows of the selected tab. The schedule adapter was created with this list, so it
     * is refilled in place rather than reassigned.
     */
    private List<PeriodBean> periodBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    public void showError(String errorMsg) {
        showError();
    }

    @Override
    protected void initData() {
        showLoading();
        // bookId is read from the intent in initView, so that method must already have run when
        // this request is sent.
        presenter.loadBookContent(bookId);
    }

    @Override
    protected void initView() {
        mTbSchedule.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        chapterId = getIntent().getStringExtra("chapter_id");
        bookId = getIntent().getStringExtra("book_id");
        String bookName = getIntent().getStringExtra("book_name");
        mTbSchedule.setTitle(bookName);

        scheduleAdapter = new ScheduleAdapter(periodBeans);
        recycleSchedule.setLayoutManager(new LinearLayoutManager(this));
        recycleSchedule.setAdapter(scheduleAdapter);
        scheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The period is passed whole as a Serializable together with the book background
                // URL, which stays null until the book content has loaded.
                PeriodBean periodBean = periodBeans.get(position);
                scheduleAdapter.setSelectedPosition(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("period_bean", periodBean);
                bundle.putString("book_bg", bookBgUrl);
                startActivity(LessonListActivity.class, bundle);
            }
        });
        tabAdapter = new ScheduleTabAdapter(periodInfos);
        mRvTab.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tabAdapter.setSelectedPosition(position);
                List<PeriodBean> cachePeriodBeans = periodInfos.get(position).getPeriodItemList();
                // The header background and the adapter mode follow the tab's position, not its
                // group. If the prepare group was skipped, the main group sits at position 0 and
                // gets the first background.
                int[] headBgColors = new int[]{
                        R.drawable.xinkebg,
                        R.drawable.mingshibg,
                        R.drawable.danyuanbg};
                int bgIndex = position % headBgColors.length;
                mViewHeadBg.setBackgroundResource(headBgColors[bgIndex]);
                periodBeans.clear();
                periodBeans.addAll(cachePeriodBeans);
                scheduleAdapter.setMode(bgIndex);
                if (periodBeans != null && periodBeans.size() > 0) {
                    showComplete();
                } else {
                    showEmpty();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        RetrofitFactory.getInstance().postInBackground("PeriodListViewController");
    }

    @Override
    public void showBookContent(BookContent response, String message) {
        // A null response skips parsing, so the tab list keeps its earlier contents and the check
        // at the end decides between showing them and the empty state.
        if (response != null) {
            showComplete();
            bookBgUrl = response.getBackgroundImageUrl();
            List<ChapterBean> chapterBeans = response.getChapterList();
            if (chapterBeans != null && chapterBeans.size() > 0) {
                ChapterBean chapterBean = null;
                // The loop does not stop at its first match, so when ids repeat, the last matching
                // chapter wins.
                for (ChapterBean bean : chapterBeans) {
                    if (chapterId.equals(bean.getId())) {
                        chapterBean = bean;
                    }
                }
                // The tabs are cleared only once a chapter list has arrived. Groups are appended
                // in a fixed order and skipped when null or empty, which leaves between zero and
                // three tabs.
                periodInfos.clear();
                PeriodInfo preparePeriod = chapterBean.getPreparePeriod();
                List<PeriodBean> preparePeriodBeans;
                if (preparePeriod != null) {
                    preparePeriodBeans =
                            preparePeriod.getPeriodItemList();
                    if (preparePeriodBeans != null && preparePeriodBeans.size() > 0) {
                        periodInfos.add(preparePeriod);
                    }
                }
                PeriodInfo mainPeriod = chapterBean.getMainPeriod();
                // This local variable hides the field of the same name, so the assignment below
                // leaves the displayed rows untouched.
                List<PeriodBean> periodBeans;
                if (mainPeriod != null) {
                    periodBeans = mainPeriod.getPeriodItemList();
                    if (periodBeans != null && periodBeans.size() > 0) {
                        periodInfos.add(mainPeriod);
                    }
                }

                PeriodInfo exerciseInfo = chapterBean.getExamPeriod();
                List<PeriodBean> extensionBeans;
                if (exerciseInfo != null) {
                    extensionBeans = exerciseInfo.getPeriodItemList();
                    if (extensionBeans != null && extensionBeans.size() > 0) {
                        periodInfos.add(exerciseInfo);
                    }
                }
            }
        }
        // Whenever tabs exist, the first one is selected and its items are copied into the rows
        // with mode 0.
        if (periodInfos.size() > 0) {
            tabAdapter.setSelectedPosition(0);
            periodBeans.clear();
            periodBeans.addAll(periodInfos.get(0).getPeriodItemList());
            scheduleAdapter.setMode(0);
            showComplete();
        } else {
            showEmpty();
        }
    }
}
