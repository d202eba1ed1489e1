/*
 * Declares the callbacks between the coupon list screen and its presenter. The view hears of a
 * loaded page of coupons with its message, or of a failure with its message. The presenter side
 * declares no methods.
 */
package com.daltator.study.treasure.module.coupon.fragment.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.coupon.MyCouponBean;

import java.util.List;

public class CouponListContract {

    public interface Presenter {

    }

    public interface View extends IMvpView {

        /**
         * 加载优惠券列表成功
         * @param couponData 优惠券列表
         * @param msg 提示语
         */
       void onCouponsLoaded(List<MyCouponBean> couponData, String msg);

        /**
         * 加载优惠券列表失败
         * @param msg 错误提示语
         */
       void onLoadError(String msg);
    }
}
