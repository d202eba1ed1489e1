/*
 * Shows the user's appointment records in a paged list with pull-to-refresh and load-more.
 * initView builds the list on a records list shared with the adapter. initData starts the first
 * load with a loading state, and each refresh or load-more changes page before asking the
 * presenter for that page. The presenter answers through showRecords or showLoadFailure, which
 * both read page to decide whether to replace or append rows and which animation to finish.
 * Load-more stays off until a full page of results has arrived.
 */
package com.daltator.study.treasure.module.subscribe.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.layout.HintLayout;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.subscribe.SubscribeLogBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.subscribe.record.adapter.SubscribeRecordAdapter;
import com.daltator.study.treasure.module.subscribe.record.mvp.SubscribeRecordContract;
import com.daltator.study.treasure.module.subscribe.record.mvp.SubscribeRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约记录
 */
public class SubscribeRecordActivity extends MvpActivity implements SubscribeRecordContract.View {

    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_record)
    RecyclerView mRvRecord;
    @BindView(R.id.hint_layout)
    HintLayout mHintLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;

    @MvpInject
    SubscribeRecordPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_record;
    }

    /**
     * Page number sent to the presenter, starting at 1. The refresh handler resets it, the
     * load-more handler increments it before loading, and the result callbacks read it to tell a
     * first page from a later one.
     */
    private int page = 1;
    private SubscribeRecordAdapter adapter;
    /**
     * Backing list shared with the adapter, so the callbacks change it in place and then notify
     * the adapter instead of handing over a new list.
     */
    private List<SubscribeLogBean> records;

    @Override
    protected void initData() {
        loadRecords(true);
    }

    @Override
    protected void initView() {
        records = new ArrayList<>();
        adapter = new SubscribeRecordAdapter(records);
        mRvRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvRecord.setAdapter(adapter);
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadRecords(false);
        });
        // Load-more starts disabled; showRecords turns it on only after a full page arrives.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadRecords(false);
        });
    }

    @Override
    public void showRecords(List<SubscribeLogBean> data, String msg) {
        // A later page finishes the load-more animation and keeps earlier rows, while the first
        // page clears old rows so a pull-to-refresh replaces the list.
        if (page > 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            records.clear();
            mRefreshLayout.finishRefresh();
        }
        if (data != null && data.size() > 0) {
            records.addAll(data);
            adapter.notifyDataSetChanged();
            showComplete();
        } else {
            // An empty first page shows the empty state, while an empty later page just returns to
            // the content view.
            if (page == 1) {
                showEmpty();
            } else {
                showComplete();
            }
        }
        // Pages are taken as ten records each, so load-more stays on only when the total reaches
        // page × 10: 20 records on page 2 keep it on, while 17 turn it off.
        if (records.size() < page * 10) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @OnClick({R.id.iv_back})
    public void onClickView(View view) {
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showLoadFailure(String msg) {
        // Undo the increment made by the load-more handler so the next attempt asks for the same
        // page again; a first-page failure shows the error state instead.
        if (page > 1) {
            page--;
            mRefreshLayout.finishLoadMore();
            showComplete();
        } else {
            mRefreshLayout.finishRefresh();
            showError();
        }
    }

    private void loadRecords(boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }
        presenter.loadRecords(page);
    }
}
