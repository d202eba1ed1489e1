/*
 * Declares the password-login view callbacks, a result with message or an error string, alongside
 * an empty presenter interface.
 */
package com.daltator.study.treasure.module.start.psdLogin.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.start.PsdLoginRst;

public class PsdLoginContract {
    public interface View extends IMvpView{

        //登录
        void onLoginResult(PsdLoginRst psdLoginRst, String message);
        void showError(String msg);
    }

    public interface Presenter {
    }
}
