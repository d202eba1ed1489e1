/*
 * Binds each goods entry to a grid cell, showing its name, its price as text and its picture
 * loaded with Glide.
 */
package com.daltator.study.treasure.module.mall.mallHome.adapter;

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
        super(R.layout.item_mall_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MallGoodsBean item) {
        helper.setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.stv_goods_price, String.valueOf(item.getPrice()));
        ImageView goodsIcon = helper.getView(R.id.iv_goods_photo);
        // Integer.valueOf gives Glide an Integer, which it loads as a drawable resource id;
        // mContext is the adapter's context, used to tie the load to it.
        Glide.with(mContext).load(Integer.valueOf(item.getImg())).into(goodsIcon);
    }
}
