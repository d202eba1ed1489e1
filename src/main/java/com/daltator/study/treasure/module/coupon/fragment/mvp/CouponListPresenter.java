/*
 * Requests one page of coupons for a type and routes the outcome to the coupon list view. A
 * successful result and its message go to onCouponsLoaded, and every other message goes to
 * onLoadError whatever isError is. The request is issued through the RetrofitFactory instance,
 * which also receives the view.
 */
package com.daltator.study.treasure.module.coupon.fragment.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.coupon.MyCouponBean;

import java.util.List;

public class CouponListPresenter extends MvpPresenter<CouponListContract.View>
        implements CouponListContract.Presenter {

    public void loadCoupons(int couponType, int page) {
        BaseObserver<List<MyCouponBean>> observer = new BaseObserver<List<MyCouponBean>>() {
            @Override
            protected void handleData(List<MyCouponBean> data, String msg) throws Exception {
                getView().onCouponsLoaded(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isError) throws Exception {
                getView().onLoadError(msg);
            }
        };
        RetrofitFactory.getInstance().loadCoupons(couponType, page, observer, getView());
    }
}
