/*
 * Declares the splash screen contract: the view receives a SplashRst result or a failure hint, and
 * the presenter interface adds nothing.
 */
package com.daltator.study.treasure.module.splash.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.start.SplashRst;

public class SplashContract {
    public interface View extends IMvpView {

        void showSplash(SplashRst bean);

        void showSplashFailure(String hint);
    }

    public interface Presenter {

    }
}
