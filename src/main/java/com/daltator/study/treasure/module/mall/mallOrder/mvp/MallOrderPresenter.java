/*
 * Sends two independent requests through the RetrofitFactory singleton, one for a page of mall
 * orders and one for the coin total. Each result goes to the matching success or error callback on
 * the attached view. getView() is read once when a request starts, where it is passed along with
 * the observer, and again inside each callback.
 */
package com.daltator.study.treasure.module.mall.mallOrder.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.mall.MallOrderBean;

import java.util.List;

public class MallOrderPresenter extends MvpPresenter<MallOrderContract.View>
        implements MallOrderContract.Presenter {

    /**
     * pageIndex is passed unchanged to loadMallOrders, and the presenter keeps no paging state, so
     * the caller tracks which page comes next.
     */
    public void loadOrders(int pageIndex) {
        RetrofitFactory.getInstance()
                .loadMallOrders(pageIndex, new BaseObserver<List<MallOrderBean>>() {
                    @Override
                    protected void handleData(List<MallOrderBean> orderBeans, String msg) throws Exception {
                        getView().showOrders(orderBeans, msg);
                    }

                    @Override
                    protected void handleMessage(String msg, boolean canRetry) throws Exception {
                        getView().showOrdersError(msg);
                    }
                }, getView());
    }

    public void loadCoinCount() {
        RetrofitFactory.getInstance()
                .loadTotalCount(new BaseObserver<Integer>() {
                    @Override
                    protected void handleData(Integer integer, String msg) throws Exception {
                        // The Integer is unboxed when passed to showCoinCount, so a null count
                        // would throw here.
                        getView().showCoinCount(integer, msg);
                    }

                    @Override
                    protected void handleMessage(String msg, boolean canRetry) throws Exception {
                        getView().showCoinError(msg);
                    }
                }, getView());
    }
}
