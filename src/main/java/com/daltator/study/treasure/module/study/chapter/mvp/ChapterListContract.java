/*
 * Declares the callbacks through which ChapterListPresenter reports chapter loading, book adding
 * and status updates to the screen. Each comes as a success form and an error form that carry a
 * message, and the Presenter interface declares nothing.
 */
package com.daltator.study.treasure.module.study.chapter.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.study.BookContent;

/**
 * MVP Contract
 */
public class ChapterListContract {
    public interface View extends IMvpView {

        void showChapters(BookContent book, String str);

        void onChaptersError(String error);

        void onAddError(String error);

        void onAddResult(boolean isSuccess, String str);

        void onStatusUpdated(boolean isSuccess, String str);

        void onStatusError(String error);
    }

    public interface Presenter {

    }
}
