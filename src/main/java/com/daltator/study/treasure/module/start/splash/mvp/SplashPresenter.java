/*
 * Fetches splash content of the requested type through the shared RetrofitFactory and sends the
 * outcome to the attached view. A successful response goes to showSplash and a failure goes to
 * showSplashError. getView() is read both when the request starts and inside each callback.
 */
package com.daltator.study.treasure.module.start.splash.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.start.SplashRst;

public class SplashPresenter extends MvpPresenter<SplashContract.View> implements SplashContract.Presenter {

    public void loadSplash(int splashType) {
        RetrofitFactory.getInstance().loadSplash(splashType, new BaseObserver<SplashRst>() {
            @Override
            protected void handleData(SplashRst model, String msg) throws Exception {
                getView().showSplash(model);
            }

            @Override
            protected void handleMessage(String errorMsg, boolean isNetWorkError) throws Exception {
                getView().showSplashError(errorMsg);
            }
        }, getView());
    }
}
