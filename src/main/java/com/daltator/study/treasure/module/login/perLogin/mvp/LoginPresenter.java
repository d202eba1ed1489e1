/*
 * Sends the pre-login request through RetrofitFactory and reports back to the attached view. A
 * data response passes its Integer to onRegisterChecked, where 1 means registered. A message
 * callback passes its text to onError2. Each callback fetches the view through getView() at the
 * moment it runs rather than holding one.
 */
package com.daltator.study.treasure.module.login.perLogin.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.start.PreLoginReq;

public class LoginPresenter extends MvpPresenter<LoginContract.View> implements LoginContract.Presenter {
    public LoginPresenter() {
    }

    public void preLogin(PreLoginReq req) {
        RetrofitFactory.getInstance().preLogin(req, new BaseObserver<Integer>() {
            @Override
            protected void handleData(Integer integer, String s) throws Exception {
                LoginPresenter.this.getView().onRegisterChecked(integer);
            }

            @Override
            protected void handleMessage(String s, boolean messageOk) throws Exception {
                LoginPresenter.this.getView().onError2(s);
            }
        }, getView());
    }
}
