/*
 * Declares the callbacks the tablet home page's view implements so PadHomePresenter can report
 * results. Each request has a success callback carrying its data plus a server message, and a
 * failure callback carrying only the message. Presenter is empty, so callers use
 * PadHomePresenter's public methods directly.
 */
package com.daltator.study.treasure.module.home.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.study.CourseBean;
import com.daltator.study.treasure.entity.studyCustomize.StudyTaskBean;

import java.util.List;

/**
 * Contract of the tablet home page: unread count, bookshelf (free mode), today's task (customized
 * mode), the study-mode switch and starting a task.
 */
public class PadHomeContract {

    public interface View extends IMvpView {

        void onBookListLoaded(List<CourseBean> list, String message);

        void onBookLoadFailed(String message);

        void onSwitchResult(boolean switchSuccess, String message);

        void onStudyModeChangeFailed(String message);

        void onStudyTaskLoaded(StudyTaskBean bean, String message);

        void onStudyTaskFailed(String message);

        void onScheduleLoadFailed(String message);

        void onMsgCountLoaded(Integer msgCount, String message);

        void onMsgLoadFailed(String message);

        /**
         * Receives startTask's Boolean answer.
         */
        void onSwitchStateChanged(boolean isLocked, String message);
    }

    public interface Presenter {

    }
}
