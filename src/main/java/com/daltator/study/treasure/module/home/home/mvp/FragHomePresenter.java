/*
 * Loads each part of the home screen from the server and sends the outcome to the matching
 * FragHomeContract.View method. Every method has the same shape: it calls a RetrofitFactory
 * request and passes a BaseObserver plus the current view as the last argument. The observer's
 * handleData forwards the data and message to the view's show method, and its handleMessage
 * forwards the message to the view's error method. The requests share no state here and can be
 * made in any order. Each result reaches only its own pair of view methods.
 */
package com.daltator.study.treasure.module.home.home.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.function.FunctionBean;
import com.daltator.study.treasure.entity.home.AdvertBean;
import com.daltator.study.treasure.entity.home.BannerBean;
import com.daltator.study.treasure.entity.home.PopupAdBean;
import com.daltator.study.treasure.entity.home.RecommendationBean;
import com.daltator.study.treasure.entity.personal.UserStatus;

import java.util.List;

public class FragHomePresenter extends MvpPresenter<FragHomeContract.View> implements FragHomeContract.Presenter {

    /**
     * typeId is passed unchanged to the banner request; the other load methods pass their type
     * argument the same way.
     */
    public void loadBanners(int typeId) {

        RetrofitFactory.getInstance().getBanners(typeId, new BaseObserver<List<BannerBean>>() {
            @Override
            protected void handleData(List<BannerBean> data, String msg) throws Exception {
                getView().showBanners(data, msg);
            }

            // isNetError is not read, so network failures and server messages both end in
            // showBannerError with the same msg; the other observers below do the same.
            @Override
            protected void handleMessage(String msg, boolean isNetError) throws Exception {
                getView().showBannerError(msg);
            }
        }, getView());
    }

    public void loadFunctions(int typeId) {

        RetrofitFactory.getInstance().getFunctions(typeId, new BaseObserver<List<FunctionBean>>() {
            @Override
            protected void handleData(List<FunctionBean> data, String msg) throws Exception {
                getView().showFunctions(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isNetError) throws Exception {
                getView().showFunctionError(msg);
            }
        }, getView());
    }

    public void loadAdvert(int typeId) {

        RetrofitFactory.getInstance().getAdvert(typeId, new BaseObserver<AdvertBean>() {
            @Override
            protected void handleData(AdvertBean data, String msg) throws Exception {
                getView().showAdvert(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isNetError) throws Exception {
                getView().showAdvertError(msg);
            }
        }, getView());
    }

    /**
     * This one calls RetrofitFactory.loadPopupAd rather than a get method; its results go to
     * showPopupAd or showPopupError.
     */
    public void loadPopupAd(int type) {

        RetrofitFactory.getInstance().loadPopupAd(type, new BaseObserver<PopupAdBean>() {
            @Override
            protected void handleData(PopupAdBean data, String msg) throws Exception {
                getView().showPopupAd(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isNetError) throws Exception {
                getView().showPopupError(msg);
            }
        }, getView());
    }

    public void loadRecommendations(int typeId) {

        RetrofitFactory.getInstance().getRecommendations(typeId, new BaseObserver<List<RecommendationBean>>() {
            @Override
            protected void handleData(List<RecommendationBean> data, String msg) throws Exception {
                getView().showRecommendations(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isNetError) throws Exception {
                getView().showRecommendationError(msg);
            }
        }, getView());
    }

    /**
     * Takes no argument. The Boolean from the server is passed as showSignInResult's signInSuc,
     * and any error message goes to showSignInError.
     */
    public void signIn() {
        RetrofitFactory.getInstance().signIn(new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean data, String msg) throws Exception {
                getView().showSignInResult(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isNetError) throws Exception {
                getView().showSignInError(msg);
            }
        }, getView());
    }

    /**
     * Fetches the user status with no argument and hands it to showUserStatus, or hands the
     * message to showUserStatusError.
     */
    public void loadUserStatus() {
        RetrofitFactory.getInstance().getUserStatus(new BaseObserver<UserStatus>() {
            @Override
            protected void handleData(UserStatus data, String msg) throws Exception {
                getView().showUserStatus(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isNetError) throws Exception {
                getView().showUserStatusError(msg);
            }
        }, getView());
    }


}
