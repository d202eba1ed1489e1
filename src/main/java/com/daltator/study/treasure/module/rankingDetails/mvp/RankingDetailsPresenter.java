/*
 * Fetches a user's question records for a given order type and forwards the outcome to the
 * attached view: data and message on success, the message alone through the error method
 * otherwise.
 */
package com.daltator.study.treasure.module.rankingDetails.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.ranking.QuestionRecordBean;

import java.util.List;

public class RankingDetailsPresenter extends MvpPresenter<RankingDetailsContract.View> implements RankingDetailsContract.Presenter{
    public void loadRankingDetails(String orderType,int userId){
        RetrofitFactory.getInstance().loadQuestionRecords(orderType,userId,new BaseObserver<List<QuestionRecordBean>>() {

            @Override
            protected void handleData(List<QuestionRecordBean> data, String message) throws Exception {
                getView().showQuestionRecords(data,message);
            }

            @Override
            protected void handleMessage(String message, boolean showToast) throws Exception {
                // The showToast flag is ignored; every message that reaches this handler goes to
                // the view's error method.
                getView().showQuestionRecordsError(message);
            }
        },getView());
    }
}
