/*
 * Binds ProvideCouponBean items into item_provide_coupon rows. Each row gets the expiration text,
 * a marquee title and subtitle, a rounded Glide logo, and a discount value whose unit depends on
 * the coupon type. The adapter keeps no fields beyond its base class, so each row depends only on
 * its item.
 */
package com.daltator.study.treasure.module.coupon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.coupon.ProvideCouponBean;
import com.daltator.study.treasure.utils.ToolUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProvideCouponAdapter extends BaseQuickAdapter<ProvideCouponBean, BaseViewHolder> {

    public ProvideCouponAdapter(@Nullable List<ProvideCouponBean> data) {
        super(R.layout.item_provide_coupon, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProvideCouponBean item) {
        // 优惠券截止的时间
        helper.setText(R.id.tv_expiration_time, mContext.getString(R.string.format_expiration_time, item.getExpirationTime()));
        // 优惠券的标题
        TextView mTvCouponTitle = helper.getView(R.id.tv_coupon_title);
        mTvCouponTitle.setText(item.getTitle());
        ToolUtils.enableMarquee(mTvCouponTitle);
        // 优惠券内容
        TextView mTvCouponDesc = helper.getView(R.id.tv_coupon_desc);
        mTvCouponDesc.setText(item.getSubTitle());
        ToolUtils.enableMarquee(mTvCouponDesc);

        ImageView mIvCouponIcon = helper.getView(R.id.iv_coupon_logo);
        // The transformation rounds all four corners with a radius of 6 and no margin before the
        // image goes into the logo view.
        Glide.with(mContext)
                .load(item.getIconUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(mIvCouponIcon);
        // 获取优惠券类型
        int couponType = item.getCouponType();
        // 优惠券的优惠值
        TextView mTvDiscount = helper.getView(R.id.tv_discount);
        // 折扣单位
        TextView mTvDiscountUnit = helper.getView(R.id.tv_discount_unit);
        // Types 1 and 2 show the raw value with the str_yuan unit.
        if (couponType == 1
                || couponType == 2) {// 金额
            mTvDiscount.setText(String.valueOf(item.getValue()));
            mTvDiscountUnit.setText(mContext.getText(R.string.str_yuan));
        } else if (couponType == 3) {// 折扣
            // Type 3 divides by ten; for example, 75 shows as "7.5" with the str_discount unit.
            mTvDiscount.setText(String.valueOf(item.getValue() / 10f));
            mTvDiscountUnit.setText(mContext.getText(R.string.str_discount));
        }
    }
}
