/*
 * Loads the organization list through RetrofitFactory and hands the outcome to the view: data goes
 * to showOrganizationList and any message goes to showError.
 */
package com.daltator.study.treasure.module.organization.organizationList.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.organization.OrganizationBean;

import java.util.List;

public class OrganizationListPresenter extends MvpPresenter<OrganizationListContract.View> implements OrganizationListContract.Presenter {

    /**
     * 获取机构列表
     */
    public void loadOrganizations() {
        RetrofitFactory.getInstance()
                .loadOrganizations(new BaseObserver<List<OrganizationBean>>() {
                    @Override
                    protected void handleData(List<OrganizationBean> list, String downloadUrlPrefix) {
                        // getView() is read when the response arrives, not when the request
                        // starts, so the view attached at that moment receives the list and the
                        // prefix.
                        getView().showOrganizationList(list, downloadUrlPrefix);
                    }

                    @Override
                    protected void handleMessage(String message, boolean subFlag) {
                        // subFlag is ignored, and every message is shown as an error.
                        getView().showError(message);
                    }
                }, getView());
    }
}
