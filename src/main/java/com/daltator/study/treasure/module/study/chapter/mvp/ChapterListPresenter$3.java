package com.daltator.study.treasure.module.study.chapter.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;

/**
 * Observer that routes a status update result to onStatusUpdated or onStatusError on the
 * presenter's view.
 */
class ChapterListPresenter$3 extends BaseObserver<Boolean> {
    /**
     * Must be set before any callback runs, or both methods throw on null.
     */
    ChapterListPresenter presenter;

    @Override
    protected void onSuccess(Boolean response, String message) throws Exception {
        this.presenter.getView().onStatusUpdated(response,message);
    }

    @Override
    protected void onError(String msg, boolean isNetworkError) throws Exception {
        this.presenter.getView().onStatusError(msg);
    }
}
