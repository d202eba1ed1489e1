/*
 * Fetches the user status and a recommendation list for the mine screen and hands each result to
 * the attached view. Each load method starts a request through the RetrofitFactory singleton with
 * an anonymous BaseObserver. Its success callback forwards the data and message to a show method,
 * and its message callback forwards only the message to the matching error method.
 */
package com.daltator.study.treasure.module.home.mime.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.home.RecommendationBean;
import com.daltator.study.treasure.entity.personal.UserStatus;

import java.util.List;

public class FragMinePresenter extends MvpPresenter<FragMineContract.View> implements FragMineContract.Presenter {

    /**
     * 加载荐学列表
     */
    public void loadRecommendations(int num) {
        // The view is looked up with getView() inside each callback, when the response arrives.
        // The isEmptyData flag of handleMessage is ignored, so every call of it reaches the error
        // method in the same way.
        RetrofitFactory.getInstance().getRecommendations(num, new BaseObserver<List<RecommendationBean>>() {
            @Override
            protected void handleData(List<RecommendationBean> recommendationBean, String message) throws Exception {
                getView().showRecommendations(recommendationBean, message);
            }

            @Override
            protected void handleMessage(String message, boolean isEmptyData) throws Exception {
                getView().showRecommendationError(message);
            }
        }, getView());
    }

    /**
     * 加载用户状态信息
     */
    public void loadUserStatus() {
        RetrofitFactory.getInstance().getUserStatus(new BaseObserver<UserStatus>() {
            @Override
            protected void handleData(UserStatus userStatus, String message) throws Exception {
                getView().showUserStatus(userStatus, message);
            }

            @Override
            protected void handleMessage(String message, boolean isEmptyData) throws Exception {
                getView().showUserStatusError(message);
            }
        }, getView());
    }

}
