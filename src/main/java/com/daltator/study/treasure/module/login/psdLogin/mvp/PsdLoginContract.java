/*
 * Declares the view callbacks through which a password-login request reports either its parsed
 * result with a message or an error message.
 */
package com.daltator.study.treasure.module.login.psdLogin.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.start.PsdLoginRst;

public class PsdLoginContract {

    public interface Presenter {

    }

    public interface View extends IMvpView {

        void onLoginSuccess(PsdLoginRst rst, String message);

        void onLoginError(String message);
    }
}
