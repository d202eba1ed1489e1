package com.daltator.study.treasure.module.home.mime.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.home.RecommendationBean;
import com.daltator.study.treasure.entity.personal.UserStatus;

import java.util.List;

/**
 * Describe:/Mine模块中调用的 Contract
 */
public class FragMineContract {
    //-------------------P层调用接口-View --> Presenter-------------------------------
    public interface Presenter {

    }
    //------------------------V层调用接口-Presenter --> View-------------------------------   

    public interface View extends IMvpView {
        /**
         * 显示用户状态
         */
        void showUserStatus(UserStatus userStatus,String message);

        /**
         * 显示用户状态错误消息
         */
        void showUserStatusError(String message);

        /**
         * 显示荐学列表
         */
        void showRecommendations(List<RecommendationBean> recommendationBean, String message);

        /**
         * 显示荐学错误
         */
        void showRecommendationError(String message);
    }
}
