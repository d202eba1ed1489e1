/*
 * Lazy fragment base that implements IMvpView. When the fragment initializes, it creates a
 * presenter proxy for itself and binds presenters before the parent initialization runs, then
 * unbinds them on destroy. The view callbacks are mapped onto the parent's complete, error, empty
 * and loading states.
 */
package com.daltator.study.treasure.common.mvp;

import com.daltator.study.treasure.common.my.MyLazyFragment;
import com.daltator.study.treasure.common.proxy.IMvpPresenterProxy;
import com.daltator.study.treasure.common.proxy.MvpPresenterProxyImpl;
import com.trello.rxlifecycle2.LifecycleTransformer;

public abstract class MvpLazyFragment<A extends MvpActivity> extends MyLazyFragment<A> implements IMvpView {
    private IMvpPresenterProxy mMvpProxy;

    /**
     * Override to supply a different proxy; the default one is built around this fragment.
     */
    protected IMvpPresenterProxy createPresenterProxy() {
        return new MvpPresenterProxyImpl(this);
    }

    @Override
    protected void initFragment() {
        mMvpProxy = createPresenterProxy();
        mMvpProxy.bindPresenter();
        super.initFragment();
    }

    @Override
    public void onDestroy() {
        // mMvpProxy is only set in initFragment, so it is null if the fragment is destroyed before
        // that ran.
        if (mMvpProxy != null) {
            mMvpProxy.unbindPresenter();
        }
        super.onDestroy();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    /**
     * 显示完成
     * 完成状态默认为展示主页面，一般整个页面请求返回成功就直接显示完成
     */
    @Override
    public void onComplete() {
        showComplete();
    }


    /**
     * 显示错误
     * 一般先改变界面状态，再弹 Toast 等
     */
    @Override
    public void onError() {
        showError();
    }


    /**
     * 显示空布局
     */
    @Override
    public void onEmpty() {
        showEmpty();
    }


    /**
     * 显示加载
     */
    @Override
    public void onLoading() {
        showLoading();
    }
}
