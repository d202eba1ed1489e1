/*
 * Activity base that wires in presenters before the rest of setup. initActivity creates a
 * presenter proxy, which injects and attaches presenters to this activity, and then runs the
 * inherited setup. onDestroy detaches them again. The four view state callbacks map one to one
 * onto MyActivity's status display methods, and bindToLife hands out this activity's RxLifecycle
 * transformer.
 */
package com.daltator.study.treasure.common.mvp;

import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.common.proxy.IMvpPresenterProxy;
import com.daltator.study.treasure.common.proxy.MvpPresenterProxyImpl;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Activity that binds its presenters through a proxy before the layout and data are set up, and
 * forwards each view state callback to the matching show method of the base class.
 */
public abstract class MvpActivity extends MyActivity implements IMvpView {
    private IMvpPresenterProxy mMvpProxy;

    /**
     * Override to supply a different proxy.
     */
    protected IMvpPresenterProxy createPresenterProxy() {
        return new MvpPresenterProxyImpl(this);
    }

    @Override
    protected void initActivity() {
        // The presenters are injected before initView and initData, which use them.
        mMvpProxy = createPresenterProxy();
        mMvpProxy.bindPresenter();
        super.initActivity();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy means presenters see a null view afterwards instead of
        // this destroyed activity.
        mMvpProxy.unbindPresenter();
        super.onDestroy();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    @Override
    public void onComplete() {
        showComplete();
    }

    @Override
    public void onError() {
        showError();
    }

    @Override
    public void onEmpty() {
        showEmpty();
    }

    @Override
    public void onLoading() {
        showLoading();
    }
}
