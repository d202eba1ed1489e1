/*
 * Turns three network requests into view callbacks. Each public method starts a RetrofitFactory
 * call with a BaseObserver and the current view. The observer sends a parsed result to the
 * matching show method, or an error message to the matching error method. The three calls share no
 * state, so they can run in any order.
 */
package com.daltator.study.treasure.module.signIn.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.signIn.SignInInfoRst;
import com.daltator.study.treasure.entity.signIn.SignInLogBean;
import com.daltator.study.treasure.entity.signIn.SignInRst;

import java.util.List;

public class SignInPresenter extends MvpPresenter<SignInContract.View> implements SignInContract.Presenter {

    public void loadSignInInfo() {
        RetrofitFactory.getInstance().loadSignInInfo(new BaseObserver<SignInInfoRst>() {

            @Override
            protected void handleData(SignInInfoRst rst, String msg) throws Exception {
                getView().showSignInInfo(rst, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isSignIn) throws Exception {
                getView().showInfoError(msg);
            }
        }, getView());
    }

    public void signIn() {
        RetrofitFactory.getInstance().loadSignIn(new BaseObserver<SignInRst>() {

            @Override
            protected void handleData(SignInRst rst, String msg) throws Exception {
                getView().showSignInResult(rst, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isSignIn) throws Exception {
                getView().showSignInError(msg);
            }
        }, getView());
    }

    /**
     * signInDate goes to the request unchanged; the resulting list and message arrive in
     * showSignInLogs.
     */
    public void loadSignInLogs(String signInDate) {
        RetrofitFactory.getInstance().loadSignInLogs(signInDate, new BaseObserver<List<SignInLogBean>>() {

            @Override
            protected void handleData(List<SignInLogBean> list, String msg) throws Exception {
                getView().showSignInLogs(list, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isSignIn) throws Exception {
                getView().showLogsError(msg);
            }
        }, getView());
    }
}
