/*
 * Sends a nickname or motto to the server through RetrofitFactory and reports each outcome to the
 * attached view. For each request, a BaseObserver routes a delivered result to the matching saved
 * callback and a message-only outcome to the matching failed callback.
 */
package com.daltator.study.treasure.module.set.setName.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;

public class SetNamePresenter extends MvpPresenter<SetNameContract.View> implements SetNameContract.Presenter {

    public void submitNickName(String nickName) {

        RetrofitFactory.getInstance().confirmFlag(nickName, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean result, String msg) throws Exception {
                getView().onNickNameSaved(result,msg);
            }

            @Override
            protected void handleMessage(String msg,boolean isTokenInvalid) throws Exception {
                // The isTokenInvalid flag is not used here; the view only gets the message.
                getView().onNickNameFailed(msg);
            }
        }, getView());
    }

    public void submitMotto(String motto) {
        // Same flow as the nickname request, but through verifyAccount and the motto callbacks.
        RetrofitFactory.getInstance().verifyAccount(motto, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean result, String msg) throws Exception {
                getView().onMottoSaved(result,msg);
            }

            @Override
            protected void handleMessage(String msg,boolean isTokenInvalid) throws Exception {
                getView().onMottoFailed(msg);
            }
        }, getView());
    }

}
