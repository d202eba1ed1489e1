/*
 * Shows one mall item. initView reads the item id from the intent, initData starts the detail and
 * ownership requests together, and each callback fills its own views. Loading ends when the detail
 * request finishes, whether it succeeds or fails. The ownership answer only sets the status text,
 * and a failed ownership check leaves that text as it was.
 */
package com.daltator.study.treasure.module.mall.goodsDetails;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;
import com.daltator.study.treasure.module.mall.goodsDetails.mvp.GoodsDetailsContract;
import com.daltator.study.treasure.module.mall.goodsDetails.mvp.GoodsDetailsPresenter;

/**
 * Function: 商城-商品详情, opened with the extra "goods_id". The detail and whether the user already
 * owns the item load separately.
 */
public class GoodsDetailsActivity extends MvpActivity implements GoodsDetailsContract.View {
    @BindView(R.id.tb_goods_details)
    TitleBar mTbGoodsDetails;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_limit_day)
    TextView mTvGoodsLimitDay;
    @BindView(R.id.tv_goods_status)
    TextView mTvGoodsStatus;
    @MvpInject
    GoodsDetailsPresenter presenter;

    private String goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView() {
        mTbGoodsDetails.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // initData sends this value with both requests, so initView must already have run; a
        // missing extra gives null.
        goodsId = getIntent().getStringExtra("goods_id");
    }

    @Override
    protected void initData() {
        // Only the detail callbacks call showComplete, so the loading state does not wait for the
        // status request.
        showLoading();
        presenter.loadGoodsDetail(goodsId);
        presenter.loadStatus(goodsId);
    }

    @Override
    public void showGoodsDetail(MallGoodsBean goods, String message) {
        showComplete();
        // A null item ends loading but leaves the title and views unfilled, and no message is
        // shown.
        if (goods != null) {
            mTbGoodsDetails.setTitle(goods.getName());
            mTvGoodsName.setText(goods.getName());
            // The price is shown with String.valueOf, with no currency sign or number formatting.
            mTvGoodsPrice.setText(String.valueOf(goods.getPrice()));
            // limitDay fills the placeholder in the format_goods_limit_day string.
            mTvGoodsLimitDay.setText(getString(R.string.format_goods_limit_day, goods.getLimitDay()));
            Glide.with(this).load(goods.getImageUrl()).into(mIvGoods);
        }
    }

    @Override
    public void showGoodsError(String message) {
        showComplete();
        toast(message);
    }

    @Override
    public void showStatus(boolean isDraw, String message) {
        // true shows the owned string and false the not-owned string, both set by resource id.
        mTvGoodsStatus.setText(isDraw ? R.string.str_goods_owned : R.string.str_goods_not_owned);
    }

    @Override
    public void showStatusError(String message) {

    }
}
