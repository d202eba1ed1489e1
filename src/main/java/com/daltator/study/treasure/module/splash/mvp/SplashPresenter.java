/*
 * Requests splash data for a given ad type and reports back to the view. The observer's data
 * callback passes the result to showSplash, and its message callback passes the text to
 * showSplashFailure. The view itself is also handed to the request call.
 */
package com.daltator.study.treasure.module.splash.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.start.SplashRst;

public class SplashPresenter extends MvpPresenter<SplashContract.View> implements SplashContract.Presenter {
    public void loadSplash(int adType) {
        RetrofitFactory.getInstance().loadSplash(adType, new BaseObserver<SplashRst>() {
            @Override
            protected void handleData(SplashRst data, String message) throws Exception {
                getView().showSplash(data);
            }

            @Override
            protected void handleMessage(String msg, boolean hasBack) throws Exception {
                getView().showSplashFailure(msg);
            }
        }, getView());
    }
}
