/*
 * Defines what the sign-in screen must show: sign-in info, the result of a sign-in attempt and the
 * sign-in log list, each with its own error callback carrying a message.
 */
package com.daltator.study.treasure.module.signIn.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.signIn.SignInInfoRst;
import com.daltator.study.treasure.entity.signIn.SignInLogBean;
import com.daltator.study.treasure.entity.signIn.SignInRst;

import java.util.List;

public class SignInContract {

    public interface View extends IMvpView {

        void showInfoError(String msg);

        void showSignInInfo(SignInInfoRst signInInfoRst, String msg);

        void showSignInError(String msg);

        void showSignInResult(SignInRst signInRst, String msg);

        void showLogsError(String msg);

        void showSignInLogs(List<SignInLogBean> list, String msg);
    }

    public interface Presenter {
    }
}
