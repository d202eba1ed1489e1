package com.daltator.study.treasure.module.coupon.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;

import java.util.List;

/**
 * Presenter declares nothing. View receives the loaded coupon id list.
 */
public class MyCouponContract {

    public interface Presenter {

    }

    public interface View extends IMvpView {

        /**
         * 加载优惠券id列表成功
         * @param couponIds 优惠券id列表
         * @param msg 提示语
         */
        void onCouponIdsLoaded(List<Integer> couponIds, String msg);

        /**
         * 加载优惠券id列表失败
         * @param msg 错误提示语
         */
        void onLoadError(String msg);
    }
}
