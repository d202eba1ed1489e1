/*
 * Shows the mall home screen, with a coin balance at the top and a list of goods sections below,
 * both loaded through MangoMallPresenter. showGoods rebuilds, in place, the same list that
 * initView handed to GoodsSectionAdapter, then notifies the adapter. The goods request starts in
 * initData behind a loading indicator. The coin total is requested on every onResume and also
 * saved through SPUtils. Taps on the two header rows open a web page or the order history, and a
 * section's "more" control opens the full goods list.
 */
package com.daltator.study.treasure.module.mall.mangoMall;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;
import com.daltator.study.treasure.entity.mall.MallGoodsSection;
import com.daltator.study.treasure.module.mall.goodsList.GoodsListActivity;
import com.daltator.study.treasure.module.mall.mallOrder.MallOrderActivity;
import com.daltator.study.treasure.module.mall.mangoMall.adapter.GoodsSectionAdapter;
import com.daltator.study.treasure.module.mall.mangoMall.mvp.MangoMallContract;
import com.daltator.study.treasure.module.mall.mangoMall.mvp.MangoMallPresenter;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MangoMallActivity extends MvpActivity implements MangoMallContract.View {

    @MvpInject
    MangoMallPresenter presenter;
    @BindView(R.id.tb_mall)
    TitleBar mTbMall;
    @BindView(R.id.tv_total_coin)
    TextView mTvTotalCoin;
    @BindView(R.id.ll_coin_amount)
    LinearLayout mLlCoinAmount;
    @BindView(R.id.ll_exchange_details)
    LinearLayout mLlExchangeDetails;
    @BindView(R.id.rl_mango_coin)
    RelativeLayout mRlMangoCoin;
    @BindView(R.id.rv_mango_mall)
    RecyclerView mRvMangoMall;

    /**
     * This list is shared with GoodsSectionAdapter by reference, so changes to it reach the screen
     * only after a notify call.
     */
    private List<MallGoodsSection> sections;
    private GoodsSectionAdapter adapter;

    @Override
    public void showGoods(List<MallGoodsBean> mallGoodsBeans, String msg) {
        // A null or empty result leaves the previous sections in place, but the loading state is
        // still closed below.
        if (null != mallGoodsBeans && mallGoodsBeans.size() > 0) {
            sections.clear();
            // All fetched goods go into a single section; the title string's resource id is passed
            // as the section's second constructor argument.
            MallGoodsSection goods = new MallGoodsSection(getString(R.string.str_portrait_widget),
                    R.string.str_portrait_widget);
            goods.setGoodsList(mallGoodsBeans);
            sections.add(goods);
            adapter.notifyDataSetChanged();
        }
        showComplete();
    }

    @Override
    public void showGoodsError(String msg) {
        showComplete();
    }

    @Override
    protected void initData() {
        showLoading();
        // Loading stays visible until showGoods or showGoodsError calls showComplete.
        presenter.loadGoods(1, 4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mango_mall;
    }

    @Override
    protected void initView() {
        mTbMall.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        sections = new ArrayList<>();
        adapter = new GoodsSectionAdapter(sections);

        mRvMangoMall.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMangoMall.setAdapter(adapter);

        // GoodsSectionAdapter registers only ll_more_goods as a clickable child, so the id check
        // below matches that control.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter position and is used directly as an index into sections.
                MallGoodsSection goods = sections.get(position);
                if (view.getId() == R.id.ll_more_goods) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mall_title", goods.getTitle());
                    bundle.putInt("mall_type", goods.getType());
                    startActivity(GoodsListActivity.class, bundle);
                }
            }
        });
    }

    @OnClick({R.id.ll_coin_amount, R.id.ll_exchange_details})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_coin_amount:
                Bundle bundle = new Bundle();
                // Opens the coin log page in a web view without a title bar, passing the address
                // under the "web_address" key.
                bundle.putString("web_address", "https://h5.shop.example/#/coin-log");
                startActivity(NoTitleWebViewActivity.class, bundle);
                break;
            case R.id.ll_exchange_details:
                startActivity(MallOrderActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so the balance refreshes when returning from other screens such
        // as the order history.
        presenter.loadMallCount();
    }

    @Override
    public void showMallCount(int count, String msg) {
        // Caches the latest balance under "user_coin_count" before showing it.
        SPUtils.putInt(
                getContext(),
                "user_coin_count",
                count);
        mTvTotalCoin.setText(String.valueOf(count));
    }

    @Override
    public void showCountError(String msg) {

    }
}
