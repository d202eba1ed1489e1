/*
 * Fetches the tablet study tree one level at a time: a book id gives its chapters, a chapter id
 * its parts, a part id its periods, and a lesson id that lesson's card. Each method takes only the
 * id of its parent level and keeps no state, so calls are independent and may overlap. Every
 * method wraps a BaseObserver: handleData forwards the result and the server message, and
 * handleMessage sends the failure text to a callback chosen per level, ignoring shouldShow.
 */
package com.daltator.study.treasure.module.home.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.padStudy.PadBookChapterBean;
import com.daltator.study.treasure.entity.padStudy.PadChapterPartBean;
import com.daltator.study.treasure.entity.padStudy.PadCourseInfo;
import com.daltator.study.treasure.entity.padStudy.PadPartPeriodBean;
import com.daltator.study.treasure.entity.padStudy.PadSwitchStageBean;

import java.util.List;

/**
 * Loads one level of the book at a time (chapters, parts, periods) and a lesson's card; each
 * result goes to the matching view callback, each failure to the level's failure callback.
 */
public class PadStudyPresenter extends MvpPresenter<PadStudyContract.View> implements PadStudyContract.Presenter {

    public void getChapterList(String bookId) {
        RetrofitFactory.getInstance().loadPadBookChapters(bookId, new BaseObserver<List<PadBookChapterBean>>() {
            @Override
            protected void handleData(List<PadBookChapterBean> data, String msg) throws Exception {
                // The chapter list is forwarded unchanged; an empty list goes here too, not to
                // onChaptersEmpty.
                getView().onChaptersLoaded(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean shouldShow) throws Exception {
                // Any message from handleMessage, whatever its cause, is reported as
                // onChaptersEmpty.
                getView().onChaptersEmpty(msg);
            }
        }, getView());
    }

    public void getPartList(String chapterId) {
        RetrofitFactory.getInstance().loadPadChapterParts(chapterId, new BaseObserver<List<PadChapterPartBean>>() {
            @Override
            protected void handleData(List<PadChapterPartBean> data, String msg) throws Exception {
                getView().onPartsLoaded(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean shouldShow) throws Exception {
                // A failed parts request is reported through onPartsEmpty, the same routing as
                // chapters.
                getView().onPartsEmpty(msg);
            }
        }, getView());
    }

    public void getPeriodList(String partId) {
        RetrofitFactory.getInstance().loadPadPartPeriods(partId, new BaseObserver<List<PadPartPeriodBean>>() {
            @Override
            protected void handleData(List<PadPartPeriodBean> data, String msg) throws Exception {
                getView().onPeriodsLoaded(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean shouldShow) throws Exception {
                // Unlike chapters and parts, a failed periods request reports through
                // onPeriodsFailed.
                getView().onPeriodsFailed(msg);
            }
        }, getView());
    }

    public void getCourseInfo(String lessonId) {
        RetrofitFactory.getInstance().loadPadCourseInfo(lessonId, new BaseObserver<PadCourseInfo>() {
            @Override
            protected void handleData(PadCourseInfo data, String msg) throws Exception {
                getView().showCourseInfo(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean shouldShow) throws Exception {
                // A failed lesson card goes to the general onLoadFailed callback.
                getView().onLoadFailed(msg);
            }
        }, getView());
    }

    /**
     * The textbooks of the same subject and edition in every stage, for the switch dialog.
     */
    public void getSwitchStageList(String bookId) {
        RetrofitFactory.getInstance().loadPadSwitchStages(bookId, new BaseObserver<List<PadSwitchStageBean>>() {
            @Override
            protected void handleData(List<PadSwitchStageBean> data, String msg) throws Exception {
                // The result opens the dialog directly, and no empty-list check is made first.
                getView().showSwitchGradeDialog(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean shouldShow) throws Exception {
                // Only a failed request reaches onEmptyResult, which receives the server message.
                getView().onEmptyResult(msg);
            }
        }, getView());
    }
}
