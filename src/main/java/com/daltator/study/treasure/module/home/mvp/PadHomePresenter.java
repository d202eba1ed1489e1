/*
 * Starts the tablet home page's server requests and hands each outcome to the attached view. Every
 * method passes a RetrofitFactory request a BaseObserver, together with the view. The observer's
 * handleData forwards the payload and message to the view's success callback. Its handleMessage
 * forwards only the message to the matching failure callback. Results arrive later, so the view is
 * read through getView() when each result is delivered, not captured when the call starts.
 */
package com.daltator.study.treasure.module.home.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.study.CourseBean;
import com.daltator.study.treasure.entity.studyCustomize.StudyTaskBean;

import java.util.List;

/**
 * Each load starts one request and sends its result to the matching pair of view callbacks.
 */
public class PadHomePresenter extends MvpPresenter<PadHomeContract.View> implements PadHomeContract.Presenter {

    public void loadMessageCount() {
        RetrofitFactory.getInstance().loadCount(new BaseObserver<Integer>() {
            @Override
            protected void handleData(Integer data, String message) throws Exception {
                getView().onMsgCountLoaded(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                // The shouldShow flag is dropped here and in every failure handler below; the view
                // only ever receives the message text.
                getView().onMsgLoadFailed(message);
            }
        }, getView());
    }

    public void loadBookList() {
        RetrofitFactory.getInstance().loadCourses(new BaseObserver<List<CourseBean>>() {
            @Override
            protected void handleData(List<CourseBean> data, String message) throws Exception {
                getView().onBookListLoaded(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                getView().onBookLoadFailed(message);
            }
        }, getView());
    }

    public void loadStudyTask() {
        RetrofitFactory.getInstance().loadStudyTask(new BaseObserver<StudyTaskBean>() {
            @Override
            protected void handleData(StudyTaskBean data, String message) throws Exception {
                getView().onStudyTaskLoaded(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                getView().onStudyTaskFailed(message);
            }
        }, getView());
    }

    /**
     * The server answers whether the switch to the given mode was allowed.
     */
    public void changeStudyMode(int mode) {
        // mode goes to queryEnabled unchanged, and the Boolean answer becomes onSwitchResult's
        // switchSuccess.
        RetrofitFactory.getInstance().queryEnabled(mode, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean data, String message) throws Exception {
                getView().onSwitchResult(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                getView().onStudyModeChangeFailed(message);
            }
        }, getView());
    }

    /**
     * Tells the server the task has been started.
     */
    public void startTask(String taskId) {
        // The task id goes to removeFlag. Its Boolean result reaches onSwitchStateChanged as
        // isLocked, and any failure reaches onScheduleLoadFailed.
        RetrofitFactory.getInstance().removeFlag(taskId, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean data, String message) throws Exception {
                getView().onSwitchStateChanged(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                getView().onScheduleLoadFailed(message);
            }
        }, getView());
    }
}
