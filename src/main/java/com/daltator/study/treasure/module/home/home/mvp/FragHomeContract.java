/*
 * Declares the contract between the home screen view and its presenter. For each piece of home
 * content (banners, function menu, advert, popup ad, recommendations, sign-in and user status) the
 * view has one method that takes a successful result with the server message and one that takes an
 * error message.
 */
package com.daltator.study.treasure.module.home.home.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.function.FunctionBean;
import com.daltator.study.treasure.entity.home.AdvertBean;
import com.daltator.study.treasure.entity.home.BannerBean;
import com.daltator.study.treasure.entity.home.PopupAdBean;
import com.daltator.study.treasure.entity.home.RecommendationBean;
import com.daltator.study.treasure.entity.personal.UserStatus;

import java.util.List;

public class FragHomeContract {
    public interface View extends IMvpView {

        //轮播图
        void showBanners(List<BannerBean> data, String msg);

        void showBannerError(String msg);

        //功能菜单
        void showFunctions(List<FunctionBean> data, String msg);

        void showFunctionError(String msg);

        //广告
        void showAdvert(AdvertBean data, String msg);

        void showAdvertError(String msg);

        //弹窗广告
        void showPopupAd(PopupAdBean data, String msg);

        void showPopupError(String msg);

        //推荐内容
        void showRecommendations(List<RecommendationBean> data, String msg);

        void showRecommendationError(String msg);

        /**签到**/
        void showSignInResult(boolean signInSuc, String msg);

        void showSignInError(String msg);

        //用户状态
        void showUserStatus(UserStatus data, String msg);

        void showUserStatusError(String msg);
    }

    /**
     * Declares no methods, so the loading calls exist only on FragHomePresenter itself.
     */
    public interface Presenter {

    }
}
