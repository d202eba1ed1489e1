/*
 * Declares the callbacks a feedback screen implements to get image-upload and submit outcomes,
 * plus an empty presenter interface that FeedbackPresenter implements.
 */
package com.daltator.study.treasure.module.feedback.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;

public class FeedbackContract {

    public interface View extends IMvpView {

        void showLoadResult(String msg, boolean success);

        void showFeedbackLoaded(String type, String name);

        void onSubmitResult(boolean success, String msg);

        void onSubmitFailed(String msg);
    }

    public interface Presenter {
    }
}
