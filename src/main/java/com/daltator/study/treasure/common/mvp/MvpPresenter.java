/*
 * Base presenter holding one view reference: attachView replaces it and detachView clears it, so
 * code calling getView must expect null.
 */
package com.daltator.study.treasure.common.mvp;

/**
 * Presenter Layer 基类
 * <p>
 * V 为 View 层接口; the proxy attaches the view when it injects the presenter and detaches it
 * when the screen goes away, after which getView returns null.
 **/
public abstract class MvpPresenter<V extends IMvpView> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
