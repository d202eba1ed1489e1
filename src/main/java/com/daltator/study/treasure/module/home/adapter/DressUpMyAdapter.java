/*
 * Lists the user's owned dress-up orders with name, image, expiry and a status label. Expiry is
 * the creation time plus limitDay days, and the status comes from one of three cases: overdue,
 * worn or wearable. The click handler passes the flags computed for the row to the listener set by
 * setOnButtonClickListener.
 */
package com.daltator.study.treasure.module.home.adapter;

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

public class DressUpMyAdapter extends BaseQuickAdapter<MallOrderBean, BaseViewHolder> {

    private onButtonClickListener listener;

    public DressUpMyAdapter(@Nullable List<MallOrderBean> data) {
        super(R.layout.item_dress_up_my, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MallOrderBean item) {
        helper.setText(R.id.tv_name, item.getProductName());
        ImageView ivHeaddress = helper.getView(R.id.iv_headdress);
        Glide.with(mContext).load(item.getImageUrl()).into(ivHeaddress);
        // The deadline is the creation time shifted by limitDay days, for example seven days later
        // when limitDay is 7. It stays in DEFAULT_PATTERN so it can be reformatted for display and
        // also parsed to millis.
        String deadlineTime = DateUtils.plusDays(item.getCreatedTime(), DateUtils.DEFAULT_PATTERN, item.getLimitDay());
        helper.setText(R.id.tv_expiration_time, mContext.getString(R.string.format_expiration_time, DateUtils.convertFormat(deadlineTime, DateUtils.DEFAULT_PATTERN, DateUtils.DISPLAY_PATTERN)));
        long deadlineTimeMillis = DateUtils.toMillis(deadlineTime, DateUtils.DEFAULT_PATTERN);
        long curTimeMillis = System.currentTimeMillis();
        // An item is overdue only when the current time is strictly past the deadline; at the
        // exact deadline millisecond it still counts as valid.
        boolean isOverdue = curTimeMillis > deadlineTimeMillis;
        boolean isWear = item.isActiveStatus();
        Resources resources = mContext.getResources();
        // The overdue case replaces the expiry text set above and ignores the worn flag when
        // choosing the status label.
        if (isOverdue) {
            helper.setText(R.id.tv_expiration_time, mContext.getString(R.string.str_already_overdue));
            helper.setText(R.id.tv_status, mContext.getString(R.string.str_retrieve));
        } else {
            if (isWear) {
                helper.setText(R.id.tv_status, mContext.getString(R.string.str_already_wear));
            } else {
                helper.setText(R.id.tv_status, mContext.getString(R.string.str_can_wear));
            }
        }
        helper.setTextColor(R.id.tv_status, resources.getColor(isOverdue ? R.color.text_second_color : R.color.product_dress_up_text));
        helper.setTextColor(R.id.tv_expiration_time, resources.getColor(isOverdue ? R.color.text_second_color : R.color.product_dress_up_text));
        // The lambda captures isOverdue and isWear as computed at bind time; if the row is not
        // rebound, a deadline that passes later does not change what the click reports.
        helper.setOnClickListener(R.id.cl_content, v -> {
            if (listener != null) {
                listener.onButtonClick(item, isOverdue, isWear);
            }
        });
    }

    public interface onButtonClickListener {
        void onButtonClick(MallOrderBean mallOrderBean, boolean isOverdue, boolean isWear);
    }

    public void setOnButtonClickListener(onButtonClickListener listener) {
        this.listener = listener;
    }

}
