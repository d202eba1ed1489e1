/*
 * Shows exchangeable mall goods as a price label and an image loaded with Glide; this adapter sets
 * no click handling on the rows.
 */
package com.daltator.study.treasure.module.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;

import java.util.List;

public class DressUpExchangeAdapter extends BaseQuickAdapter<MallGoodsBean, BaseViewHolder> {

    public DressUpExchangeAdapter(@Nullable List<MallGoodsBean> data) {
        super(R.layout.item_dress_up_exchange, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MallGoodsBean item) {
        // The price is converted with String.valueOf, with no number or currency formatting
        // applied here.
        helper.setText(R.id.tv_price, String.valueOf(item.getPrice()));
        ImageView ivHeaddress = helper.getView(R.id.iv_headdress);
        // The image is loaded with no options, so it appears as fetched.
        Glide.with(mContext).load(item.getImageUrl()).into(ivHeaddress);
    }
}
