/*
 * Fetches a book's content by id through the shared Retrofit factory and hands the outcome to the
 * attached view.
 */
package com.daltator.study.treasure.module.study.schedule.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.study.BookContent;

public class ScheduleListPresenter extends MvpPresenter<ScheduleListContract.View> implements ScheduleListContract.Presenter {
    public void loadBookContent(String id) {
        RetrofitFactory.getInstance().getBookContent(id, new BaseObserver<BookContent>() {
            @Override
            protected void handleData(BookContent bookContent, String msg) throws Exception {
                // The response message is passed on as the view's tag argument.
                ScheduleListPresenter.this.getView().showBookContent(bookContent, msg);
            }

            @Override
            protected void handleMessage(String code, boolean isBusinessError) throws Exception {
                // On failure only the code string reaches showError, whether or not it is a
                // business error.
                ScheduleListPresenter.this.getView().showError(code);
            }
        }, getView());
    }
}
