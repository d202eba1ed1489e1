/*
 * Drives a dialog with two horizontally paged grids and an explanation panel, switched by tab
 * images. One grid lists goods (MallGoodsBean) and the other lists owned orders (MallOrderBean).
 * The Builder constructor sets up the adapters, the refresh and load-more handlers and the item
 * click handlers, then loads the coin count and the first page of both lists. Item actions go
 * through ProductInfoDialog or straight to wearProduct/equipProduct. On success these store
 * pendingImageUrl as the "user_headdress" preference, post MessageEvent(15) and reload data.
 * currentTab decides which panel is visible through updateTabVisibility. The page counters are
 * shared between the listeners, which advance them, and the network callbacks, which read them.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;
import com.daltator.study.treasure.entity.mall.MallOrderBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.home.adapter.DressUpExchangeAdapter;
import com.daltator.study.treasure.module.home.adapter.DressUpMyAdapter;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.widget.refreshHorizontal.SmartRefreshHorizontal;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Only a holder for the nested Builder, and all state and behavior live there.
 */
public class MyDressUpDialog {

    /**
     * Holds the bound views, the backing lists and page counters of both grids, and the network
     * callbacks that change them.
     */
    public static final class Builder extends MyDialogFragment.Builder<MyDressUpDialog.Builder> {

        /**
         * These fields are assigned by MyDressUpDialog$Builder_ViewBinding and set back to null by
         * its unbind, so they must not be used after unbinding.
         */
        @BindView(R.id.iv_dress_up_bg)
        ImageView mIvDressUpBg;
        @BindView(R.id.iv_close)
        ImageView mIvClose;
        @BindView(R.id.iv_left)
        ImageView mIvLeft;
        @BindView(R.id.rv_exchange)
        RecyclerView mRvExchange;
        @BindView(R.id.rv_my)
        RecyclerView mRvMy;
        @BindView(R.id.ll_exchange_explain)
        LinearLayout mLlExchangeExplain;
        @BindView(R.id.iv_right)
        ImageView mIvRight;
        @BindView(R.id.ll_my_coin)
        LinearLayout mLlMyCoin;
        @BindView(R.id.tv_exchange_explain)
        TextView mTvExchangeExplain;
        @BindView(R.id.iv_tab_my_1)
        ImageView mIvTabMy1;
        @BindView(R.id.ll_tab_select_my)
        LinearLayout mLlTabSelectMy;
        @BindView(R.id.iv_tab_exchange_1)
        ImageView mIvTabExchange1;
        @BindView(R.id.ll_tab_select_exchange)
        LinearLayout mLlTabSelectExchange;
        @BindView(R.id.iv_tab_my_2)
        ImageView mIvTabMy2;
        @BindView(R.id.iv_tab_exchange_2)
        ImageView mIvTabExchange2;
        @BindView(R.id.ll_tab_select_explain)
        LinearLayout mLlTabSelectExplain;
        @BindView(R.id.rl_tab_view)
        RelativeLayout mRlTabView;
        @BindView(R.id.srh_exchange)
        SmartRefreshHorizontal mSrhExchange;
        @BindView(R.id.srh_my)
        SmartRefreshHorizontal mSrhMy;
        @BindView(R.id.tv_coin)
        TextView mTvCoin;

        // 86: exchange tab, 87: my dress-up tab, 88: explanation tab
        private int currentTab = 86;

        /**
         * These list objects are passed to the adapter constructors. After that they are only
         * cleared and refilled in place, never replaced.
         */
        private List<MallOrderBean> myOrders = new ArrayList<>();
        private List<MallGoodsBean> exchangeGoods = new ArrayList<>();

        /**
         * Current page of each list, starting at 1. Load-more increments it before loading,
         * refresh resets it to 1, and a failed load-more steps it back.
         */
        private int exchangePage = 1;
        private int myPage = 1;

        private DressUpMyAdapter myAdapter;
        /**
         * Kept as fields because onClickView asks them for the visible positions when an arrow is
         * pressed.
         */
        private GridLayoutManager myLayoutManager;
        private DressUpExchangeAdapter exchangeAdapter;
        private GridLayoutManager exchangeLayoutManager;

        /**
         * Image URL of the item last chosen to wear or equip. The click handlers set it, and the
         * wearProduct/equipProduct callbacks read it and save it as "user_headdress".
         */
        private String pendingImageUrl;

        public Builder(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            setContentView(R.layout.dialog_my_dress_up);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);

            myAdapter = new DressUpMyAdapter(myOrders);
            // Two rows that scroll horizontally. Positions fill each column top to bottom, so
            // moving by 2 positions shifts the grid by one column, which is what the arrow buttons
            // rely on.
            myLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
            mRvMy.setLayoutManager(myLayoutManager);
            mRvMy.setAdapter(myAdapter);

            exchangeAdapter = new DressUpExchangeAdapter(exchangeGoods);
            exchangeLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
            mRvExchange.setLayoutManager(exchangeLayoutManager);
            mRvExchange.setAdapter(exchangeAdapter);
            // Tapping a goods item opens ProductInfoDialog for it. Only when that dialog's
            // listener fires is pendingImageUrl set and equipProduct called with the goods id.
            exchangeAdapter.setOnItemClickListener((adapter, view, position) -> {
                SoundHelper.playButtonSound();
                MallGoodsBean mallGoodsBean = exchangeGoods.get(position);
                new ProductInfoDialog.Builder(getActivity())
                        .setGoods(mallGoodsBean)
                        .setListener((ProductInfoDialog.OnListener) dialog -> {
                            pendingImageUrl = mallGoodsBean.getImageUrl();
                            equipProduct(mallGoodsBean.getId());
                        })
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show();
            });
            // For owned items the adapter reports which button was pressed. The exchange path
            // confirms through ProductInfoDialog and passes the product id. The wear path calls
            // wearProduct directly with the record id.
            myAdapter.setOnButtonClickListener((myInventoryBean, isExchange, isWear) -> {
                SoundHelper.playButtonSound();
                if (isExchange) {
                    new ProductInfoDialog.Builder(getActivity())
                            .setOrder(myInventoryBean)
                            .setListener((ProductInfoDialog.OnListener) dialog -> {
                                pendingImageUrl = myInventoryBean.getImageUrl();
                                equipProduct(myInventoryBean.getProductId());
                            })
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false).show();
                } else {
                    // Status 0 is sent when isWear is true and 1 otherwise. pendingImageUrl is
                    // assigned just after this call, and the callback stores it, which is an empty
                    // string when isWear is true.
                    wearProduct(myInventoryBean.getId(), isWear ? 0 : 1);
                    pendingImageUrl = isWear ? "" : myInventoryBean.getImageUrl();
                }
            });

            // Load-more starts disabled, and only a load whose total count reaches page*10 turns
            // it on. Refresh resets the page to 1 first, so that the callback clears the list.
            mSrhExchange.setEnableRefresh(true);
            mSrhExchange.setOnRefreshListener(refreshLayout -> {
                exchangePage = 1;
                loadExchangeGoods();
            });
            mSrhExchange.setEnableLoadMore(false);
            mSrhExchange.setOnLoadMoreListener(refreshLayout -> {
                exchangePage++;
                loadExchangeGoods();
            });
            mSrhMy.setEnableRefresh(true);
            mSrhMy.setOnRefreshListener(refreshLayout -> {
                myPage = 1;
                loadMyOrders();
            });
            mSrhMy.setEnableLoadMore(false);
            mSrhMy.setOnLoadMoreListener(refreshLayout -> {
                myPage++;
                loadMyOrders();
            });
            // Shows the starting tab's panel, then fetches the coin count and page 1 of both
            // lists, whichever tab is visible.
            updateTabVisibility();
            loadCoinCount();
            loadExchangeGoods();
            loadMyOrders();
            // The listener is registered after loading has started, and it runs on every show, not
            // only the first.
            addOnShowListener((BaseDialog.OnShowListener) dialog ->
                    RetrofitFactory.getInstance().postInBackground("XXB.DressUpViewController"));
        }

        /**
         * Fetches the coin total, shows it, caches it under "user_coin_count" and posts
         * MessageEvent(15). handleMessage is empty, so a failure leaves the old text in place.
         */
        private void loadCoinCount() {
            RetrofitFactory.getInstance().loadTotalCount(new BaseObserver<Integer>() {
                @Override
                protected void handleData(Integer data, String msg) throws Exception {
                    mTvCoin.setText(String.valueOf(data));
                    SPUtils.put(getContext(), "user_coin_count", data);
                    EventBus.getDefault().post(new MessageEvent(15));
                }

                @Override
                protected void handleMessage(String msg, boolean isRefresh) throws Exception {
                }
            }, null);
        }

        /**
         * For currentTab 86, 87 or 88, exactly one panel and its matching tab-select layout are
         * visible, and the arrows hide only on 88. Any other value hides all three panels and
         * keeps the arrows visible.
         */
        private void updateTabVisibility() {
            mSrhExchange.setVisibility(currentTab == 86 ? View.VISIBLE : View.GONE);
            mLlTabSelectExchange.setVisibility(currentTab == 86 ? View.VISIBLE : View.GONE);
            mSrhMy.setVisibility(currentTab == 87 ? View.VISIBLE : View.GONE);
            mLlTabSelectMy.setVisibility(currentTab == 87 ? View.VISIBLE : View.GONE);
            mLlExchangeExplain.setVisibility(currentTab == 88 ? View.VISIBLE : View.GONE);
            mLlTabSelectExplain.setVisibility(currentTab == 88 ? View.VISIBLE : View.GONE);
            mIvLeft.setVisibility(currentTab == 88 ? View.GONE : View.VISIBLE);
            mIvRight.setVisibility(currentTab == 88 ? View.GONE : View.VISIBLE);
        }

        /**
         * Requests page exchangePage and merges it into exchangeGoods. Page 1 replaces the list,
         * and later pages are appended.
         */
        public void loadExchangeGoods() {
            RetrofitFactory.getInstance().loadMallGoods(exchangePage, new BaseObserver<List<MallGoodsBean>>() {
                @Override
                protected void handleData(List<MallGoodsBean> data, String msg) throws Exception {
                    // A page above 1 came from load-more. Page 1 came from refresh or from the
                    // constructor, and only page 1 clears the list before adding.
                    if (exchangePage > 1)
                        mSrhExchange.finishLoadMore();
                    else {
                        exchangeGoods.clear();
                        mSrhExchange.finishRefresh();
                    }
                    // An empty result on page 1 shows the empty view. On a later page the list
                    // simply stays as it was.
                    if (data == null || data.size() <= 0) {
                        exchangeAdapter.notifyDataSetChanged();
                        if (exchangePage == 1)
                            exchangeAdapter.setEmptyView(createEmptyView(mRvExchange));
                    } else {
                        exchangeGoods.addAll(data);
                        exchangeAdapter.notifyDataSetChanged();
                    }

                    // Load-more stays enabled only while the total count reaches page*10. For
                    // example, after page 2 with 15 items in total, 15 < 20 disables it, while 20
                    // items keep it on.
                    if (exchangeGoods.size() < exchangePage * 10)
                        mSrhExchange.setEnableLoadMore(false);
                    else
                        mSrhExchange.setEnableLoadMore(true);
                }

                @Override
                protected void handleMessage(String msg, boolean isRefresh) throws Exception {
                    // A failed load-more is rolled back, for example from page 3 to 2, so the next
                    // attempt asks for the same page again. A failed page 1 ends the refresh and
                    // sets the empty view.
                    if (exchangePage > 1) {
                        exchangePage--;
                        mSrhExchange.finishLoadMore();
                    } else {
                        mSrhExchange.finishRefresh();
                        exchangeAdapter.setEmptyView(createEmptyView(mRvExchange));
                    }
                }
            }, null);
        }

        /**
         * Uses the same paging scheme as loadExchangeGoods, but with myPage, myOrders, mSrhMy and
         * myAdapter.
         */
        public void loadMyOrders() {
            RetrofitFactory.getInstance().loadMallOrders(myPage, new BaseObserver<List<MallOrderBean>>() {
                @Override
                protected void handleData(List<MallOrderBean> data, String msg) throws Exception {
                    if (myPage > 1)
                        mSrhMy.finishLoadMore();
                    else {
                        myOrders.clear();
                        mSrhMy.finishRefresh();
                    }
                    if (data == null || data.size() <= 0) {
                        myAdapter.notifyDataSetChanged();
                        if (myPage == 1)
                            myAdapter.setEmptyView(createEmptyView(mRvMy));
                    } else {
                        myOrders.addAll(data);
                        myAdapter.notifyDataSetChanged();
                    }

                    if (myOrders.size() < myPage * 10)
                        mSrhMy.setEnableLoadMore(false);
                    else
                        mSrhMy.setEnableLoadMore(true);
                }

                @Override
                protected void handleMessage(String msg, boolean isRefresh) throws Exception {
                    if (myPage > 1) {
                        myPage--;
                        mSrhMy.finishLoadMore();
                    } else {
                        mSrhMy.finishRefresh();
                        myAdapter.setEmptyView(createEmptyView(mRvMy));
                    }
                }
            }, null);
        }

        /**
         * Handles the eight views that the binding class registers, and every click plays the
         * button sound first.
         */
        @OnClick({R.id.iv_close, R.id.iv_left, R.id.iv_right, R.id.iv_tab_my_1, R.id.iv_tab_exchange_1, R.id.iv_tab_my_2, R.id.iv_tab_exchange_2, R.id.tv_exchange_explain})
        public void onClickView(View view) {
            SoundHelper.playButtonSound();
            switch (view.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.iv_left:
                    // The arrows act on whichever grid's refresh layout is visible. They do
                    // nothing on the explanation tab or when that list is empty.
                    if (mSrhExchange.getVisibility() == View.VISIBLE && exchangeGoods.size() > 0) {
                        int firstVisibleIndex = exchangeLayoutManager.findFirstCompletelyVisibleItemPosition();
                        // Scrolls back one column, clamped at 0. For example, first fully visible
                        // position 6 goes to 4, and a result of -1 (nothing fully visible) gives
                        // 0.
                        exchangeLayoutManager.scrollToPositionWithOffset(Math.max(0, firstVisibleIndex - 2), 0);
                    } else if (mSrhMy.getVisibility() == View.VISIBLE && myOrders.size() > 0) {
                        int firstVisibleIndex = myLayoutManager.findFirstCompletelyVisibleItemPosition();
                        myLayoutManager.scrollToPositionWithOffset(Math.max(0, firstVisibleIndex - 2), 0);
                    }
                    break;
                case R.id.iv_right:
                    if (mSrhExchange.getVisibility() == View.VISIBLE && exchangeGoods.size() > 0) {
                        int firstVisibleIndex = exchangeLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisibleIndex = exchangeLayoutManager.findLastCompletelyVisibleItemPosition();
                        // When the last item is fully visible, the next page is requested instead
                        // of scrolling. Otherwise the grid scrolls forward one column, for example
                        // from first visible 4 to 6, capped at the last index.
                        if (lastVisibleIndex == exchangeGoods.size() - 1) {
                            //执行自动加载来获取下一页数据
                            mSrhExchange.autoLoadMore();
                        } else
                            exchangeLayoutManager.scrollToPositionWithOffset(Math.min(exchangeGoods.size() - 1, firstVisibleIndex + 2), 0);
                    } else if (mSrhMy.getVisibility() == View.VISIBLE && myOrders.size() > 0) {
                        int firstVisibleIndex = myLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisibleIndex = myLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (lastVisibleIndex == myOrders.size() - 1) {
                            //执行自动加载来获取下一页数据
                            mSrhMy.autoLoadMore();
                        } else
                            myLayoutManager.scrollToPositionWithOffset(Math.min(myOrders.size() - 1, firstVisibleIndex + 2), 0);
                    }
                    break;
                // Both images of each tab pair select the same tab.
                case R.id.iv_tab_my_1:
                case R.id.iv_tab_my_2:
                    currentTab = 87;
                    updateTabVisibility();
                    break;
                case R.id.iv_tab_exchange_1:
                case R.id.iv_tab_exchange_2:
                    currentTab = 86;
                    updateTabVisibility();
                    break;
                case R.id.tv_exchange_explain:
                    currentTab = 88;
                    updateTabVisibility();
                    break;
            }
        }

        /**
         * Lets callers pick the tab to show and returns this for chaining. A value other than 86,
         * 87 or 88 hides every panel.
         */
        public Builder setCurrentTab(int tab) {
            currentTab = tab;
            updateTabVisibility();
            return this;
        }

        /**
         * Inflated against the list but not attached to it (attachToRoot false), so the adapter
         * can place it with the list's layout parameters.
         */
        private View createEmptyView(RecyclerView recyclerView) {
            return LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_common_view, recyclerView, false);
        }

        /**
         * Sends the wear status for an owned record id. On true it saves pendingImageUrl as the
         * headdress, posts MessageEvent(15) and reloads page 1 of the owned list after 1000 ms.
         * The server message is toasted whether the result is true or false, and handleMessage
         * does nothing.
         */
        public void wearProduct(String id, int status) {
            RetrofitFactory.getInstance().updateStatus(id, status, new BaseObserver<Boolean>() {
                @Override
                protected void handleData(Boolean data, String msg) throws Exception {
                    if (data) {
                        SPUtils.put(getContext(), "user_headdress", pendingImageUrl);
                        EventBus.getDefault().post(new MessageEvent(15));
                        // The page is reset before the delayed call, so that loadMyOrders replaces
                        // the list rather than appending to it.
                        myPage = 1;
                        postDelayed(() -> {
                            loadMyOrders();
                        }, 1000);
                    }
                    toast(msg);
                }

                @Override
                protected void handleMessage(String msg, boolean isRefresh) throws Exception {
                }
            }, null);
        }

        /**
         * Calls resetFlag for a product id. Only on success with a non-empty pendingImageUrl does
         * it save the headdress, reload the coin count and post MessageEvent(15). The owned list
         * then reloads from page 1, but only if its tab is showing.
         */
        public void equipProduct(String id) {
            RetrofitFactory.getInstance().resetFlag(id, new BaseObserver<Boolean>() {
                @Override
                protected void handleData(Boolean data, String msg) throws Exception {
                    if (data && StringUtil.isNotEmpty(pendingImageUrl)) {
                        SPUtils.put(getContext(), "user_headdress", pendingImageUrl);
                        loadCoinCount();
                        EventBus.getDefault().post(new MessageEvent(15));
                        if (mSrhMy.getVisibility() == View.VISIBLE) {
                            myPage = 1;
                            loadMyOrders();
                        }
                    }
                    toast(msg);
                }

                @Override
                protected void handleMessage(String msg, boolean isRefresh) throws Exception {
                }
            }, null);
        }
    }
}
