/*
 * A presenter bound to NoTitleContract.View that adds nothing beyond what MvpPresenter supplies.
 */
package com.daltator.study.treasure.module.webView.noTitle.mvp;

import com.daltator.study.treasure.common.mvp.MvpPresenter;

public class NoTitlePresenter extends MvpPresenter<NoTitleContract.View> implements NoTitleContract.Presenter {
}
