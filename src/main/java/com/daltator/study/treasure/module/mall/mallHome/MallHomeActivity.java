/*
 * Shows a full-screen mall screen: a vertical catalog list and a three-column goods grid over a
 * background bitmap passed in through the launching intent, plus diamond and gold counts. initView
 * sets up the bars, creates the two lists and hands each to its adapter. initData then fills those
 * same lists and refreshes the adapters, so it relies on initView having run first. All shown
 * values are fixed sample data. Tapping a catalog entry only moves its highlight and leaves the
 * goods unchanged. The close icon leaves through onBackPressed.
 */
package com.daltator.study.treasure.module.mall.mallHome;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.BarHide;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;
import com.daltator.study.treasure.module.mall.mallHome.adapter.MallCatalogAdapter;
import com.daltator.study.treasure.module.mall.mallHome.adapter.MallGoodsAdapter;
import com.daltator.study.treasure.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class MallHomeActivity extends MvpActivity implements CustomAdapt {

    @BindView(R.id.iv_prop_desc)
    AppCompatImageView mIvPropDesc;
    @BindView(R.id.rv_mall_catalog)
    RecyclerView mRvMallCatalog;
    @BindView(R.id.rl_mall_main)
    RelativeLayout mRlMallMain;
    @BindView(R.id.iv_mall_close)
    AppCompatImageView mIvMallClose;
    @BindView(R.id.tv_gold_num)
    AppCompatTextView mTvGoldNum;
    @BindView(R.id.rl_gold_coin_num)
    RelativeLayout mRlGoldCoinNum;
    @BindView(R.id.tv_diamond_num)
    AppCompatTextView mTvDiamondNum;
    @BindView(R.id.rl_diamond_num)
    RelativeLayout mRlDiamondNum;
    @BindView(R.id.rv_mall_goods)
    RecyclerView mRvMallGoods;
    @BindView(R.id.rl_content_view)
    RelativeLayout mRlContentView;

    private List<String> catalogItems;
    private List<MallGoodsBean> goodsItems;
    private MallCatalogAdapter catalogAdapter;
    private MallGoodsAdapter goodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_home;
    }

    @Override
    protected void initData() {
        // The background is the bitmap passed in by the caller, rotated by -90 degrees
        Bundle b = getIntent().getExtras();
        // Requires the intent to carry extras with a byte array under content_bitmap; if it has no
        // extras, b is null and this line throws a NullPointerException.
        Bitmap bitmap = ToolUtils.bytesToBitmap(b.getByteArray("content_bitmap"));
        bitmap = ToolUtils.rotateBitmap(bitmap, -90, true);
        mRlContentView.setBackground(new BitmapDrawable(bitmap));

        // Both counts are fixed text, not read from any data source.
        mTvDiamondNum.setText("350");
        mTvGoldNum.setText("3150");

        // The adapter already holds this same list, so adding entries and calling
        // notifyDataSetChanged is enough to show them.
        catalogItems.add("道具");
        catalogItems.add("头像框");
        catalogItems.add("钻石区");
        catalogAdapter.notifyDataSetChanged();

        // All four goods share one drawable resource id for their picture.
        goodsItems.add(new MallGoodsBean("双倍金币卡", R.drawable.ic_mall_diamond_fragment, 50));
        goodsItems.add(new MallGoodsBean("学习红包", R.drawable.ic_mall_diamond_fragment, 50));
        goodsItems.add(new MallGoodsBean("钻石碎片x5", R.drawable.ic_mall_diamond_fragment, 200));
        goodsItems.add(new MallGoodsBean("书童碎片x5", R.drawable.ic_mall_diamond_fragment, 500));
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        // Hides the status bar and makes the navigation bar transparent so the content covers the
        // whole screen.
        getStatusBarConfig()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentNavigationBar()
                .init();

        // BaseQuickAdapter keeps the list reference passed in, which is what lets initData fill
        // these lists later.
        catalogItems = new ArrayList<>();
        catalogAdapter = new MallCatalogAdapter(catalogItems);
        mRvMallCatalog.setLayoutManager(new LinearLayoutManager(this));
        mRvMallCatalog.setAdapter(catalogAdapter);

        goodsItems = new ArrayList<>();
        goodsAdapter = new MallGoodsAdapter(goodsItems);
        // Three columns scrolling vertically; the four sample goods fill one row of three and a
        // second row of one.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        mRvMallGoods.setLayoutManager(layoutManager);
        mRvMallGoods.setAdapter(goodsAdapter);

        // Only taps on the tv_mall_catalog child reach this listener, because MallCatalogAdapter
        // registers that id with addOnClickListener.
        catalogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_mall_catalog) {
                    catalogAdapter.setSelectedPosition(position);
                }
            }
        });
    }

    /**
     * With isBaseOnWidth returning false, AutoSize scales this screen as if its height were 360dp.
     */
    @Override
    public float getSizeInDp() {
        return 360;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @OnClick({R.id.iv_mall_close})
    public void onClickView(View view) {
        // Only the close icon is wired to this handler; any other id reaches default and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_mall_close:
                onBackPressed();
                break;

            default:
                break;
        }
    }
}
