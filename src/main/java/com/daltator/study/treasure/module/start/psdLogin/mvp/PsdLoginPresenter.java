/*
 * Sends a password-login request through the shared RetrofitFactory and passes the outcome to the
 * attached view. Success data goes to onLoginResult and failures go to showError.
 */
package com.daltator.study.treasure.module.start.psdLogin.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.start.PsdLoginReq;
import com.daltator.study.treasure.entity.start.PsdLoginRst;

public class PsdLoginPresenter extends MvpPresenter<PsdLoginContract.View> implements PsdLoginContract.Presenter {

    /**
     * Results arrive asynchronously through the observer, and getView() is read at that moment.
     * getView() is also passed as the call's third argument.
     */
    public void login(PsdLoginReq req) {
        RetrofitFactory.getInstance().passwordLogin(req, new BaseObserver<PsdLoginRst>() {
            @Override
            protected void handleData(PsdLoginRst psdLoginRst, String message) throws Exception {
                getView().onLoginResult(psdLoginRst, message);
            }
            @Override
            protected void handleMessage(String code, boolean isSkipError) throws Exception {
                getView().showError(code);
            }
        }, getView());
    }
}
