/*
 * Declares the study tab's view callbacks in success/error pairs. The success side takes the
 * loaded data and the server message; the error side takes only the message. For each request,
 * FragStudyPresenter calls exactly one callback of the matching pair. The Presenter interface is
 * empty.
 */
package com.daltator.study.treasure.module.home.study.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.function.FunctionBean;
import com.daltator.study.treasure.entity.message.UnReadMessageCountRst;
import com.daltator.study.treasure.entity.personal.UserStatus;
import com.daltator.study.treasure.entity.study.CourseBean;

import java.util.List;

/**
 * Contract of the study tab: each load has a success callback with the server message and an error
 * callback.
 */
public class FragStudyContract {

    public interface View extends IMvpView {
        void showCourseList(List<CourseBean> courseList, String message);

        void showCourseError(String message);

        void showFunctionList(List<FunctionBean> functionList, String message);

        void showFunctionError(String message);

        /**
         * Receives the Boolean from the signIn request that FragStudyPresenter.checkFlag starts.
         */
        void showBoolResult(boolean bool, String message);

        void showBoolResultError(String message);

        void showUserStatus(UserStatus userStatus, String message);

        void showUserStatusError(String message);

        /**
         * Receives the whole result object; picking the count out of it is left to the view.
         */
        void showUnReadMessageCount(UnReadMessageCountRst countRst, String message);

        void showUnReadMessageError(String message);
    }

    public interface Presenter {

    }
}
