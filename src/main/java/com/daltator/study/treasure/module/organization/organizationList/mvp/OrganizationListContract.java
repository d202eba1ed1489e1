/*
 * Declares the organization list screen's view callbacks: one for the loaded list plus a download
 * URL prefix, one for an error text. Presenter declares nothing.
 */
package com.daltator.study.treasure.module.organization.organizationList.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.organization.OrganizationBean;

import java.util.List;

public class OrganizationListContract {

    public interface View extends IMvpView {
        void showOrganizationList(List<OrganizationBean> list, String downloadUrlPrefix);

        void showError(String errMsg);
    }

    public interface Presenter {

    }
}
