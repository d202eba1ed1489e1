/*
 * Loads one organization's courses through the shared RetrofitFactory instance and reports back to
 * the attached view. An anonymous BaseObserver forwards the course list and message from
 * handleData to onCourseListSuccess. It forwards any message from handleMessage to
 * onCourseListError, ignoring the dataHandled flag.
 */
package com.daltator.study.treasure.module.organization.courseList.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.organization.OrganizationCourseBean;

import java.util.List;

public class OrganizationCourseListPresenter extends MvpPresenter<OrganizationCourseListContract.View> implements OrganizationCourseListContract.Presenter {
    public void loadCourses(String organizationId) {
        RetrofitFactory.getInstance().loadOrganizationCourses(organizationId, new BaseObserver<List<OrganizationCourseBean>>(){
            @Override
            protected void handleData(List<OrganizationCourseBean> organizationCourses, String message) throws Exception {
                // No filtering happens here; the view handles null and empty lists itself.
                getView().onCourseListSuccess(organizationCourses, message);
            }

            @Override
            protected void handleMessage(String message, boolean dataHandled) throws Exception {
                getView().onCourseListError(message);
            }
        }, getView());
    }
}
