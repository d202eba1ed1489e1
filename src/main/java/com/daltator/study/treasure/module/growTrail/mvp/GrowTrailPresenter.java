/*
 * Loads growth statistics and sends each result to the view attached to this presenter. Each
 * public method passes its arguments to the shared RetrofitFactory instance, together with a
 * BaseObserver and the current view. The observer later forwards either the decoded payload or a
 * failure message to the matching pair of GrowTrailContract.View callbacks. The four methods share
 * no state besides the attached view, so they can be called in any order.
 */
package com.daltator.study.treasure.module.growTrail.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.growTrail.QuesCountStaBean;
import com.daltator.study.treasure.entity.growTrail.QuesCountStaDetailsBean;
import com.daltator.study.treasure.entity.growTrail.StudyTimeStaBean;
import com.daltator.study.treasure.entity.growTrail.StudyTimeStaDetailsBean;

import java.util.List;

public class GrowTrailPresenter extends MvpPresenter<GrowTrailContract.View> implements GrowTrailContract.Presenter {
    /**
     * Requests question-count statistics for the range from startTime to endTime; both strings are
     * passed through unchanged.
     */
    public void loadQuesCountList(String startTime, String endTime) {
        RetrofitFactory.getInstance().loadQuesCounts(startTime, endTime, new BaseObserver<List<QuesCountStaBean>>() {

            @Override
            protected void handleData(List<QuesCountStaBean> data, String message) throws Exception {
                // getView() is read when the response arrives, not when the request is sent, so
                // whichever view is attached at that moment receives the list.
                GrowTrailPresenter.this.getView().showQuesCountList(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                // Every failure reported by the observer lands here; isNetError is ignored, so the
                // view sees only the message text.
                GrowTrailPresenter.this.getView().showQuesCountError(message);
            }
        }, getView());
    }

    /**
     * Uses the same success and error routing as the question-count load, for study-time
     * statistics selected by reportType and studyDate.
     */
    public void loadStudyTimeList(String reportType, String studyDate) {
        RetrofitFactory.getInstance().loadStudyTimes(reportType, studyDate, new BaseObserver<List<StudyTimeStaBean>>() {
            @Override
            protected void handleData(List<StudyTimeStaBean> data, String message) throws Exception {
                GrowTrailPresenter.this.getView().showStudyTimeList(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                GrowTrailPresenter.this.getView().showStudyTimeError(message);
            }
        }, getView());
    }

    /**
     * Fetches a single details object for one date rather than a list.
     */
    public void loadQuesCountDetails(String date) {
        RetrofitFactory.getInstance().loadQuesCountDetails(date, new BaseObserver<QuesCountStaDetailsBean>() {
            @Override
            protected void handleData(QuesCountStaDetailsBean data, String message) throws Exception {
                GrowTrailPresenter.this.getView().showQuesCountDetails(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                GrowTrailPresenter.this.getView().showQuesCountDetailsError(message);
            }
        }, getView());
    }

    public void loadStudyTimeDetails(String studyTime) {
        RetrofitFactory.getInstance().loadStudyTimeDetails(studyTime, new BaseObserver<StudyTimeStaDetailsBean>() {
            @Override
            protected void handleData(StudyTimeStaDetailsBean data, String message) throws Exception {
                GrowTrailPresenter.this.getView().showStudyTimeDetails(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean isNetError) throws Exception {
                GrowTrailPresenter.this.getView().showStudyTimeDetailsError(message);
            }
        }, getView());
    }
}
