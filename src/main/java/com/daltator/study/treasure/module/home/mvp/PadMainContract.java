/*
 * Declares the callbacks that PadMainPresenter calls on the tablet main screen. Each load has its
 * own callback, which takes the loaded data and the server message. The Presenter interface is
 * empty, so callers use the load methods of the concrete presenter class.
 */
package com.daltator.study.treasure.module.home.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.home.PopupAdBean;
import com.daltator.study.treasure.entity.personal.UserInfo;
import com.daltator.study.treasure.entity.study.StageBean;
import com.daltator.study.treasure.entity.update.UpdateBean;

import java.util.List;

/**
 * Contract of the tablet main screen: user header, stages for the grade check, H5 version check,
 * popup ad and the NIM token.
 */
public class PadMainContract {

    public interface View extends IMvpView {

        /**
         * PadMainPresenter calls this for every failed request, whichever load it was. It never
         * calls the warning, success, info or debug callbacks below.
         */
        void onRequestError(String msg);

        void onRequestWarning(String msg);

        void onRequestSuccess(String msg);

        void onRequestInfo(String msg);

        void onRequestDebug(String msg);

        /**
         * The token arrives as a plain String, handed over exactly as the server returned it.
         */
        void onNimTokenLoaded(String data, String msg);

        void onStagesLoaded(List<StageBean> data, String msg);

        void onUserInfoLoaded(UserInfo data, String msg);

        void onUpdateChecked(UpdateBean data, String msg);

        void onPopupAdLoaded(PopupAdBean data, String msg);
    }

    public interface Presenter {

    }
}
