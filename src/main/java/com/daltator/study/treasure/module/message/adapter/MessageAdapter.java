package com.daltator.study.treasure.module.message.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.message.MessageBean;

import java.util.List;

/**
 * 消息列表adapter
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * Rows are inflated from item_message; a null list is accepted by the base adapter's
     * constructor.
     */
    public MessageAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageBean item) {
        // The unread dot shows only while isRead() is false, so marking a message read must
        // refresh the row to hide it.
        helper.setText(R.id.tv_message_title, item.getTitle())
                .setText(R.id.tv_message_content, item.getContent())
                .setText(R.id.tv_message_time, item.getCreatedTime())
                .setVisible(R.id.view_isread, !item.isRead());
        ImageView imageView = helper.getView(R.id.img_msg);
        Glide.with(mContext)
                .load(item.getImageUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.ic_launcher_rb_round)
                .into(imageView);
        // The detail row shows only for content type 0; any other type hides it with GONE, so it
        // takes no space.
        helper.setGone(R.id.ll_detail, item.getContentType() != 0);
    }
}
