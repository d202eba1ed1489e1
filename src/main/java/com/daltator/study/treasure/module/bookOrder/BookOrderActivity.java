/*
 * Lists the user's book orders page by page, filtered by a row of tabs, and opens a payment web
 * page from each order's action button. initView sets up the list, pull-to-refresh, load-more and
 * the tabs. onResume, refresh, load-more and tab taps each set pageIndex and then call loadOrders,
 * which passes tabType and pageIndex to the presenter. The presenter replies through showOrders or
 * showError, which read the same pageIndex to decide whether the reply replaces the list or is
 * appended to it. So pageIndex must be set before every loadOrders call.
 */
package com.daltator.study.treasure.module.bookOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.layout.HintLayout;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.order.BookOrderBean;
import com.daltator.study.treasure.entity.order.BookOrderItemBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.bookOrder.adapter.BookOrderAdapter;
import com.daltator.study.treasure.module.bookOrder.mvp.BookOrderContract;
import com.daltator.study.treasure.module.bookOrder.mvp.BookOrderPresenter;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.utils.ToolUtils;
import com.daltator.study.treasure.widget.ImgTabAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class BookOrderActivity extends MvpActivity implements BookOrderContract.View {

    /**
     * Receives each loadOrders request; results come back through the BookOrderContract.View
     * methods showOrders and showError.
     */
    @MvpInject
    BookOrderPresenter orderPresenter;
    /**
     * Backing list shared with orderAdapter; showOrders clears and appends to it in place, so the
     * adapter and the click handler index the same data.
     */
    private List<BookOrderBean> orderList;
    private BookOrderAdapter orderAdapter;
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.hint_layout)
    HintLayout mHintLayout;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.mi_order_tab)
    MagicIndicator mMiOrderTab;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_order;
    }

    /**
     * Order status filter sent with every request; 0 for the first tab, then set from the tapped
     * tab position in initOrderTabs.
     */
    private Integer tabType = 0;
    /**
     * Page number of the current request, starting at 1; onResume, refresh and tab changes reset
     * it to 1, load-more raises it, and showError rolls a failed increment back.
     */
    private Integer pageIndex = 1;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mHintLayout.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        orderList = new ArrayList<>();
        orderAdapter = new BookOrderAdapter(orderList);
        mRvOrder.setLayoutManager(new LinearLayoutManager(this));
        mRvOrder.setAdapter(orderAdapter);
        // Taps on an order's inner item rows reach this listener but trigger nothing.
        orderAdapter.setOnOrderItemListener(bean -> {

        });
        // Only the order's option button is handled, and the page it opens depends on the order's
        // trade status.
        orderAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            SoundHelper.playButtonSound();
            BookOrderBean orderBean = orderList.get(position);
            Bundle bundle = new Bundle();
            if (view.getId() == R.id.bt_option) {
                int tradeStatus = orderBean.getTradeStatus();
                List<BookOrderItemBean> itemBeans = orderBean.getOrderItems();
                // Status 1 (unpaid) passes the order id, so the existing order is paid.
                if (tradeStatus == 1) {
                    String payOrderUrl = String.format("https://h5.bookshop.example/#/pay-order?orderId=%1$s&payMethod=%2$d&isPhone=%3$d", orderBean.getId(), ToolUtils.getInstalledShareAppFlags(getContext()), ToolUtils.getScreenTypeFlag());
                    bundle.putString("web_address", payOrderUrl);
                    startActivity(NoTitleWebViewActivity.class, bundle);
                } else if (tradeStatus == 2) {
                    // Statuses 2 and 3 build the same page from the first item's correlation id
                    // and months, which starts a new purchase; an order with no items, or any
                    // other status, opens nothing.
                    if (itemBeans != null && itemBeans.size() > 0) {
                        BookOrderItemBean itemBean = itemBeans.get(0);
                        String payOrderUrl = String.format("https://h5.bookshop.example/#/pay-order?bookId=%1$s&months=%2$d&payMethod=%3$d&isPhone=%4$d", itemBean.getCorrelationId(), itemBean.getMonths(), ToolUtils.getInstalledShareAppFlags(getContext()), ToolUtils.getScreenTypeFlag());
                        bundle.putString("web_address", payOrderUrl);
                        startActivity(NoTitleWebViewActivity.class, bundle);
                    }
                } else if (tradeStatus == 3) {
                    if (itemBeans != null && itemBeans.size() > 0) {
                        BookOrderItemBean itemBean = itemBeans.get(0);
                        String payOrderUrl = String.format("https://h5.bookshop.example/#/pay-order?bookId=%1$s&months=%2$d&payMethod=%3$d&isPhone=%4$d", itemBean.getCorrelationId(), itemBean.getMonths(), ToolUtils.getInstalledShareAppFlags(getContext()), ToolUtils.getScreenTypeFlag());
                        bundle.putString("web_address", payOrderUrl);
                        startActivity(NoTitleWebViewActivity.class, bundle);
                    }
                }
            }
        });

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            loadOrders(false);
        });
        // Load-more starts off; showOrders turns it on only after a full page arrives.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // If this page fails, showError decrements pageIndex, so the next load-more asks for
            // the same page again.
            pageIndex += 1;
            loadOrders(false);
        });
        initOrderTabs();
    }

    @OnClick({R.id.iv_back})
    public void onClickView(View v) {
        SoundHelper.playButtonSound();
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        RetrofitFactory.getInstance().postInBackground("XXB.MineOrderViewController");
        super.onResume();
        // Every resume, including a return from the payment web page, reloads the first page with
        // the loading overlay, so the list reflects any change made there.
        pageIndex = 1;
        loadOrders(true);
    }

    /**
     * Shows a loaded page of orders; an empty first page shows the empty state.
     */
    @Override
    public void showOrders(List<BookOrderBean> orders, String message) {
        // Page 1 replaces the list and later pages append to it; each branch also ends the
        // matching refresh or load-more animation.
        if (pageIndex > 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            orderList.clear();
            mRefreshLayout.finishRefresh();
        }
        if (orders != null && orders.size() > 0) {
            orderList.addAll(orders);
            orderAdapter.notifyDataSetChanged();
            showComplete();
        } else {
            // An empty first page shows the empty state; an empty later page keeps the orders
            // already listed.
            if (pageIndex == 1) {
                showEmpty();
            } else {
                showComplete();
            }
        }
        // Load-more stays on only while the list holds at least five orders per page requested:
        // after page 2, 10 orders turn it on and 7 turn it off.
        if (orderList.size() < pageIndex * 5) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void showError(String message) {
        // A failed later page undoes the pageIndex increment and keeps the current list visible; a
        // failed first page shows the error state instead.
        if (pageIndex > 1) {
            pageIndex -= 1;
            mRefreshLayout.finishLoadMore();
            showComplete();
        } else {
            mRefreshLayout.finishRefresh();
            showError();
        }
    }

    /**
     * One icon pair per tab, in tab order; index 0 of each pair is the normal drawable and index 1
     * the selected one.
     */
    private List<int[]> tabIconList = new ArrayList<>();
    private final int[] tabAllIcons = new int[]{R.drawable.ic_my_order_tab_all_normal, R.drawable.ic_my_order_tab_all_selected};
    private final int[] tabWaitPayIcons = new int[]{R.drawable.ic_my_order_tab_wait_pay_normal, R.drawable.ic_my_order_tab_wait_pay_selected};
    private final int[] tabFinishIcons = new int[]{R.drawable.ic_my_order_tab_finish_normal, R.drawable.ic_my_order_tab_finish_selected};
    private final int[] tabInvalidIcons = new int[]{R.drawable.ic_my_order_tab_invalid_normal, R.drawable.ic_my_order_tab_invalid_selected};

    /**
     * Called once from initView; a second call would append the four icon pairs again.
     */
    private void initOrderTabs() {
        tabIconList.add(tabAllIcons);
        tabIconList.add(tabWaitPayIcons);
        tabIconList.add(tabFinishIcons);
        tabIconList.add(tabInvalidIcons);
        //MagicIndicator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        ImgTabAdapter imgTabAdapter = new ImgTabAdapter(tabIconList);
        commonNavigator.setAdapter(imgTabAdapter);
        imgTabAdapter.setOnTabClickListener((view, pos) -> {
            SoundHelper.playButtonSound();
            // Moves the indicator's selection to the tapped tab; nothing else in this class
            // changes it.
            mMiOrderTab.onPageSelected(pos);
            // tab position -> order status filter sent to the server
            switch (pos) {
                // Tab order is all, awaiting payment, finished, invalid, so the last two positions
                // send 3 and 2, the trade statuses the adapter labels finished and cancelled.
                case 0:
                    tabType = 0;
                    break;
                case 1:
                    tabType = 1;
                    break;
                case 2:
                    tabType = 3;
                    break;
                case 3:
                    tabType = 2;
                    break;
            }
            // Resetting to page 1 makes showOrders replace the previous tab's orders; unlike
            // onResume, no loading overlay is shown.
            pageIndex = 1;
            loadOrders(false);
        });
        mMiOrderTab.setNavigator(commonNavigator);
    }

    /**
     * Only sends the request; showOrders or showError later interpret the reply using pageIndex as
     * it is at that time.
     */
    private void loadOrders(boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }
        orderPresenter.loadBookOrders(tabType, pageIndex);
    }
}
