/*
 * Fetches one page of appointment records and forwards the outcome to the view. loadRecords passes
 * the page number to the shared request factory with an observer. The observer's data callback
 * hands the list and message to showRecords, and its message callback reports to showLoadFailure.
 * The view is also passed to the request.
 */
package com.daltator.study.treasure.module.subscribe.record.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.subscribe.SubscribeLogBean;

import java.util.List;

public class SubscribeRecordPresenter extends MvpPresenter<SubscribeRecordContract.View> implements SubscribeRecordContract.Presenter {
    public void loadRecords(int page) {
        RetrofitFactory.getInstance().loadSubscribeLogs(page, new BaseObserver<List<SubscribeLogBean>>() {
            @Override
            protected void handleData(List<SubscribeLogBean> data, String message) throws Exception {
                getView().showRecords(data, message);
            }

            @Override
            protected void handleMessage(String msg, boolean hasBack) throws Exception {
                getView().showLoadFailure(msg);
            }
        }, getView());
    }
}
