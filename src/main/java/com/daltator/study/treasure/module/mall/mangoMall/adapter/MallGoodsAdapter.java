/*
 * Binds one goods item in the nested grid: its name, its price as plain text, and its image loaded
 * with Glide into iv_goods.
 */
package com.daltator.study.treasure.module.mall.mangoMall.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;

import java.util.List;

public class MallGoodsAdapter extends BaseQuickAdapter<MallGoodsBean, BaseViewHolder> {

    public MallGoodsAdapter(@Nullable List<MallGoodsBean> data) {
        super(R.layout.item_mango_mall, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MallGoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.tv_goods_price, String.valueOf(item.getPrice()));
        ImageView mIvGoods = helper.getView(R.id.iv_goods);
        // Glide replaces any earlier load on a recycled ImageView, so the cell shows this item's
        // image once loading finishes.
        Glide.with(mContext).load(item.getImageUrl()).into(mIvGoods);
    }
}
