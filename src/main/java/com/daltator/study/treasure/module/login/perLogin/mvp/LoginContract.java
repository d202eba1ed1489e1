/*
 * Declares the view callbacks LoginPresenter reports to, the registration result and an error
 * message; the presenter interface declares nothing.
 */
package com.daltator.study.treasure.module.login.perLogin.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;

public class LoginContract {
    public interface View extends IMvpView {
        void onRegisterChecked(int isRegister);

        void onError2(String s);
    }

    public interface Presenter {
    }
}
