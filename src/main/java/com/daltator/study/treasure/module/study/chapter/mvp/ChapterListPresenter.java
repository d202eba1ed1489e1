/*
 * Issues the chapter screen's network requests through RetrofitFactory and forwards each outcome
 * to the attached view. Every observer maps handleData to the view's success callback along with
 * the server message, and handleMessage to its error callback, dropping the network-error flag.
 */
package com.daltator.study.treasure.module.study.chapter.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.study.BookContent;

public class ChapterListPresenter extends MvpPresenter<ChapterListContract.View> implements ChapterListContract.Presenter {

    /**
     * Observer that routes a status update result to onStatusUpdated or onStatusError on the
     * view.
     */
    private final BaseObserver<Boolean> statusObserver = new BaseObserver<Boolean>() {
        @Override
        protected void handleData(Boolean response, String message) throws Exception {
            getView().onStatusUpdated(response, message);
        }

        @Override
        protected void handleMessage(String msg, boolean isNetworkError) throws Exception {
            getView().onStatusError(msg);
        }
    };

    /**
     * Fetches the book's contents by id; a reply goes to showChapters, which treats a null book as
     * empty, and a failure goes to onChaptersError.
     */
    public void loadChapters(String id) {
        RetrofitFactory.getInstance().getBookContent(id, new BaseObserver<BookContent>() {
            @Override
            protected void handleData(BookContent response, String message) throws Exception {
                getView().showChapters(response,message);
            }

            @Override
            protected void handleMessage(String msg, boolean isNetworkError) throws Exception {
                getView().onChaptersError(msg);
            }
        },getView());
    }

    public void addBook(String bookId) {
        // The Boolean reply and message reach onAddResult unchanged, so a false result counts as a
        // handled reply, not an error.
        RetrofitFactory.getInstance().addBook(bookId, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean response, String message) throws Exception {
                getView().onAddResult(response,message);
            }

            @Override
            protected void handleMessage(String msg, boolean isNetworkError) throws Exception {
                getView().onAddError(msg);
            }
        },getView());
    }

}
