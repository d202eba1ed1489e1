/*
 * Declares the reset-password view callbacks, a result and an error for each of the SMS and reset
 * requests, beside an empty presenter interface.
 */
package com.daltator.study.treasure.module.start.resetPsd.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.start.ResetPsdRst;

public class ResetPsdContract {
    public interface View extends IMvpView{

        //发送短信
        void onSmsResult(boolean success, String message);
        void onSmsError(String msg);

        //重置密码
        void onResetResult(ResetPsdRst psdLoginRst, String message);
        void onResetError(String msg);

    }

    public interface Presenter {
    }
}
