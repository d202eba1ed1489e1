/*
 * Fetches one page of mall goods and hands it to the list view.
 */
package com.daltator.study.treasure.module.mall.goodsList.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;

import java.util.List;

public class GoodsListPresenter extends MvpPresenter<GoodsListContract.View> implements GoodsListContract.Presenter {
    /**
     * Success passes the list straight to showGoodsList, which copes with null or empty; every
     * failure, network or otherwise, calls showLoadError with the message.
     */
    public void loadGoods(int pageIndex, int pageSize) {
        RetrofitFactory.getInstance().loadMallGoods(pageIndex, new BaseObserver<List<MallGoodsBean>>() {
            @Override
            protected void handleData(List<MallGoodsBean> result, String message) throws Exception {
                getView().showGoodsList(result, message);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                getView().showLoadError(message);
            }
        }, getView());
    }
}
