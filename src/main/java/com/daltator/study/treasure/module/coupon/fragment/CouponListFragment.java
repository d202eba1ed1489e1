/*
 * Shows one category of the user's coupons in a paged list with pull-to-refresh and load-more.
 * Each request goes through the presenter with couponType + 1 and the current page. Its callbacks,
 * onCouponsLoaded and onLoadError, update couponList and stop whichever spinner is running. The
 * page field is state shared by all of these methods: refresh and resume reset it to 1, load-more
 * raises it before the request, and a failed load-more rolls it back, so the callbacks can tell a
 * first load from a later page.
 */
package com.daltator.study.treasure.module.coupon.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.common.mvp.MvpLazyFragment;
import com.daltator.study.treasure.entity.coupon.MyCouponBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.coupon.MyCouponActivity;
import com.daltator.study.treasure.module.coupon.adapter.MyCouponAdapter;
import com.daltator.study.treasure.module.coupon.fragment.mvp.CouponListContract;
import com.daltator.study.treasure.module.coupon.fragment.mvp.CouponListPresenter;
import com.daltator.study.treasure.module.vip.freedom.PadVipActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one coupon type, chosen by the "type_coupon" argument, with pull-to-refresh and paged
 * load-more. Build it through newInstance, which sets the "type_coupon" argument.
 */
public class CouponListFragment extends MvpLazyFragment<MyCouponActivity> implements CouponListContract.View {

    private MyCouponAdapter adapter;

    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @MvpInject
    CouponListPresenter presenter;

    private int couponType;
    /**
     * One-based page of the latest request; both result callbacks read it to decide between
     * replacing the list and appending to it.
     */
    private int page = 1;
    private List<MyCouponBean> couponList;

    public CouponListFragment() {}

    @Override
    public void onLoadError(String msg) {
        // A failed load-more steps page back so the next pull asks for the same page again, and
        // the rows already shown are kept; for example a failure on page 3 leaves page at 2.
        if (page > 1) {
            page--;
            mRefreshLayout.finishLoadMore();
            showComplete();
            return;
        }
        // A failed first-page load has no earlier rows to keep, so the refresh spinner stops and
        // the error state replaces the list.
        mRefreshLayout.finishRefresh();
        showError();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initData() {
        loadData(false);
    }

    @Override
    protected void initView() {
        // Reads back the value newInstance stored; the same type also tells the adapter how to
        // draw each row.
        couponType = getArguments().getInt("type_coupon");
        couponList = new ArrayList<>();
        adapter = new MyCouponAdapter(couponList);
        adapter.setCouponState(couponType);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvCoupon.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SoundHelper.playButtonSound();
                // Rows are looked up in couponList by adapter position, so couponList must stay in
                // the same order as the rows shown.
                MyCouponBean bean = couponList.get(position);
                int targetOrderType = bean.getTargetOrderType();
                switch (view.getId()) {
                    case R.id.bt_to_use:
                        if (targetOrderType <= 5) {
                            startActivity(PadVipActivity.class);
                        } else {
                            startActivity(PadVipActivity.class);
                        }
                        break;
                }
            }
        });
        // Load-more starts disabled and is only switched on by onCouponsLoaded once enough rows
        // have arrived.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at the first page so the reply replaces the list, and also asks
                // the host activity to reload through its loadCoupons.
                page = 1;
                loadData(false);
                getAttachActivity().loadCoupons();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; onLoadError lowers it again if that page
                // fails.
                page++;
                loadData(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Timers are stopped before the fragment goes away; the null check covers a destroy that
        // happens before initView has built the adapter.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
        super.onDestroy();
    }

    /**
     * 懒加载模式下，页面重新可见时刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLazyLoad()) {
            // Resetting to page 1 makes onCouponsLoaded clear the old rows instead of appending to
            // them.
            page = 1;
            loadData(false);
        }
    }

    @Override
    public void onCouponsLoaded(List<MyCouponBean> couponData, String msg) {
        // A later page appends and stops the load-more spinner; the first page clears the list and
        // stops the refresh spinner.
        if (page > 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            couponList.clear();
            mRefreshLayout.finishRefresh();
        }
        if (couponData != null && couponData.size() > 0) {
            couponList.addAll(couponData);
            adapter.notifyDataSetChanged();
            showComplete();
        } else {
            // An empty first page shows the empty state, while an empty later page keeps the rows
            // already loaded.
            if (page == 1) {
                showEmpty();
            } else {
                showComplete();
            }
        }
        // Load-more stays on only while the list holds at least 8 rows per page requested. For
        // example, page 2 with 16 rows enables it, but page 2 with 13 rows, or an empty reply,
        // disables it.
        if (couponList.size() < page * 8) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Stores the type under "type_coupon", the key initView reads, so the fragment should be
     * created only through this method.
     */
    public static CouponListFragment newInstance(
            int couponType) {
        Bundle args = new Bundle();
        args.putInt("type_coupon", couponType);

        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every caller in this class passes false. The presenter receives couponType + 1, so an
     * argument of 0 is requested as type 1.
     */
    public void loadData(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        presenter.loadCoupons(couponType + 1, page);
    }
}
