/*
 * Issues the three requests behind book selection through RetrofitFactory and relays each result
 * to the matching View callback. Each method wraps its call in a BaseObserver. Its handleData
 * forwards the list and message, and its handleMessage forwards the error text, with getView()
 * passed alongside. The methods do not call each other; BookSelectActivity chains them, requesting
 * editions after a subject tab is selected and books after editions arrive.
 */
package com.daltator.study.treasure.module.study.book.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.study.EditionBookBean;
import com.daltator.study.treasure.entity.study.StageSubjectInfo;
import com.daltator.study.treasure.entity.study.SubjectEditionBean;

import java.util.List;

public class BookSelectPresenter extends MvpPresenter<BookSelectContract.View> implements BookSelectContract.Presenter {


    public void loadStages() {
        RetrofitFactory.getInstance().getStageSubjects(new BaseObserver<List<StageSubjectInfo>>() {
            @Override
            protected void handleData(List<StageSubjectInfo> data, String msg) throws Exception {
                // The list may be null or empty; showStages chooses between content and the empty
                // state.
                getView().showStages(data, msg);
            }

            @Override
            protected void handleMessage(String msg, boolean netError) throws Exception {
                // The netError flag is not forwarded, so the view handles network and other
                // failures the same way.
                getView().showStagesError(msg);
            }
        }, getView());
    }
    public void loadEditions(int stageSubjectId){
        RetrofitFactory.getInstance().getSubjectEditions(stageSubjectId, new BaseObserver<List<SubjectEditionBean>>() {
            @Override
            protected void handleData(List<SubjectEditionBean> data, String msg) throws Exception {
                getView().showEditions(data,msg);
            }

            @Override
            protected void handleMessage(String msg, boolean netError) throws Exception {
                getView().showEditionsError(msg);
            }
        },getView());
    }
    /**
     * Books are fetched for one subject within one edition, so both ids are required.
     */
    public void loadBooks(int stageSubjectId,int editionId){
        RetrofitFactory.getInstance().getEditionBooks(stageSubjectId, editionId, new BaseObserver<List<EditionBookBean>>() {
            @Override
            protected void handleData(List<EditionBookBean> data, String msg) throws Exception {
                getView().showBooks(data,msg);
            }

            @Override
            protected void handleMessage(String msg, boolean netError) throws Exception {
                getView().showBooksError(msg);
            }
        },getView());

    }
}
