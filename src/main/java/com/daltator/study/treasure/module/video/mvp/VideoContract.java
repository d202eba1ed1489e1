/*
 * Declares the callbacks a video record upload reports to the view; the presenter side declares no
 * methods.
 */
package com.daltator.study.treasure.module.video.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;

public class VideoContract {

    public interface Presenter {
    }

    public interface View extends IMvpView {
        void showRecordResult(boolean isSuccess, String message);
        void showError(String error);
    }

}
