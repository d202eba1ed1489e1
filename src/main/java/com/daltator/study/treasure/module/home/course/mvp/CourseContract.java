/*
 * Declares the course screen's callbacks for loading subjects, loading stages and submitting a
 * chosen grade, each as a success method with the server's tips and an error method with tips.
 */
package com.daltator.study.treasure.module.home.course.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.home.HomeSubjectBean;
import com.daltator.study.treasure.entity.study.StageBean;

import java.util.List;

public class CourseContract {


    public interface View extends IMvpView {

        /**
         * 课程详情
         */
        void onSubjectsLoaded(List<HomeSubjectBean> subjectBeans, String tips);

        void onSubjectsError(String tips);

        /**
         * 提交成功
         */
        void onSubmitResult(boolean isSuccess, String tips);

        void onSubmitError(String tips);

        /**
         * 学段列表
         */
        void onStagesLoaded(List<StageBean> stageBeans, String tips);

        void onStagesError(String tips);

    }


    /**
     * Declares no methods; CoursePresenter implements it alongside its own request methods.
     */
    public interface Presenter {


    }

}
