/*
 * Sends the booking screen's three requests through the shared RetrofitFactory instance and hands
 * each reply to the attached view: handleData goes to the matching show or result callback, and
 * handleMessage goes to the matching error callback. The calls are independent of each other and
 * the presenter keeps no state between them. The view from getView() is also passed as the last
 * argument of each request.
 */
package com.daltator.study.treasure.module.subscribe.toOne.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.subscribe.SubscribeReq;
import com.daltator.study.treasure.entity.subscribe.SubscribeTimeBean;

import java.util.List;

public class SubscribePresenter extends MvpPresenter<SubscribeContract.View> implements SubscribeContract.Presenter {

    /**
     * 获取真实姓名
     */
    public void loadSubscribeInfo() {
        // The string that loadNoticeText returns is delivered to the view as realName, together
        // with the server message.
        RetrofitFactory.getInstance().loadNoticeText(new BaseObserver<String>() {
            @Override
            protected void handleData(String realName, String message) throws Exception {
                getView().showInfo(realName, message);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                getView().showInfoError(message);
            }
        }, getView());
    }

    /**
     * 获取某天可预约的时间段
     */
    public void loadSubscribeTimes(String date) {
        RetrofitFactory.getInstance().loadSubscribeTimes(date, new BaseObserver<List<SubscribeTimeBean>>() {
            @Override
            protected void handleData(List<SubscribeTimeBean> data, String message) throws Exception {
                // The server message travels with the list and becomes the hint argument of
                // showSubscribeTimes.
                getView().showSubscribeTimes(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                getView().showTimesError(message);
            }
        }, getView());
    }

    /**
     * 提交预约
     */
    public void submitSubscribe(SubscribeReq subscribeReq) {
        // The request object is sent exactly as the caller built it; the Boolean reply goes to
        // onSubscribeResult, and a failed request goes to onSubscribeError.
        RetrofitFactory.getInstance().submitSubscribe(subscribeReq, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean result, String message) throws Exception {
                getView().onSubscribeResult(result, message);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                getView().onSubscribeError(message);
            }
        }, getView());
    }
}
