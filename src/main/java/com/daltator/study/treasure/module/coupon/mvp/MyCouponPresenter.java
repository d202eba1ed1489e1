/*
 * Fetches a list of integer ids and hands it to the view. Data goes to onCouponIdsLoaded, while
 * any message from the observer, error or not, goes to onLoadError. The request is made through
 * the RetrofitFactory instance together with the view.
 */
package com.daltator.study.treasure.module.coupon.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;

import java.util.List;

public class MyCouponPresenter extends MvpPresenter<MyCouponContract.View>
        implements MyCouponContract.Presenter {

    public void loadCouponIds() {
        BaseObserver<List<Integer>> observer = new BaseObserver<List<Integer>>() {
            @Override
            protected void handleData(List<Integer> data, String msg) throws Exception {
                getView().onCouponIdsLoaded(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isError) throws Exception {
                getView().onLoadError(msg);
            }
        };
        RetrofitFactory.getInstance().loadIntegerIds(observer, getView());
    }
}
