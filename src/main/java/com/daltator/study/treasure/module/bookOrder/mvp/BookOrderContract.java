/*
 * Declares the callbacks a book-order view implements to receive a loaded order list with its
 * message, or an error message; the presenter interface declares no methods.
 */
package com.daltator.study.treasure.module.bookOrder.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.order.BookOrderBean;

import java.util.List;

public class BookOrderContract {
    public interface View extends IMvpView {
        void showOrders(List<BookOrderBean> data, String msg);
        void showError(String msg);
    }

    public interface Presenter {

    }
}
