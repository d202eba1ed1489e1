/*
 * Sends three login-related requests through the shared RetrofitFactory instance and routes each
 * response back to the attached view. Each method builds a BaseObserver whose handleData forwards
 * the payload and message to the matching result callback, and whose handleMessage forwards the
 * error text to the matching error callback. The current view is also passed to each call as its
 * last argument.
 */
package com.daltator.study.treasure.module.login.captchaLogin.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.start.PreLoginReq;
import com.daltator.study.treasure.entity.start.SmsLoginReq;
import com.daltator.study.treasure.entity.start.SmsLoginRst;
import com.daltator.study.treasure.entity.start.SmsToLoginReq;

public class VerifyPresenter extends MvpPresenter<VerifyContract.View> implements VerifyContract.Presenter {

    /**
     * Delivers the Integer code from preLogin together with the server message; what the code
     * means is left to the view.
     */
    public void requestPreLogin(PreLoginReq req) {
        RetrofitFactory.getInstance().preLogin(req, new BaseObserver<Integer>() {
            @Override
            protected void handleData(Integer integer, String msg) throws Exception {
                getView().onPreLoginResult(integer, msg);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                getView().showPreLoginError(message);
            }
        },getView());
    }

    public void requestSmsToLogin(SmsToLoginReq req) {
        RetrofitFactory.getInstance().smsLogin(req, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean aBoolean, String msg) throws Exception {
                getView().onSmsToLoginResult(aBoolean, msg);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                getView().showSmsToLoginError(message);
            }
        },getView());
    }
    /**
     * Unlike requestSmsToLogin, which calls smsLogin and yields a Boolean, this calls
     * smsLoginWithCode and yields an SmsLoginRst.
     */
    public void requestSmsLogin(SmsLoginReq req) {
        RetrofitFactory.getInstance().smsLoginWithCode(req, new BaseObserver<SmsLoginRst>() {
            @Override
            protected void handleData(SmsLoginRst smsLoginRst, String msg) throws Exception {
                getView().onSmsLoginResult(smsLoginRst, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isNetError) throws Exception {
                getView().showSmsLoginError(msg);
            }
        },getView());
    }
}
