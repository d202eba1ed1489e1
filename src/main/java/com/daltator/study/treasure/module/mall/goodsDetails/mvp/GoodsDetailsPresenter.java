/*
 * Loads a goods item's status and its detail record through RetrofitFactory as two separate
 * requests, each sending its result to its own view method and any failure to a matching error
 * method.
 */
package com.daltator.study.treasure.module.mall.goodsDetails.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;

public class GoodsDetailsPresenter extends MvpPresenter<GoodsDetailsContract.View> implements GoodsDetailsContract.Presenter {
    /**
     * On success passes the Boolean and the server message to showStatus; every failure, network
     * or not, goes to showStatusError, since isNetError is not read.
     */
    public void loadStatus(String goodsId) {
        RetrofitFactory.getInstance().getGoodsStatus(goodsId, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean result, String message) throws Exception {
                getView().showStatus(result, message);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                getView().showStatusError(message);
            }
        }, getView());
    }

    /**
     * Same pattern for the detail record: showGoodsDetail on success, showGoodsError on failure.
     */
    public void loadGoodsDetail(String goodsId) {
        RetrofitFactory.getInstance().getGoodsDetail(goodsId, new BaseObserver<MallGoodsBean>() {
            @Override
            protected void handleData(MallGoodsBean result, String message) throws Exception {
                getView().showGoodsDetail(result, message);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                getView().showGoodsError(message);
            }
        }, getView());
    }
}
