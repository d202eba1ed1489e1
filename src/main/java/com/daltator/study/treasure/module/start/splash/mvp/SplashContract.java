/*
 * Declares the callbacks a splash screen implements to receive either loaded splash data or an
 * error message.
 */
package com.daltator.study.treasure.module.start.splash.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.start.SplashRst;

public class SplashContract {

    public interface View extends IMvpView {

        void showSplash(SplashRst rst);

        void showSplashError(String msg);
    }

    public interface Presenter {

    }
}
