/*
 * Issues the lesson screen's network requests through the shared Retrofit factory and forwards
 * each outcome to the attached view. Each public method starts one independent request: on success
 * the data and server message go to the matching show method, and on failure only the message goes
 * to the matching error method. The view is also passed to each request next to the observer.
 * Requests may be started in any order, and each callback fetches the view again at the moment its
 * response arrives.
 */
package com.daltator.study.treasure.module.study.lesson.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.personal.UserStatus;
import com.daltator.study.treasure.entity.study.ExamRecordBean;
import com.daltator.study.treasure.entity.study.LessonBean;

import java.util.List;

public class LessonListPresenter extends MvpPresenter<LessonListContract.View>
        implements LessonListContract.Presenter {


    /**
     * 检查是否需要更新
     */
    public void checkUpdate() {
        // The update check is carried by the sign-in request, and its Boolean result is handed to
        // showCheckResult unchanged.
        RetrofitFactory.getInstance().signIn(new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean response, String message) throws Exception {
                getView().showCheckResult(response, message);
            }

            @Override
            protected void handleMessage(String message, boolean timeout) throws Exception {
                // The timeout flag is not read, so a timed-out request is reported the same way as
                // any other failure.
                getView().showCheckError(message);
            }
        }, getView());
    }

    /**
     * 加载当前单元下所有课程列表
     */
    public void loadLessons(String partSystemId) {
        RetrofitFactory.getInstance().getLessonList(partSystemId, new BaseObserver<List<LessonBean>>() {
            @Override
            protected void handleData(List<LessonBean> response, String message) throws Exception {
                getView().showLessons(response, message);
            }

            @Override
            protected void handleMessage(String message, boolean timeout) throws Exception {
                getView().showLessonError(message);
            }
        }, getView());
    }

    /**
     * 加载考试记录
     */
    public void loadExamRecords(String lessonId) {
        RetrofitFactory.getInstance().getExamRecords(lessonId, new BaseObserver<List<ExamRecordBean>>() {
            @Override
            protected void handleData(List<ExamRecordBean> response, String message) throws Exception {
                getView().showExamRecords(response, message);
            }

            @Override
            protected void handleMessage(String message, boolean timeout) throws Exception {
                getView().showExamRecordError(message);
            }
        }, getView());
    }

    /**
     * 加载用户状态
     */
    public void loadUserStatus() {
        RetrofitFactory.getInstance().getUserStatus(new BaseObserver<UserStatus>() {
            @Override
            protected void handleData(UserStatus response, String message) throws Exception {
                getView().showUserStatus(response, message);
            }

            @Override
            protected void handleMessage(String message, boolean timeout) throws Exception {
                getView().showUserStatusError(message);
            }
        }, getView());
    }

}
