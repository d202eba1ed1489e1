/*
 * Declares the view callbacks for a mall screen's item count and goods list, plus an empty
 * presenter contract that MangoMallPresenter implements.
 */
package com.daltator.study.treasure.module.mall.mangoMall.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.mall.MallGoodsBean;

import java.util.List;

public class MangoMallContract {

    public interface View extends IMvpView {

        void showMallCount(int obj, String message);

        void showGoods(List<MallGoodsBean> obj, String message);

        void showCountError(String message);

        void showGoodsError(String message);
    }

    public interface Presenter {
    }
}
