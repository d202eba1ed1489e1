/*
 * Declares the home screen contract: the view receives user info or content, each paired with its
 * own error callback, while Presenter declares nothing.
 */
package com.daltator.study.treasure.module.home.main.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.personal.UserInfo;

public class MainConstract {
    public interface View extends IMvpView{
        void showUserInfo(UserInfo userInfo, String extendValue);

        void showUserInfoError(String errorMsg);

        void showContent(String message, String extendValue);

        void showContentError(String errorMsg);
    }

    public interface Presenter{}
}
