/*
 * Sends the two reset-password requests through the shared RetrofitFactory instance and turns each
 * outcome into a call on the attached view. Each method builds an anonymous BaseObserver. Its
 * handleData forwards the result and message to the matching success callback, and its
 * handleMessage forwards only the message to the matching error callback.
 */
package com.daltator.study.treasure.module.login.resetPsd.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.start.ResetPsdReq;
import com.daltator.study.treasure.entity.start.ResetPsdRst;
import com.daltator.study.treasure.entity.start.SmsToResetPsdReq;

public class ResetPsdPresenter extends MvpPresenter<ResetPsdContract.View> implements ResetPsdContract.Presenter {
    /**
     * Whatever Boolean reaches handleData, including false, is passed to onSmsResult unchanged, so
     * the view must check the flag itself.
     */
    public void sendResetSms(SmsToResetPsdReq req) {
        RetrofitFactory.getInstance().smsResetPassword(req, new BaseObserver<Boolean>() {

            @Override
            protected void handleData(Boolean result, String message) throws Exception {
                getView().onSmsResult(result, message);
            }

            @Override
            protected void handleMessage(String message, boolean dataHandled) throws Exception {
                getView().onSmsError(message);
            }

        }, getView());
    }

    public void resetPassword(ResetPsdReq username) {
        RetrofitFactory.getInstance().resetPassword(username, new BaseObserver<ResetPsdRst>() {

            @Override
            protected void handleData(ResetPsdRst pwd, String message) throws Exception{
                getView().onResetSuccess(pwd, message);
            }

            @Override
            protected void handleMessage(String message, boolean dataHandled) throws Exception {
                getView().onResetError(message);
            }

        }, getView());
    }
}
