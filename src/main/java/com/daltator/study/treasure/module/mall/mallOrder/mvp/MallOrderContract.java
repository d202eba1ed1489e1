/*
 * Defines the view callbacks for the mall order screen: a success and an error method for the
 * order list, and the same pair for the coin total.
 */
package com.daltator.study.treasure.module.mall.mallOrder.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.mall.MallOrderBean;

import java.util.List;

public class MallOrderContract {

    public interface View extends IMvpView {

        void showOrders(List<MallOrderBean> orderBeans, String msg);

        void showOrdersError(String msg);

        void showCoinCount(int count, String msg);

        void showCoinError(String msg);
    }

    public interface Presenter {

    }

}
