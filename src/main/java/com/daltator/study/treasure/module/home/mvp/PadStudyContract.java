/*
 * Declares the callbacks that PadStudyPresenter calls on the tablet study page. Each loaded level
 * pairs a success callback, which takes the list or card plus the server message, with a failure
 * callback that takes only the message. The Presenter interface declares nothing.
 */
package com.daltator.study.treasure.module.home.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.padStudy.PadBookChapterBean;
import com.daltator.study.treasure.entity.padStudy.PadChapterPartBean;
import com.daltator.study.treasure.entity.padStudy.PadCourseInfo;
import com.daltator.study.treasure.entity.padStudy.PadPartPeriodBean;
import com.daltator.study.treasure.entity.padStudy.PadSwitchStageBean;

import java.util.List;

/**
 * Contract of the tablet study page: chapters, parts and periods of a book, a lesson's card and
 * the textbook switch options.
 */
public class PadStudyContract {

    public interface View extends IMvpView {

        void onChaptersLoaded(List<PadBookChapterBean> chapterList, String msg);

        void onChaptersEmpty(String msg);

        void onPartsLoaded(List<PadChapterPartBean> partList, String msg);

        void onPartsEmpty(String msg);

        void onPeriodsLoaded(List<PadPartPeriodBean> periodList, String msg);

        void onPeriodsFailed(String msg);

        /**
         * The parameter is named from, but PadStudyPresenter passes it the server message of a
         * failed switch-stage request.
         */
        void onEmptyResult(String from);

        /**
         * Reached only for a failed lesson-card request; chapters, parts and periods each have
         * their own failure callback.
         */
        void onLoadFailed(String errMsg);

        void showCourseInfo(PadCourseInfo courseInfo, String msg);

        /**
         * Receives the whole list as returned; an empty list still arrives here rather than at
         * onEmptyResult.
         */
        void showSwitchGradeDialog(List<PadSwitchStageBean> stageList, String msg);
    }

    public interface Presenter {

    }
}
