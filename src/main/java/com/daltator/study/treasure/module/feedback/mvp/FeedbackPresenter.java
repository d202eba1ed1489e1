/*
 * Connects the feedback screen to RetrofitFactory. Each public method starts one network call with
 * an anonymous BaseObserver: handleData passes the success payload to the attached view, and
 * handleMessage passes the failure message.
 */
package com.daltator.study.treasure.module.feedback.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.feedback.FeedBackReq;

public class FeedbackPresenter extends MvpPresenter<FeedbackContract.View>
        implements FeedbackContract.Presenter {


    /**
     * Uploads the image at path. The returned URL and message go to showFeedbackLoaded, and on
     * failure the message and network-error flag go to showLoadResult.
     */
    public void loadFeedbackList(int type, String path) {
        RetrofitFactory.getInstance().uploadImage(type, path, new BaseObserver<String>() {
            @Override
            protected void handleData(String url, String msg) throws Exception {
                getView().showFeedbackLoaded(url, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isNetError) throws Exception {
                getView().showLoadResult(msg, isNetError);
            }
        }, getView());
    }



    /**
     * Sends req; the server's Boolean result and message reach onSubmitResult, a failure message
     * reaches onSubmitFailed.
     */
    public void submitFeedback(FeedBackReq req) {
        RetrofitFactory.getInstance().submitFeedback(req, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean data, String msg) throws Exception {
                getView().onSubmitResult(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean isNetError) throws Exception {
                getView().onSubmitFailed(msg);
            }
        }, getView());
    }
}
