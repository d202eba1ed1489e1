/*
 * Declares the coaching room view callbacks for saving a call log. The view also takes whatever
 * IMvpView requires.
 */
package com.daltator.study.treasure.module.coach.coachRoom.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;

/**
 * Contract for the coaching room; the presenter interface declares no methods.
 */
public class CoachRoomContract {
    public interface View extends IMvpView {

        /**
         * The call log could not be saved.
         */
        void onCallError(String error);

        /**
         * The backend's answer to a saved call log.
         */
        void onCallStatusChanged(boolean onState, String s);
    }

    public interface Presenter {

    }
}
