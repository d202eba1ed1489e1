/*
 * Renders each function menu entry as a title plus an image loaded by Glide. Only the entry whose
 * content value is message-list shows a badge, and only while the unread count is above zero. The
 * count lives on the adapter and is applied to all rows the next time they are bound.
 */
package com.daltator.study.treasure.module.home.study.adapter;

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
 * 学习页功能菜单; the message-list entry carries the unread badge.
 */
public class FunctionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {
    /**
     * Shared by all rows, but only the message-list row makes it visible.
     */
    private int unreadCount;

    public FunctionAdapter(@Nullable List<FunctionBean> data) {
        super(R.layout.item_study_function, data);
    }

    public void setUnreadCount(int count) {
        unreadCount = count;
        // Rebinds every row, because the adapter does not track which position holds the
        // message-list entry.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FunctionBean item) {
        helper.setText(R.id.tv_function, item.getTitle());
        ImageView ivFunction = helper.getView(R.id.iv_function);
        Glide.with(mContext).load(item.getImageUrl()).into(ivFunction);
        boolean badge = "message-list".equals(item.getContentValue()) && unreadCount > 0;
        // The badge text is capped at 99: a count of 150 shows "99", and a count of 7 shows "7".
        // The text is set on every row, even where the badge stays hidden.
        helper.setText(R.id.tv_unread_num, String.valueOf(unreadCount > 99 ? 99 : unreadCount));
        // This setGone takes visibility: true shows the badge, false sets it to GONE.
        helper.setGone(R.id.tv_unread_num, badge);
    }
}
