/*
 * Declares the two callbacks the organization login screen receives: a result carrying PsdLoginRst
 * and a message, or an error message.
 */
package com.daltator.study.treasure.module.login.organizationLogin.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.start.PsdLoginRst;

public class OrganizationLoginContract {
    public interface View extends IMvpView {
        void showLoginError(String message);

        void onLoginResult(PsdLoginRst item, String msg);
    }

    public interface Presenter {

    }
}
