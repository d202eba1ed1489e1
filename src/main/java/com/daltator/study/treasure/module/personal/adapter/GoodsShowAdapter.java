/*
 * Renders mall order items into item_goods_show rows, showing name, picture and expiry date. For
 * each row it derives one of three states, which indexes parallel arrays of backgrounds, colors
 * and texts for the status button. Tapping that button reports the item and its two flags to the
 * listener registered through setOnButtonClickListener.
 */
package com.daltator.study.treasure.module.personal.adapter;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.mall.MallOrderBean;
import com.daltator.study.treasure.utils.DateUtils;

import java.util.List;

/**
 * 商品展示适配
 */

public class GoodsShowAdapter extends BaseQuickAdapter<MallOrderBean, BaseViewHolder> {

    /**
     * Indexed by the status code from convert: 0 idle, 1 in use, 2 overdue. The three arrays must
     * keep the same length and order.
     */
    private int[] statusBackgrounds = {R.drawable.shape_head_frame_idle, R.drawable.shape_head_frame_used,
            R.drawable.shape_head_frame_overdue};
    private int[] statusColors = {R.color.status_idle_text, R.color.main_head_title, R.color.textColor};
    private int[] statusTexts = {R.string.str_can_wear, R.string.str_already_wear, R.string.str_retrieve};
    /**
     * Assigned in convert before updateStatusView reads it, so updateStatusView relies on being
     * called from convert.
     */
    private Resources mResources;
    private onButtonClickListener buttonClickListener;

    public GoodsShowAdapter(@Nullable List<MallOrderBean> data) {
        super(R.layout.item_goods_show, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MallOrderBean item) {
        helper.setText(R.id.tv_goods_name, item.getProductName());
        ImageView mIvImageUrl = helper.getView(R.id.iv_goods_photo);
        Glide.with(mContext).load(item.getImageUrl()).into(mIvImageUrl);
        // Expiry comes from addDays on the creation time and the item's limit-day count, kept in
        // DEFAULT_PATTERN form. It is then both reformatted for display and converted to millis
        // for the overdue check.
        String mOrderTime = DateUtils.addDays(item.getCreatedTime(), DateUtils.DEFAULT_PATTERN,
                item.getLimitDay());
        helper.setText(R.id.tv_overdue_time, mContext.getString(R.string.format_expiration_time,
                DateUtils.convertPattern(mOrderTime, DateUtils.DEFAULT_PATTERN, DateUtils.DISPLAY_PATTERN)));
        boolean isOverdue = System.currentTimeMillis() > DateUtils.toMillis(mOrderTime,
                DateUtils.DEFAULT_PATTERN);
        boolean isActiveStatus = item.isActiveStatus();
        mResources = mContext.getResources();
        // Overdue wins over active. An expired item that is also active gets code 2, and its
        // expiry text is replaced by the already-overdue message. An item that is neither overdue
        // nor active stays at 0.
        int mIdleCode = 0;
        if (isOverdue) {
            mIdleCode = 2;
            helper.setText(R.id.tv_overdue_time, mContext.getString(R.string.str_already_overdue));
        } else if (isActiveStatus) {
            mIdleCode = 1;
        }
        updateStatusView(helper, mIdleCode);

        // Captured per row so the listener reports the state computed at bind time; with no
        // listener set, the click does nothing.
        final boolean finalOverdue = isOverdue;
        helper.setOnClickListener(R.id.tv_goods_status, v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(item, finalOverdue, isActiveStatus);
            }
        });
    }

    /**
     * 更新状态
     */
    private void updateStatusView(BaseViewHolder helper, int code) {
        helper.setText(R.id.tv_goods_status, mContext.getString(statusTexts[code]))
                .setTextColor(R.id.tv_goods_status, mResources.getColor(statusColors[code]))
                .setBackgroundRes(R.id.tv_goods_status, statusBackgrounds[code]);
    }

    public interface onButtonClickListener {
        /**
         * 点击回调
         */
        void onButtonClick(MallOrderBean orderBean, boolean isOverdue, boolean isActiveStatus);
    }

    public void setOnButtonClickListener(onButtonClickListener listener) {
        this.buttonClickListener = listener;
    }
}
