/*
 * Sends a video record request through the shared Retrofit singleton and hands the outcome to the
 * attached view. A data response goes to showRecordResult with the server's boolean and message,
 * and a message-only response goes to showError.
 */
package com.daltator.study.treasure.module.video.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.video.VideoRecordReq;

public class VideoPresenter extends MvpPresenter<VideoContract.View> implements VideoContract.Presenter{

    /**
     * The current view is passed both to the callbacks and as the upload call's last argument.
     */
    public void saveRecord(VideoRecordReq videoRecordReq) {
        RetrofitFactory.getInstance().uploadVideoRecord(videoRecordReq,
                new BaseObserver<Boolean>() {
                    @Override
                    protected void handleData(Boolean result, String message) throws Exception {
                        // The result may be null, since it arrives as a boxed Boolean and is
                        // passed on unchecked.
                        getView().showRecordResult(result, message);
                    }

                    @Override
                    protected void handleMessage(String message, boolean isSystemErr) throws Exception {
                        getView().showError(message);
                    }
                }, getView());
    }

}
