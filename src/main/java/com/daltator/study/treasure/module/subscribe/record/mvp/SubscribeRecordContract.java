/*
 * Declares the appointment record contract: the view receives either a page of records with a
 * message or a failure message, and the presenter interface adds nothing.
 */
package com.daltator.study.treasure.module.subscribe.record.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.subscribe.SubscribeLogBean;

import java.util.List;

public class SubscribeRecordContract {
    public interface View extends IMvpView {

        void showRecords(List<SubscribeLogBean> data, String msg);

        void showLoadFailure(String msg);
    }

    public interface Presenter {

    }
}
