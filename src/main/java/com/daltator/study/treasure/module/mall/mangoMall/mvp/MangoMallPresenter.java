/*
 * Fetches a total count and a page of goods through the shared RetrofitFactory client and routes
 * each outcome to the attached view. Each call passes a BaseObserver whose handleData forwards the
 * payload and extra message to a show method, while handleMessage forwards the error text to the
 * matching error method.
 */
package com.daltator.study.treasure.module.mall.mangoMall.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;

import java.util.List;

public class MangoMallPresenter extends MvpPresenter<MangoMallContract.View> implements MangoMallContract.Presenter {
    public void loadMallCount() {
        RetrofitFactory.getInstance().loadTotalCount(new BaseObserver<Integer>() {
            @Override
            protected void handleData(Integer data, String extraMessage) throws Exception {
                // The Integer is unboxed into showMallCount's int parameter, so a null count
                // throws NullPointerException inside handleData.
                getView().showMallCount(data, extraMessage);
            }

            @Override
            protected void handleMessage(String errorMessage, boolean hasMoreMessage) throws Exception {
                getView().showCountError(errorMessage);
            }
        }, getView());
    }

    public void loadGoods(int page, int size) {
        RetrofitFactory.getInstance().loadMallGoods(page, new BaseObserver<List<MallGoodsBean>>() {
            @Override
            protected void handleData(List<MallGoodsBean> data, String extraMessage) throws Exception {
                getView().showGoods(data, extraMessage);
            }

            @Override
            protected void handleMessage(String errorMessage, boolean hasMoreMessage) throws Exception {
                getView().showGoodsError(errorMessage);
            }
        }, getView());
    }
}
