/*
 * Declares the two callbacks the organization course list screen receives: the loaded courses with
 * a message, or an error message. The presenter side is empty.
 */
package com.daltator.study.treasure.module.organization.courseList.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.organization.OrganizationCourseBean;

import java.util.List;

public class OrganizationCourseListContract {
    public interface View extends IMvpView {
        void onCourseListSuccess(List<OrganizationCourseBean> organizationCourses, String message);
        void onCourseListError(String message);
    }
    public interface Presenter {
    }
}
