/*
 * Declares the callbacks a one-to-one booking screen receives: each of its three requests (times,
 * name and submit) has a success method carrying data and the server message, and an error method
 * carrying only a message.
 */
package com.daltator.study.treasure.module.subscribe.toOne.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.subscribe.SubscribeTimeBean;

import java.util.List;

/**
 * 一对一预约
 */
public class SubscribeContract {

    public interface View extends IMvpView {
        //可预约时间
        void showSubscribeTimes(List<SubscribeTimeBean> data, String hint);

        void showTimesError(String msg);

        //真实姓名
        void showInfo(String realName, String msg);

        void showInfoError(String msg);

        //提交预约
        void onSubscribeResult(boolean result, String msg);

        void onSubscribeError(String msg);
    }

    public interface Presenter {

    }
}
