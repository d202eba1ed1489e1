/*
 * Shows the user's coin total and a paged list of mall orders with pull-to-refresh and load-more.
 * initData requests the coin count and the first order page as two separate calls; showCoinCount
 * saves and displays the total, while showOrders and showOrdersError finish the refresh or
 * load-more animation, update orderList and set whether load-more is allowed. pageIndex is shared
 * between the refresh listeners and these callbacks. Tapping the coin row opens a title-less web
 * view with the coin history page.
 */
package com.daltator.study.treasure.module.mall.mallOrder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.mall.MallOrderBean;
import com.daltator.study.treasure.module.mall.mallOrder.adapter.MallOrderAdapter;
import com.daltator.study.treasure.module.mall.mallOrder.mvp.MallOrderContract;
import com.daltator.study.treasure.module.mall.mallOrder.mvp.MallOrderPresenter;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 商城-我的订单
 */
public class MallOrderActivity extends MvpActivity implements MallOrderContract.View {
    @BindView(R.id.tb_mall_order)
    TitleBar mTbMallOrder;
    @BindView(R.id.tv_total_coin)
    TextView mTvTotalCoin;
    @BindView(R.id.ll_coin_amount)
    LinearLayout mLlCoinAmount;
    @BindView(R.id.rv_mall_order)
    RecyclerView mRvMallOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @MvpInject
    MallOrderPresenter presenter;

    // 列表
    private MallOrderAdapter adapter;
    private List<MallOrderBean> orderList;
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_order;
    }

    @Override
    protected void initData() {
        // The coin count is fetched only here, so pull-to-refresh updates the orders but not the
        // total.
        presenter.loadCoinCount();
        loadData(true);
    }

    @Override
    protected void initView() {
        mTbMallOrder.getTitleView().setTypeface(Typeface.defaultFromStyle (Typeface.BOLD));

        // 订单列表
        orderList = new ArrayList<>();
        adapter = new MallOrderAdapter(orderList);
        mRvMallOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMallOrder.setAdapter(adapter);

        // 刷新组件
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1; the current orders are cleared only once the response reaches
                // showOrders.
                pageIndex = 1;
                loadData(false);
            }
        });

        // Disabled until showOrders sees a full page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;
                loadData(false);
            }
        });
    }

    /**
     * Only the first call passes isInit true and shows the loading state.
     */
    private void loadData(boolean isInit) {
        if (isInit) {
            showLoading();
        }

        presenter.loadOrders(pageIndex);
    }

    @Override
    public void showCoinCount(int coinCount, String message) {
        // The total is saved through SPUtils under user_coin_count before it is displayed.
        SPUtils.put(getContext(), "user_coin_count", coinCount);

        mTvTotalCoin.setText(String.valueOf(coinCount));
    }

    @Override
    public void showCoinError(String message) {

    }

    @Override
    public void showOrders(List<MallOrderBean> orderList, String message) {
        // The parameter shadows the field; this.orderList is what the adapter shows. Page 1
        // replaces it, later pages append.
        if (pageIndex > 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            this.orderList.clear();
            mRefreshLayout.finishRefresh();
        }

        if (orderList != null && orderList.size() > 0) {
            this.orderList.addAll(orderList);
            adapter.notifyDataSetChanged();
            showComplete();
        } else {
            if (pageIndex == 1) { // 列表为空
                showEmpty();
            } else {
                showComplete();
            }
        }

        // Here a full page counts as 9 orders: on page 1, 9 orders make 9 < 9 false and keep
        // load-more on, while 8 turn it off.
        if (this.orderList.size() < pageIndex * 9) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showOrdersError(String message) {
        if (pageIndex > 1) {
            mRefreshLayout.finishLoadMore();
            // A failed later page steps pageIndex back so the next load-more retries that page;
            // shown orders are kept and only a page 1 failure shows the error state.
            pageIndex = pageIndex - 1;
            showComplete();
        } else {
            mRefreshLayout.finishRefresh();
            showError();
        }
    }

    @OnClick(R.id.ll_coin_amount)
    public void onClickView(View view) {
        // The coin history address is passed to the web view under web_address.
        if (view.getId() == R.id.ll_coin_amount) {
            // 跳转金币记录
            Bundle b = new Bundle();
            b.putString("web_address", "https://h5.example/#/coin-log");
            startActivity(NoTitleWebViewActivity.class, b);
        }
    }
}
