/*
 * Sends a password-login request through the shared Retrofit client and passes the outcome to the
 * attached view. Parsed data goes to onLoginSuccess, and a message-only outcome goes to
 * onLoginError.
 */
package com.daltator.study.treasure.module.login.psdLogin.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.start.PsdLoginReq;
import com.daltator.study.treasure.entity.start.PsdLoginRst;

public class PsdLoginPresenter extends MvpPresenter<PsdLoginContract.View> implements PsdLoginContract.Presenter {

    public void login(PsdLoginReq mRequest) {
        // Each callback reads getView() when the reply arrives, not when the request is made, so
        // the reply reaches whichever view is attached at that moment.
        RetrofitFactory.getInstance().passwordLogin(mRequest, new BaseObserver<PsdLoginRst>() {
            @Override
            protected void handleData(PsdLoginRst baseRst, String rootName) throws Exception {
                // The observer's rootName is forwarded as the success message.
                PsdLoginPresenter.this.getView().onLoginSuccess(baseRst, rootName);
            }

            @Override
            protected void handleMessage(String message, boolean isRetest) throws Exception {
                PsdLoginPresenter.this.getView().onLoginError(message);
            }
        }, getView());
    }
}
