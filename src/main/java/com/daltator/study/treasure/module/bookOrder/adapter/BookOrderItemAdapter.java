/*
 * Binds one purchased item inside an order row: name, description, formatted price, an optional
 * duration and a rounded cover image loaded by Glide.
 */
package com.daltator.study.treasure.module.bookOrder.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.base.utils.GlideRoundTransform;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.order.BookOrderItemBean;

import java.util.List;

public class BookOrderItemAdapter extends BaseQuickAdapter<BookOrderItemBean, BaseViewHolder> {

    public BookOrderItemAdapter(@Nullable List<BookOrderItemBean> data) {
        super(R.layout.item_book_order_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookOrderItemBean item) {
        helper.setText(R.id.tv_order_name, item.getTitle())
                .setText(R.id.tv_order_desc, item.getDesc())
                .setText(R.id.tv_order_price, mContext.getString(R.string.format_pay_price, item.getPrice()));
        int duration = item.getMonths();
        // The duration text is set only for a positive month count; for zero or a negative count
        // this bind leaves the view unset.
        if (duration > 0) {
            helper.setText(R.id.tv_order_duration, mContext.getString(R.string.format_expire_duration, duration));
        }
        ImageView mCoverIV = (ImageView) helper.getView(R.id.iv_order_book);
        // The cover is rounded by GlideRoundTransform with argument 3 and shows the placeholder
        // until the load finishes.
        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(3));
        Glide.with(mContext).load(item.getImageUrl())
                .placeholder(R.drawable.icon_placeholder)
                .apply(options)
                .into(mCoverIV);
    }
}
