/*
 * Requests one page of book orders through the shared Retrofit factory and hands the outcome to
 * the attached view. The observer's data callback goes to showOrders together with the server
 * message. Its message callback goes to showError.
 */
package com.daltator.study.treasure.module.bookOrder.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.order.BookOrderBean;

import java.util.List;

public class BookOrderPresenter extends MvpPresenter<BookOrderContract.View> implements BookOrderContract.Presenter {

    public void loadBookOrders(int page, int size) {
        // The view is also passed as the last argument to the factory call, next to the observer
        // that reports back to it.
        RetrofitFactory.getInstance().loadBookOrders(page, size, new BaseObserver<List<BookOrderBean>>() {
            @Override
            protected void handleData(List<BookOrderBean> data, String msg) throws Exception {
                getView().showOrders(data,msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isShowToast) throws Exception {
                getView().showError(msg);
            }
        }, getView());
    }
}
