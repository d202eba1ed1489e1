/*
 * Binds a list of FunctionBean items to rows of the item_home_function layout, one row per item,
 * through BaseQuickAdapter, which calls convert for each row it shows.
 */
package com.daltator.study.treasure.module.home.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.function.FunctionBean;

import java.util.List;

/**
 * 主页面功能适配器
 */
public class HomeFunctionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

    public HomeFunctionAdapter(@Nullable List<FunctionBean> data) {
        super(R.layout.item_home_function, data);
    }


    /**
     * Each row shows the item's title in tv_function and loads its image URL into iv_function with
     * Glide, tied to the adapter's context.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, FunctionBean item) {
        helper.setText(R.id.tv_function, item.getTitle());
        ImageView ivFunction = helper.getView(R.id.iv_function);
        Glide.with(mContext).load(item.getImageUrl()).into(ivFunction);
    }
}
