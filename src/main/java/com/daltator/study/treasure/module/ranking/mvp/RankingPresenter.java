/*
 * Sends ranking and like requests through the shared Retrofit singleton and forwards each outcome
 * to the attached view. Successful data goes to the loaded callbacks and failure messages go to
 * the error callbacks.
 */
package com.daltator.study.treasure.module.ranking.mvp;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpPresenter;
import com.daltator.study.treasure.entity.ranking.RankingBean;

import java.util.List;

public class RankingPresenter extends MvpPresenter<RankingContract.View> implements RankingContract.Presenter {

    /**
     * 加载排行榜
     *
     * @param sortType 排序方式
     */
    public void loadRanking(int sortType, int pageIndex) {
        // sortType and pageIndex go to the request unchanged, and the view is passed along with
        // the observer.
        RetrofitFactory.getInstance().loadRankings(sortType, pageIndex, new BaseObserver<List<RankingBean>>() {
            @Override
            protected void handleData(List<RankingBean> data, String message) throws Exception {
                RankingPresenter.this.getView().onRankingListLoaded(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean isAuthError) throws Exception {
                // isAuthError is not checked, so every failure message, auth or not, reaches
                // onRankingListError.
                RankingPresenter.this.getView().onRankingListError(message);
            }
        }, getView());
    }

    /**
     * 操作点赞
     */
    public void giveThumbsUp(String recordId) {
        RetrofitFactory.getInstance().toggleFlag(recordId, new BaseObserver<Boolean>() {
            @Override
            protected void handleData(Boolean data, String message) throws Exception {
                // The server's Boolean is passed straight through as isLiked.
                RankingPresenter.this.getView().onLiked(data, message);
            }

            @Override
            protected void handleMessage(String message, boolean isAuthError) throws Exception {
                RankingPresenter.this.getView().onLikeError(message);
            }
        }, getView());
    }
}
