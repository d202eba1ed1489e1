/*
 * Sends handwriting exam requests through the shared RetrofitFactory instance and routes each
 * reply to the attached view. Every public method builds one BaseObserver whose handleData
 * forwards the payload and message to a success callback and whose handleMessage forwards only the
 * message to the matching error callback; the view itself is also handed to each request call.
 * Three of the four submission-style methods share showSubmitResult and showSubmitError, so the
 * view cannot tell which endpoint answered.
 */
package com.daltator.study.treasure.module.handWriting.exam.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.notify.ChallengeResultInfo;

import okhttp3.RequestBody;

public class WritingExamPresenter extends MvpPresenter<WritingExamContract.View> implements WritingExamContract.Presenter {
    public void uploadHandwriting(RequestBody requestBody) {
        RetrofitFactory.getInstance().uploadBody(requestBody, new BaseObserver<Integer>() {
            @Override
            protected void handleData(Integer data, String msg) throws Exception {
                getView().showUploadResult(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean requestState) throws Exception {
                // The requestState flag is ignored here; any failure reaches the view only as its
                // message text.
                getView().showUploadError(msg);
            }
        }, getView());
    }

    /**
     * Same body as submitWriting but sent through saveData; both report through the submit
     * callbacks.
     */
    public void submitHandwriting(RequestBody requestBody) {
        RetrofitFactory.getInstance().saveData(requestBody, new BaseObserver<Integer>() {
            @Override
            protected void handleData(Integer data, String msg) throws Exception {
                getView().showSubmitResult(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean requestState) throws Exception {
                getView().showSubmitError(msg);
            }
        }, getView());
    }

    /**
     * Talks to the submitData endpoint, whose reply is a Boolean rather than an Integer.
     */
    public void submitHandwritingFlag(RequestBody requestBody) {
        RetrofitFactory.getInstance().submitData(requestBody, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean data, String msg) throws Exception {
                // The Boolean reply is mapped onto the int submit callback, true becoming 1 and
                // false 0, so a view can read it the same way as submitWriting's integer result.
                getView().showSubmitResult(data ? 1 : 0, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean requestState) throws Exception {
                getView().showSubmitError(msg);
            }
        }, getView());
    }

    public void submitWriting(RequestBody requestBody) {
        RetrofitFactory.getInstance().commitData(requestBody, new BaseObserver<Integer>() {
            @Override
            protected void handleData(Integer data, String msg) throws Exception {
                getView().showSubmitResult(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean requestState) throws Exception {
                getView().showSubmitError(msg);
            }
        }, getView());
    }

    /**
     * Passes groupId and type unchanged to loadChallengeResult; the parsed ChallengeResultInfo
     * goes to showChallengeResult together with the server message.
     */
    public void loadChallengeResult(String groupId, int type) {
        RetrofitFactory.getInstance().loadChallengeResult(groupId, type, new BaseObserver<ChallengeResultInfo>() {
            @Override
            protected void handleData(ChallengeResultInfo data, String msg) throws Exception {
                getView().showChallengeResult(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean requestState) throws Exception {
                getView().showChallengeError(msg);
            }
        }, getView());
    }
}
