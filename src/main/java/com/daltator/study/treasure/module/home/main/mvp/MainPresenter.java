/*
 * Fetches user info and a content string through the shared RetrofitFactory client and hands each
 * result to the attached MainConstract.View. Each request wraps a BaseObserver: handleData sends
 * success to the view's show method, and handleMessage sends failure to the matching error method.
 * A view must therefore be attached before either load is called.
 */
package com.daltator.study.treasure.module.home.main.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.personal.UserInfo;

public class MainPresenter extends MvpPresenter<MainConstract.View> implements MainConstract.Presenter {

    /**
     * The server message arrives as the second argument of handleData and is passed to the view as
     * its extendValue.
     */
    public void loadUserInfo() {
        RetrofitFactory.getInstance()
                .loadUserInfo(new BaseObserver<UserInfo>() {
                    @Override
                    protected void handleData(UserInfo userInfo, String message) throws Exception {
                        getView().showUserInfo(userInfo, message);
                    }

                    @Override
                    protected void handleMessage(String errorMsg, boolean isNetError) throws Exception {
                        getView().showUserInfoError(errorMsg);
                    }
                }, getView());
    }

    /**
     * Requests via loadNimToken. The returned string becomes the view's message and the observer's
     * second argument becomes its extendValue. The network-error flag is not passed on.
     */
    public void loadContent() {
        RetrofitFactory.getInstance()
                .loadNimToken(new BaseObserver<String>() {
                    @Override
                    protected void handleData(String message, String extendValue) throws Exception {
                        getView().showContent(message, extendValue);
                    }

                    @Override
                    protected void handleMessage(String errorMsg, boolean isNetError) throws Exception {
                        getView().showContentError(errorMsg);
                    }
                }, getView());
    }
}
