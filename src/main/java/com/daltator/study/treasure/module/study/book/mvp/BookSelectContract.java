/*
 * Declares the view callbacks that BookSelectPresenter drives, one data method and one error
 * method each for stages, editions and books. The Presenter interface declares no methods.
 */
package com.daltator.study.treasure.module.study.book.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.study.EditionBookBean;
import com.daltator.study.treasure.entity.study.StageSubjectInfo;
import com.daltator.study.treasure.entity.study.SubjectEditionBean;

import java.util.List;

public class BookSelectContract {
    public interface Presenter {

    }

    public interface View extends IMvpView {
        void showStages(List<StageSubjectInfo> stageSubjectInfoList, String message);
        void showEditions(List<SubjectEditionBean> editions, String message);
        void showEditionsError(String error);
        void showBooks(List<EditionBookBean> books, String message);
        void showBooksError(String error);

        void showStagesError(String error);
    }
}
