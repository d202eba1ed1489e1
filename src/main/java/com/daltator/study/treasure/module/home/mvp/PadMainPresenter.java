/*
 * Starts the tablet main screen's five independent requests through the shared RetrofitFactory
 * instance and forwards each result to PadMainContract.View. Every method builds an anonymous
 * BaseObserver and passes it to the factory together with the current view. Its handleData passes
 * the data and the server message to one dedicated callback. Its handleMessage sends any failure
 * text to onRequestError, so that callback alone cannot tell which load failed. The methods keep
 * no state and have no required order, and results arrive in whatever order the server answers.
 */
package com.daltator.study.treasure.module.home.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.home.PopupAdBean;
import com.daltator.study.treasure.entity.personal.UserInfo;
import com.daltator.study.treasure.entity.study.StageBean;
import com.daltator.study.treasure.entity.update.UpdateBean;

import java.util.List;

/**
 * Each load starts one request and hands its data to the matching view callback; every failure
 * goes to onRequestError.
 */
public class PadMainPresenter extends MvpPresenter<PadMainContract.View> implements PadMainContract.Presenter {

    public void getUserInfo() {
        RetrofitFactory.getInstance().loadUserInfo(new BaseObserver<UserInfo>() {
            @Override
            protected void handleData(UserInfo data, String message) throws Exception {
                // The user info goes to the view unchanged; a null payload is not filtered out
                // here.
                getView().onUserInfoLoaded(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                // The shouldShow flag is ignored: every message reaches the view as an error,
                // whether or not it was meant to be shown.
                getView().onRequestError(message);
            }
        }, getView());
    }

    /**
     * The stage list does not depend on the type; it is fetched whole.
     */
    public void getStageList(int type) {
        RetrofitFactory.getInstance().loadStages(new BaseObserver<List<StageBean>>() {
            @Override
            protected void handleData(List<StageBean> data, String message) throws Exception {
                getView().onStagesLoaded(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                getView().onRequestError(message);
            }
        }, getView());
    }

    /**
     * Asks the server for the newest version of the given client (24: the H5 pages).
     */
    public void checkH5Update(int client, int versionCode) {
        // Both client and versionCode pass through unchanged. Whatever UpdateBean comes back,
        // newer version or not, goes to onUpdateChecked, which decides what to do.
        RetrofitFactory.getInstance().checkUpdate(client, versionCode, new BaseObserver<UpdateBean>() {
            @Override
            protected void handleData(UpdateBean data, String message) throws Exception {
                getView().onUpdateChecked(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                getView().onRequestError(message);
            }
        }, getView());
    }

    /**
     * The popup ad of the tablet client (2).
     */
    public void getPopupAd() {
        // The client value is fixed here, so callers cannot request another client's ad through
        // this method.
        RetrofitFactory.getInstance().loadPopupAd(2, new BaseObserver<PopupAdBean>() {
            @Override
            protected void handleData(PopupAdBean data, String message) throws Exception {
                getView().onPopupAdLoaded(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                getView().onRequestError(message);
            }
        }, getView());
    }

    public void getNimToken() {
        // Whatever String the request yields, including null or empty, is passed to
        // onNimTokenLoaded without any check.
        RetrofitFactory.getInstance().loadNimToken(new BaseObserver<String>() {
            @Override
            protected void handleData(String data, String message) throws Exception {
                getView().onNimTokenLoaded(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                getView().onRequestError(message);
            }
        }, getView());
    }
}
