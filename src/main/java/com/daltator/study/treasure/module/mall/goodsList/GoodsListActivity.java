/*
 * Shows a paged two-column staggered grid of mall goods with pull-to-refresh and load-more.
 * loadData asks GoodsListPresenter for page pageIndex, and the answer arrives through
 * showGoodsList or showLoadError, which stop the refresh or load-more animation, merge results
 * into goodsList and decide whether load-more stays enabled. pageIndex is the state shared by the
 * listeners and those callbacks, so it must already name the requested page when a response
 * arrives. Tapping an item opens GoodsDetailsActivity with its id under goods_id.
 */
package com.daltator.study.treasure.module.mall.goodsList;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;
import com.daltator.study.treasure.module.mall.goodsDetails.GoodsDetailsActivity;
import com.daltator.study.treasure.module.mall.goodsList.mvp.GoodsListContract;
import com.daltator.study.treasure.module.mall.goodsList.mvp.GoodsListPresenter;
import com.daltator.study.treasure.module.mall.mangoMall.adapter.MallGoodsAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 商城-商品列表
 */
public class GoodsListActivity extends MvpActivity implements GoodsListContract.View {
    @BindView(R.id.rv_mango_mall)
    RecyclerView mRvMangoMall;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tb_mall_list)
    TitleBar mTbMallList;
    @MvpInject
    GoodsListPresenter presenter;

    private int mallType;
    private String mallTitle;

    // 列表
    private List<MallGoodsBean> goodsList;
    private MallGoodsAdapter adapter;
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initData() {
        loadData(true);
    }

    @Override
    protected void initView() {
        mallTitle = getIntent().getStringExtra("mall_title");
        // When mall_type is absent the default equals the id loadData compares against, so goods
        // still load; any other value makes loadData request nothing.
        mallType = getIntent().getIntExtra("mall_type", R.string.str_portrait_widget);
        mTbMallList.getTitleView().setTypeface(Typeface.defaultFromStyle (Typeface.BOLD));
        mTbMallList.setTitle(mallTitle);

        // 列表
        goodsList = new ArrayList<>();
        adapter = new MallGoodsAdapter(goodsList);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvMangoMall.setLayoutManager(manager);
        mRvMangoMall.setAdapter(adapter);

        // 列表点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes the activity's own list, which the adapter was built with and which is
                // kept in step through notifyDataSetChanged.
                MallGoodsBean goods = goodsList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goods.getId());
                startActivity(GoodsDetailsActivity.class, bundle);
            }
        });

        // 刷新组件
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page; the old items are cleared only when the response
                // reaches showGoodsList, so they stay visible meanwhile.
                pageIndex = 1;
                loadData(false);
            }
        });

        // Load-more starts disabled and is switched on by showGoodsList only after a full page has
        // arrived.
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
     * isInit shows the loading state only for the first load, while refresh and load-more pass
     * false. It relies on mallType having been read in initView.
     */
    private void loadData(boolean isInit) {
        if (isInit) {
            showLoading();
        }

        // 商城
        if (mallType == R.string.str_portrait_widget) {
            presenter.loadGoods(pageIndex, 10);
        }
    }

    @Override
    public void showGoodsList(List<MallGoodsBean> goodsList, String message) {
        // The parameter shadows the field; this.goodsList is the displayed list. Page 1 replaces
        // the list, later pages append to it.
        if (pageIndex > 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            this.goodsList.clear();
            mRefreshLayout.finishRefresh();
        }

        if (goodsList != null && goodsList.size() > 0) {
            this.goodsList.addAll(goodsList);
            adapter.notifyDataSetChanged();
            showComplete();
        } else {
            if (pageIndex == 1) { // 列表为空
                showEmpty();
            } else {
                showComplete();
            }
        }

        // A page counts as full at 10 items: with pageIndex 2 and 20 items shown, 20 < 20 is false
        // and load-more stays on; with 15 items it is switched off.
        if (this.goodsList.size() < pageIndex * 10) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showLoadError(String message) {
        // A failed later page rolls pageIndex back, e.g. from 3 to 2, so the next load-more asks
        // for page 3 again while loaded items stay shown.
        if (pageIndex > 1) {
            mRefreshLayout.finishLoadMore();
            pageIndex = pageIndex - 1;
            showComplete();
        } else {
            mRefreshLayout.finishRefresh();
            showError();
        }
    }

}
