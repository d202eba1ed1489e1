/*
 * Sends an organization login through the shared RetrofitFactory and passes the outcome to the
 * attached view.
 */
package com.daltator.study.treasure.module.login.organizationLogin.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.start.OrganizationLoginReq;
import com.daltator.study.treasure.entity.start.PsdLoginRst;

public class OrganizationLoginPresenter extends MvpPresenter<OrganizationLoginContract.View> implements OrganizationLoginContract.Presenter {

    public void requestLogin(OrganizationLoginReq req) {
        // handleData forwards the PsdLoginRst and message; the activity treats a null result as
        // failure and toasts the message. handleMessage forwards only the error text. The view
        // also goes to the call as its last argument.
        RetrofitFactory.getInstance().organizationLogin(req, new BaseObserver<PsdLoginRst>() {
            @Override
            protected void handleData(PsdLoginRst psdLoginRst, String msg) throws Exception {
                getView().onLoginResult(psdLoginRst, msg);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                getView().showLoginError(message);
            }
        },getView());
    }
}
