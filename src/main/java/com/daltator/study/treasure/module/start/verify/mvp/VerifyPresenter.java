/*
 * Sends each step of the SMS login through the shared RetrofitFactory and passes each result to
 * the matching VerifyContract.View callback. Every request method builds its own BaseObserver and
 * passes the view as the third argument. The presenter holds no fields of its own, so the three
 * requests share no state here.
 */
package com.daltator.study.treasure.module.start.verify.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.start.PreLoginReq;
import com.daltator.study.treasure.entity.start.SmsLoginReq;
import com.daltator.study.treasure.entity.start.SmsLoginRst;
import com.daltator.study.treasure.entity.start.SmsToLoginReq;

public class VerifyPresenter extends MvpPresenter<VerifyContract.View> implements VerifyContract.Presenter {

    public void requestPreLogin(PreLoginReq preLoginReq) {
        RetrofitFactory.getInstance().preLogin(preLoginReq, new BaseObserver<Integer>() {
            @Override
            protected void handleData(Integer model, String msg) throws Exception {
                // The Integer result is unboxed to the int userStatus, so a null model throws
                // NullPointerException inside handleData. The response message string is handed
                // over as the inviteCode argument.
                getView().onPreLoginResult(model, msg);
            }

            @Override
            protected void handleMessage(String errorMsg, boolean isNetWorkError) throws Exception {
                // isNetWorkError is ignored here and in both other error handlers, so the view
                // only gets the message text.
                getView().onPreLoginError(errorMsg);
            }
        }, getView());
    }

    public void requestSmsToLogin(SmsToLoginReq smsToLoginReq) {
        RetrofitFactory.getInstance().smsLogin(smsToLoginReq, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean model, String msg) throws Exception {
                // As above, a null Boolean model would throw on unboxing. msg is passed as err
                // even when sendSuccess is true.
                getView().onSmsToLoginResult(model, msg);
            }

            @Override
            protected void handleMessage(String errorMsg, boolean isNetWorkError) throws Exception {
                getView().onSmsToLoginError(errorMsg);
            }
        }, getView());
    }

    public void requestSmsLogin(SmsLoginReq smsLoginReq) {
        RetrofitFactory.getInstance().smsLoginWithCode(smsLoginReq, new BaseObserver<SmsLoginRst>() {
            @Override
            protected void handleData(SmsLoginRst model, String msg) throws Exception {
                // The message that comes with a successful login reaches the view together with
                // the login result.
                getView().onLoginSuccess(model, msg);
            }

            @Override
            protected void handleMessage(String errorMsg, boolean isNetWorkError) throws Exception {
                getView().onLoginFailed(errorMsg);
            }
        }, getView());
    }
}
