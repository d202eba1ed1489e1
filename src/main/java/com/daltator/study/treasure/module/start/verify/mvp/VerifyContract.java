/*
 * Defines the callbacks a verification screen implements for the pre-login check, sending the SMS
 * code and logging in with that code. Each step has a success path and a failure path.
 */
package com.daltator.study.treasure.module.start.verify.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.start.SmsLoginRst;

public class VerifyContract {

    public interface View extends IMvpView {

        void onPreLoginResult(int userStatus, String inviteCode);

        void onPreLoginError(String error);

        void onSmsToLoginResult(boolean sendSuccess, String err);

        void onSmsToLoginError(String err);

        void onLoginSuccess(SmsLoginRst rst, String msg);

        void onLoginFailed(String err);
    }

    public interface Presenter {

    }
}
