/*
 * Declares the goods list view's two callbacks, one for a loaded page of goods and one for a load
 * failure; the presenter contract is empty.
 */
package com.daltator.study.treasure.module.mall.goodsList.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;

import java.util.List;

public class GoodsListContract {
    public interface Presenter {

    }

    public interface View extends IMvpView {
        void showGoodsList(List<MallGoodsBean> goodsList, String message);

        void showLoadError(String message);
    }
}
