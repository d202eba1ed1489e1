/*
 * Declares the ranking-details MVP contract: the view receives a list of question records with a
 * message, or an error message alone, and the presenter side declares no methods.
 */
package com.daltator.study.treasure.module.rankingDetails.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.ranking.QuestionRecordBean;

import java.util.List;

public class RankingDetailsContract {

    public interface View extends IMvpView{
        void showQuestionRecords(List<QuestionRecordBean> data, String message);
        void showQuestionRecordsError(String message);
    }

    public interface Presenter {}
}
