/*
 * A presenter bound to TitleContract.View that adds nothing beyond MvpPresenter.
 */
package com.daltator.study.treasure.module.webView.title.mvp;

import com.daltator.study.treasure.common.mvp.MvpPresenter;

public class TitlePresenter extends MvpPresenter<TitleContract.View> implements TitleContract.Presenter {
}
