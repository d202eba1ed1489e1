/*
 * Sends a video call log to the server through RetrofitFactory and reports the outcome to the
 * attached view: a returned flag becomes a call status change, and an error message becomes a call
 * error.
 */
package com.daltator.study.treasure.module.coach.coachRoom.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.coach.VideoCallLogReq;

public class CoachRoomPresenter extends MvpPresenter<CoachRoomContract.View> implements CoachRoomContract.Presenter {

    public void uploadCallLog(VideoCallLogReq callLogReq) {
        RetrofitFactory.getInstance().submitVideoCallLog(callLogReq, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean data, String message) throws Exception {
                // A null flag counts as false, so the view always receives a plain boolean.
                getView().onCallStatusChanged(data != null && data, message);
            }

            @Override
            protected void handleMessage(String msg, boolean hasBack) throws Exception {
                getView().onCallError(msg);
            }
        }, getView());
    }
}
