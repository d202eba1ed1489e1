/*
 * Renders each MallGoodsSection as a titled row holding its own nested two-column staggered grid
 * of goods. For each bound row it registers the "more" control as a child click, which the hosting
 * activity handles. It also builds a new MallGoodsAdapter over the section's goods list, and a tap
 * on an item in that grid opens GoodsDetailsActivity with the tapped item's id.
 */
package com.daltator.study.treasure.module.mall.mangoMall.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;
import com.daltator.study.treasure.entity.mall.MallGoodsSection;
import com.daltator.study.treasure.module.mall.goodsDetails.GoodsDetailsActivity;

import java.util.List;

public class GoodsSectionAdapter extends BaseQuickAdapter<MallGoodsSection, BaseViewHolder> {

    public GoodsSectionAdapter(@Nullable List<MallGoodsSection> data) {
        super(R.layout.item_mall_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MallGoodsSection item) {
        helper.setText(R.id.tv_goods_title, item.getTitle());
        List<MallGoodsBean> goodsList = item.getGoodsList();
        // Registering ll_more_goods makes the outer adapter's OnItemChildClickListener fire for
        // taps on it.
        helper.addOnClickListener(R.id.ll_more_goods);
        RecyclerView rvMallGoods = helper.getView(R.id.rv_mango_mall);
        // Each bind creates a new inner adapter and layout manager, replacing any that a recycled
        // row view still holds.
        MallGoodsAdapter adapter = new MallGoodsAdapter(goodsList);
        rvMallGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvMallGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener captures this section's goodsList, so position indexes the inner
                // grid of the section bound here.
                MallGoodsBean goodsBean = goodsList.get(position);
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goodsBean.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
