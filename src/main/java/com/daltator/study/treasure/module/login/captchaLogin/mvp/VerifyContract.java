/*
 * Declares the callbacks a captcha-login screen gets from its presenter: one result method and one
 * error method for each of three requests. The Presenter interface declares no methods.
 */
package com.daltator.study.treasure.module.login.captchaLogin.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.start.SmsLoginRst;

public class VerifyContract {
    public interface View extends IMvpView {
        void onPreLoginResult(int code, String msg);

        void showPreLoginError(String message);

        void onSmsToLoginResult(boolean b, String message);

        void showSmsToLoginError(String message);

        void onSmsLoginResult(SmsLoginRst rst, String message);

        void showSmsLoginError(String s);
    }

    public interface Presenter {

    }
}
