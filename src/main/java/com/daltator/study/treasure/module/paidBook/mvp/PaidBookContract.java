/*
 * Declares the callbacks that PaidBookPresenter uses to hand the loaded book list or an error
 * message to the screen. The Presenter interface has no methods.
 */
package com.daltator.study.treasure.module.paidBook.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.paidBook.PaidBookBean;

import java.util.List;

/**
 * 已购买教材MVP
 */
public class PaidBookContract {
	public interface View extends IMvpView {

		void showBooks(List<PaidBookBean> books, String message);

		void showError2(String errorMsg);
	}

	public interface Presenter {

	}

}
