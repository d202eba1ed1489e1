/*
 * Declares the callbacks SetNamePresenter makes back to the name-editing screen: a saved and a
 * failed callback for the nickname and for the motto. The Presenter interface is empty.
 */
package com.daltator.study.treasure.module.set.setName.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;

public class SetNameContract {

    public interface View extends IMvpView {

        void onNickNameFailed(String msg);

        void onNickNameSaved(boolean success, String msg);

        void onMottoFailed(String msg);

        void onMottoSaved(boolean success, String msg);
    }

    public interface Presenter {

    }

}
