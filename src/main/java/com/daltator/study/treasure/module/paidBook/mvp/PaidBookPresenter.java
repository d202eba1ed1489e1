/*
 * Loads the purchased books through RetrofitFactory and forwards the outcome to the attached view:
 * data goes to showBooks and any error message goes to showError2.
 */
package com.daltator.study.treasure.module.paidBook.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.paidBook.PaidBookBean;

import java.util.List;

/**
 * 已购教材P层
 */
public class PaidBookPresenter extends MvpPresenter<PaidBookContract.View> implements PaidBookContract.Presenter {

	public void loadPaidBooks() {
		RetrofitFactory.getInstance().loadPaidBooks(new BaseObserver<List<PaidBookBean>>() {
			@Override
			protected void handleData(List<PaidBookBean> books, String message) throws Exception {
				getView().showBooks(books, message);
			}

			@Override
			protected void handleMessage(String errorMessage, boolean isLogic) throws Exception {
				// The isLogic flag is not read, so every error is shown the same way.
				getView().showError2(errorMessage);
			}
		}, getView());
	}
}
