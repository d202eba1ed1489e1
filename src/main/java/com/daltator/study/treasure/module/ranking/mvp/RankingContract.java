/*
 * Declares the ranking screen's MVP contract: the view receives the loaded list or an error
 * message, and the result or error of a like request.
 */
package com.daltator.study.treasure.module.ranking.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.ranking.RankingBean;

import java.util.List;

/**
 * 排行榜
 */
public class RankingContract {

    /**
     * Empty; the request methods are defined on RankingPresenter itself.
     */
    public interface Presenter {

    }

    public interface View extends IMvpView {
        //获取排行榜列表
        void onRankingListLoaded(List<RankingBean> data, String message);

        //获取排行榜列表错误提示
        void onRankingListError(String message);

        //点赞
        void onLiked(boolean isLiked, String message);

        //点赞错误
        void onLikeError(String message);
    }
}
