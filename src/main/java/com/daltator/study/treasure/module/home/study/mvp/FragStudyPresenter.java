/*
 * Loads the study tab's courses, function menu, flag result, user status and unread message count
 * through the shared RetrofitFactory. Each method starts one request and keeps no state, so the
 * methods can be called in any order, and repeating one starts a new, independent request. Each
 * passes an anonymous BaseObserver plus the view. handleData sends the payload and message to its
 * pair's success callback; handleMessage sends the message to the error callback, ignoring
 * shouldShow.
 */
package com.daltator.study.treasure.module.home.study.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.function.FunctionBean;
import com.daltator.study.treasure.entity.message.UnReadMessageCountRst;
import com.daltator.study.treasure.entity.personal.UserStatus;
import com.daltator.study.treasure.entity.study.CourseBean;

import java.util.List;

/**
 * Presenter of the study tab. Each load method starts one request and hands its result to the
 * matching pair of view callbacks.
 */
public class FragStudyPresenter extends MvpPresenter<FragStudyContract.View> implements FragStudyContract.Presenter {

    /**
     * 我的课程
     */
    public void loadCourses() {
        RetrofitFactory.getInstance().loadCourses(new BaseObserver<List<CourseBean>>() {
            @Override
            protected void handleData(List<CourseBean> data, String message) throws Exception {
                getView().showCourseList(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                // Only the message reaches the error callback, so the view gets no partial data
                // from a failed load.
                getView().showCourseError(message);
            }
        }, getView());
    }

    /**
     * 功能菜单
     */
    public void loadFunctions(int typeId) {
        // typeId is forwarded unchanged to getFunctions.
        RetrofitFactory.getInstance().getFunctions(typeId, new BaseObserver<List<FunctionBean>>() {
            @Override
            protected void handleData(List<FunctionBean> data, String message) throws Exception {
                getView().showFunctionList(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                getView().showFunctionError(message);
            }
        }, getView());
    }

    /**
     * 申请体验时间
     */
    public void checkFlag() {
        // The method is named checkFlag, but it starts the signIn request.
        RetrofitFactory.getInstance().signIn(new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean data, String message) throws Exception {
                // data is unboxed into showBoolResult's boolean parameter, so it must be non-null
                // here.
                getView().showBoolResult(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                getView().showBoolResultError(message);
            }
        }, getView());
    }

    /**
     * 用户状态
     */
    public void loadUserStatus() {
        RetrofitFactory.getInstance().getUserStatus(new BaseObserver<UserStatus>() {
            @Override
            protected void handleData(UserStatus data, String message) throws Exception {
                getView().showUserStatus(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                getView().showUserStatusError(message);
            }
        }, getView());
    }

    /**
     * 未读消息数与问候语
     */
    public void loadUnreadMessageCount() {
        RetrofitFactory.getInstance().getUnReadMessageCount(new BaseObserver<UnReadMessageCountRst>() {
            @Override
            protected void handleData(UnReadMessageCountRst data, String message) throws Exception {
                getView().showUnReadMessageCount(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) throws Exception {
                getView().showUnReadMessageError(message);
            }
        }, getView());
    }
}
