/*
 * Binds MyCouponBean items into coupon cards. Colors, backgrounds, the tag and the use button come
 * from parallel arrays indexed by a single couponState, which applies to every item. Each bind
 * sizes the card from the item's open flag, which a tap on ll_open_view toggles before rebinding
 * that position. For state 0 coupons expiring within a day, a bind also starts a one-second
 * CountDownTimer that rewrites the validity text. Timers are kept per recycled TextView, so
 * rebinding a view first cancels the timer it already had.
 */
package com.daltator.study.treasure.module.coupon.adapter;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.coupon.MyCouponBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.utils.ToolUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponBean, BaseViewHolder> {
    /**
     * The styling arrays all have three entries and are indexed by couponState, so a state outside
     * 0 to 2 throws ArrayIndexOutOfBoundsException during binding.
     */
    private int[] backgroundRes = new int[]{R.drawable.shape_coupon_normal_bg, R.drawable.shape_coupon_used_bg, R.drawable.shape_coupon_overdue_bg};
    private int[] rightBackgroundRes = new int[]{R.drawable.shape_coupon_normal_right_bg, R.drawable.shape_coupon_used_right_bg, R.drawable.shape_coupon_overdue_right_bg};
    /**
     * Used and overdue coupons share one title background.
     */
    private int[] titleBackgroundRes = new int[]{R.drawable.shape_coupon_title_bg_normal, R.drawable.shape_coupon_title_bg_used, R.drawable.shape_coupon_title_bg_used};
    private int[] titleTextColors = new int[]{R.color.my_coupon_button_text, R.color.textColor, R.color.textColor};
    private int[] subTextColors = new int[]{R.color.my_coupon_button_text, R.color.textColorHint, R.color.textColorHint};
    /**
     * State 0 gets a transparent color here, but its tag view is hidden anyway.
     */
    private int[] tagRes = new int[]{R.color.transparent, R.drawable.ic_coupon_tag_used, R.drawable.ic_coupon_tag_overdue};
    private int couponState;
    /**
     * Keyed by the hash code of a card's validity TextView; put replaces the earlier entry for
     * that same view.
     */
    private SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();

    public MyCouponAdapter(@Nullable List<MyCouponBean> data) {
        super(R.layout.item_my_coupon, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyCouponBean item) {
        // Captured at bind time for the expand/collapse listener below.
        int adapterPosition = helper.getAdapterPosition();

        // 有效期
        TextView mValidTime = helper.getView(R.id.tv_valid_time);
        // 优惠券描述
        TextView tvCouponDesc = helper.getView(R.id.tv_coupon_desc);
        tvCouponDesc.setText(item.getCouponDesc());
        // 优惠券创建时间
        String createdTime = DateUtils.convertFormat(item.getCreatedTime(), DateUtils.SOURCE_PATTERN, DateUtils.DISPLAY_PATTERN);
        // 优惠券过期时间
        String expirationTime = DateUtils.convertFormat(item.getExpirationTime(), DateUtils.SOURCE_PATTERN, DateUtils.DISPLAY_PATTERN);
        // Both dates are converted from SOURCE_PATTERN to DISPLAY_PATTERN before filling the
        // validity format.
        mValidTime.setText(mContext.getString(R.string.format_coupon_valid_time, createdTime, expirationTime));
        // logo
        ImageView mIvIcon = helper.getView(R.id.iv_coupon_logo);
        // 右侧背景
        ImageView mIvRightBg = helper.getView(R.id.iv_coupon_right_bg);
        // 优惠券标题
        TextView mTvCouponTitle = helper.getView(R.id.tv_coupon_title);
        mTvCouponTitle.setText(item.getCouponTitle());
        ToolUtils.enableMarquee(mTvCouponTitle);
        // 优惠券副标题
        TextView mTvCouponSubTitle = helper.getView(R.id.tv_coupon_sub_title);
        mTvCouponSubTitle.setText(item.getCouponSubTitle());
        ToolUtils.enableMarquee(mTvCouponSubTitle);
        // 商家logo
        Glide.with(mContext)
                .load(item.getIconUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(6, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(mIvIcon);
        // 获取优惠券类型
        int couponType = item.getCouponType();
        // 优惠券的优惠值
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        // 折扣单位
        helper.setGone(R.id.tv_discount_unit, couponType != 3);
        // setGone shows a view when its flag is true, so type 3 shows only tv_discount_unit_1 and
        // every other type shows only tv_discount_unit.
        helper.setGone(R.id.tv_discount_unit_1, couponType == 3);
        if (couponType == 1
                || couponType == 2) {// 金额
            tvDiscount.setText(String.valueOf(item.getValue()));
        } else if (couponType == 3) {// 折扣
            // Discount values are stored ten times larger; for example, 85 becomes 8.5f and
            // displays as "8.5".
            tvDiscount.setText(String.valueOf(item.getValue() / 10f));
        }

        boolean open = item.isOpen();
        ConstraintLayout mClContent = helper.getView(R.id.cl_content);
        ViewGroup.LayoutParams layoutParams = mClContent.getLayoutParams();
        // Open cards use dp_260 and closed ones dp_180; getDimension returns pixels as a float,
        // and the cast drops the fraction.
        layoutParams.height = (int) mContext.getResources().getDimension(open ? R.dimen.dp_260 : R.dimen.dp_180);
        mClContent.setLayoutParams(layoutParams);

        helper.setImageResource(R.id.iv_coupon_status, open ? R.drawable.ic_coupon_arrow_down : R.drawable.ic_coupon_arrow_up);
        // A closed card shows one description line, an open one up to six.
        tvCouponDesc.setMaxLines(open ? 6 : 1);

        Resources resources = mContext.getResources();

        mTvCouponTitle.setBackgroundResource(titleBackgroundRes[couponState]);
        mTvCouponTitle.setTextColor(resources.getColor(titleTextColors[couponState]));
        mValidTime.setTextColor(resources.getColor(subTextColors[couponState]));

        mClContent.setBackgroundResource(backgroundRes[couponState]);
        mIvRightBg.setBackgroundResource(rightBackgroundRes[couponState]);

        // The used and overdue tag is shown only outside state 0, and the use button only in state
        // 0.
        helper.setGone(R.id.iv_coupon_tag, couponState != 0);
        helper.setImageResource(R.id.iv_coupon_tag, tagRes[couponState]);

        helper.setGone(R.id.bt_to_use, couponState == 0);
        // Clicks on bt_to_use go to the adapter's child-click listener rather than being handled
        // here.
        helper.addOnClickListener(R.id.bt_to_use);

        helper.setOnClickListener(R.id.ll_open_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundHelper.playButtonSound();
                // Flips the value read at this bind and rebinds the captured position, so height,
                // arrow and line count follow the new flag.
                item.setOpen(!open);
                refreshNotifyItemChanged(adapterPosition);
            }
        });

        String rawExpirationTime = item.getExpirationTime();
        // Stays 0 when the expiration string is empty or already past. For example, an expiry one
        // hour ahead gives 3,600,000 ms.
        long expiredTime = 0;
        if (StringUtil.isNotEmpty(rawExpirationTime)) {
            long expirationTimeMillis = DateUtils.parseToMillis(rawExpirationTime, DateUtils.SOURCE_PATTERN);
            long nowTime = System.currentTimeMillis();
            if (expirationTimeMillis > nowTime) {
                expiredTime = expirationTimeMillis - nowTime;
            }
        }
        // A recycled view may still carry the previous item's countdown, and cancelling it stops
        // that timer from overwriting this item's text.
        CountDownTimer countDownTimer = countDownTimers.get(mValidTime.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A timer starts only for state 0 coupons with between 0 and 86,400,000 ms left. All
        // others keep the plain date range.
        if (couponState == 0 && expiredTime > 0 && expiredTime < TimeUnit.DAYS.toMillis(1)) {
            CountDownTimer newCountDownTimer = new CountDownTimer(expiredTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mValidTime.setText(mContext.getString(R.string.format_countdown_time, DateUtils.formatDuration(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the text is replaced with the invalid message and
                    // the use button is hidden.
                    mValidTime.setText(mContext.getString(R.string.str_is_invalid));
                    helper.setGone(R.id.bt_to_use, false);
                }
            };
            newCountDownTimer.start();
            countDownTimers.put(mValidTime.hashCode(), newCountDownTimer);
        }
    }

    /**
     * Affects every item bound afterwards, so it should be set before the data is shown.
     */
    public void setCouponState(int couponState) {
        this.couponState = couponState;
    }


    public void cancelAllTimers() {
        if (countDownTimers == null) {
            return;
        }
        // Cancels every stored timer but leaves the entries in the array.
        for (int i = 0, length = countDownTimers.size(); i < length; i++) {
            CountDownTimer cdt = countDownTimers.get(countDownTimers.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
}
