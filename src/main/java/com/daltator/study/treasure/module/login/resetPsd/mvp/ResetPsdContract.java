/*
 * Declares the callbacks the reset-password screen receives: success and error for the
 * verification SMS, and success and error for the reset itself. The presenter side declares
 * nothing.
 */
package com.daltator.study.treasure.module.login.resetPsd.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.start.ResetPsdRst;

public class ResetPsdContract {
    public interface View extends IMvpView {
        void onSmsResult(boolean result, String message);
        void onSmsError(String message);
        void onResetSuccess(ResetPsdRst rst, String message);
        void onResetError(String message);
    }

    public interface Presenter {
    }
}
