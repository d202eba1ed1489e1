/*
 * Shows one student's question records, selected by the student_id intent extra, in a paged list
 * with pull-to-refresh and pull-up loading. Every load goes through loadData, which asks the
 * injected presenter for the current page. The presenter answers through showQuestionRecords or
 * showQuestionRecordsError. page is shared state: refresh resets it to 1, load-more increments it
 * before the request, and the error path rolls it back. records is the same list the adapter
 * shows, so changing it and calling notifyDataSetChanged updates the screen.
 */
package com.daltator.study.treasure.module.rankingDetails;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.ranking.QuestionRecordBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.rankingDetails.adapter.RankingDetailsAdapter;
import com.daltator.study.treasure.module.rankingDetails.mvp.RankingDetailsContract;
import com.daltator.study.treasure.module.rankingDetails.mvp.RankingDetailsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RankingDetailsActivity extends MvpActivity implements RankingDetailsContract.View {

    @MvpInject
    RankingDetailsPresenter presenter;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.rv_ranking_details)
    RecyclerView mRvRankingDetails;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private String studentId;
    private int page = 1;
    private RankingDetailsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_details;
    }

    @Override
    protected void initView() {
        studentId = getIntent().getStringExtra("student_id");
        // records is initialized when the activity is constructed, before initView runs, so the
        // adapter holds the very list that showQuestionRecords clears and fills.
        adapter = new RankingDetailsAdapter(records);
        mRvRankingDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRankingDetails.setAdapter(adapter);
        //下拉刷新
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData();
        });
        //上拉加载
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadData();
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    @OnClick({R.id.iv_back})
    public void onClickView(View v) {
        SoundHelper.playButtonSound();
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private List<QuestionRecordBean> records = new ArrayList<>();

    @Override
    public void showQuestionRecords(List<QuestionRecordBean> data, String message) {
        if (page > 1) {   //加载
            mRefreshLayout.finishLoadMore();
        } else {         //刷新
            // The list is cleared only for page 1, so refresh replaces it while later pages
            // append.
            records.clear();
            mRefreshLayout.finishRefresh();
        }
        //是否有数据
        if (data != null && data.size() > 0) {
            records.addAll(data);
            adapter.notifyDataSetChanged();
            showComplete();
        } else {
            if (page == 1) {
                showEmpty();
            } else {
                showComplete();
            }
        }
        //是否允许加载更多
        if (records.size() < page * 10) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showQuestionRecordsError(String message) {
        if (page > 1) {
            // Undo the increment so the next pull-up asks for the same page again.
            page--;
            mRefreshLayout.finishLoadMore();
            showComplete();
        } else {
            mRefreshLayout.finishRefresh();
            showError();
        }
    }

    private void loadData() {
        presenter.loadRankingDetails(studentId, page);
    }
}
