/*
 * Lists mail messages with title, body text and creation time, and picks the row background from
 * the read flag.
 */
package com.daltator.study.treasure.module.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.message.MessageBean;

import java.util.List;

public class MangoMailAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MangoMailAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_mango_mail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageBean item) {
        // The creation time is shown as the raw string from the message, without reformatting.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_details, item.getContent())
                .setText(R.id.tv_time, item.getCreatedTime());
        // Read messages use the open-mail background and unread ones the closed-mail background.
        helper.setBackgroundRes(R.id.cl_content, item.isRead() ? R.drawable.ic_mail_item_open_bg : R.drawable.ic_mail_item_close_bg);
    }

}
