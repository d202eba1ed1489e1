/*
 * Declares what the goods detail view must show: a status flag and a goods record, each with its
 * own error callback, while the presenter contract stays empty.
 */
package com.daltator.study.treasure.module.mall.goodsDetails.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;

public class GoodsDetailsContract {
    public interface Presenter {

    }

    public interface View extends IMvpView {
        void showStatus(boolean isDraw, String message);

        void showGoodsDetail(MallGoodsBean goods, String message);

        void showStatusError(String message);

        void showGoodsError(String message);
    }
}
