/*
 * Issues the two reset-password network calls through RetrofitFactory and passes each outcome to
 * the view. sendSms reports through onSmsResult or onSmsError, and resetPassword through
 * onResetResult or onResetError. Each call takes a BaseObserver plus the current view. The
 * observer's handleData receives the response data and message, and its handleMessage receives an
 * error string.
 */
package com.daltator.study.treasure.module.start.resetPsd.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.start.ResetPsdReq;
import com.daltator.study.treasure.entity.start.ResetPsdRst;
import com.daltator.study.treasure.entity.start.SmsToResetPsdReq;

public class ResetPsdPresenter extends MvpPresenter<ResetPsdContract.View> implements ResetPsdContract.Presenter {

    public void sendSms(SmsToResetPsdReq req) {
        // The response data is a Boolean, passed straight through as the success flag that decides
        // whether the screen starts its countdown.
        RetrofitFactory.getInstance().smsResetPassword(req, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean success, String message) throws Exception {
                getView().onSmsResult(success, message);
            }
            @Override
            protected void handleMessage(String msg, boolean isShowDialog) throws Exception {
                getView().onSmsError(msg);
            }
        }, getView());
    }

    public void resetPassword(ResetPsdReq req) {
        RetrofitFactory.getInstance().resetPassword(req, new BaseObserver<ResetPsdRst>() {
            @Override
            protected void handleData(ResetPsdRst psdLoginRst, String message) throws Exception {
                getView().onResetResult(psdLoginRst, message);
            }
            @Override
            protected void handleMessage(String code, boolean isSkipError) throws Exception {
                getView().onResetError(code);
            }
        }, getView());
    }
}
