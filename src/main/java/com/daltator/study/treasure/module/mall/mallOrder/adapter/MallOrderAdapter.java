/*
 * Renders each MallOrderBean as one row of the item_mall_order layout, showing the product name,
 * the paid amount with a leading minus sign, and the product image loaded through Glide.
 */
package com.daltator.study.treasure.module.mall.mallOrder.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.mall.MallOrderBean;

import java.util.List;

public class MallOrderAdapter extends BaseQuickAdapter<MallOrderBean, BaseViewHolder> {

    public MallOrderAdapter(@Nullable List<MallOrderBean> data) {
        super(R.layout.item_mall_order, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MallOrderBean mallOrderBean) {
        holder.setText(R.id.tv_goods_name, mallOrderBean.getProductName())
                .setText(R.id.tv_goods_price, "-" + mallOrderBean.getPaidAmount());
        ImageView mIvGoods = holder.getView(R.id.iv_goods);
        // Glide replaces any earlier load on a recycled ImageView, so the row shows this order's
        // image once loading finishes.
        Glide.with(mContext).load(mallOrderBean.getImageUrl()).into(mIvGoods);
    }
}
