/*
 * Declares the callbacks a lesson-list screen implements to receive an update-check result,
 * lessons, exam records and user status. Each comes with an error callback that takes only a
 * message, and the presenter interface declares no methods.
 */
package com.daltator.study.treasure.module.study.lesson.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.personal.UserStatus;
import com.daltator.study.treasure.entity.study.ExamRecordBean;
import com.daltator.study.treasure.entity.study.LessonBean;

import java.util.List;

public class LessonListContract {

    public interface View extends IMvpView {
        void showCheckResult(boolean result, String error);

        void showCheckError(String error);

        void showLessons(List<LessonBean> lessons, String error);

        void showLessonError(String error);

        void showExamRecords(List<ExamRecordBean> records, String error);

        void showExamRecordError(String error);

        void showUserStatus(UserStatus status, String error);

        void showUserStatusError(String error);

    }

    public interface Presenter {

    }
}
