/*
 * Turns three course-screen requests into RetrofitFactory calls and forwards each reply to
 * CourseContract.View. Every method builds an anonymous BaseObserver. Its handleData passes the
 * data and tips to the success callback, and its handleMessage passes the tips to the matching
 * error callback. The view is also handed to each call as its last argument.
 */
package com.daltator.study.treasure.module.home.course.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.home.HomeSubjectBean;
import com.daltator.study.treasure.entity.study.StageBean;

import java.util.List;

public class CoursePresenter extends MvpPresenter<CourseContract.View> implements CourseContract.Presenter {


    /**
     * 加载课程列表
     *
     * @param gradeId
     */
    public void loadSubjects(int gradeId) {
        // getView() inside the callbacks is read when the reply arrives, not when the request
        // starts.
        RetrofitFactory.getInstance().getHomeSubjects(gradeId, new BaseObserver<List<HomeSubjectBean>>() {
            @Override
            protected void handleData(List<HomeSubjectBean> data, String tips) throws Exception {
                getView().onSubjectsLoaded(data, tips);
            }

            @Override
            protected void handleMessage(String tips, boolean hasData) throws Exception {
                getView().onSubjectsError(tips);
            }
        }, getView());
    }

    /**
     * 提交学习的课程
     *
     * @param gradeId 选中年级的id
     */
    public void submitCourse(int gradeId) {
        RetrofitFactory.getInstance().submitCourse(gradeId, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean data, String tips) throws Exception {
                // data is unboxed to boolean here, so a null value throws NullPointerException out
                // of handleData.
                getView().onSubmitResult(data, tips);
            }

            @Override
            protected void handleMessage(String tips, boolean hasData) throws Exception {
                getView().onSubmitError(tips);
            }
        }, getView());
    }

    /**
     * 学段列表
     */
    public void loadStages() {
        RetrofitFactory.getInstance().loadStages(new BaseObserver<List<StageBean>>() {
            @Override
            protected void handleData(List<StageBean> data, String tips) throws Exception {
                getView().onStagesLoaded(data, tips);
            }

            @Override
            protected void handleMessage(String tips, boolean hasData) throws Exception {
                getView().onStagesError(tips);
            }
        }, getView());
    }
}
