/*
 * Groups an empty view interface, which extends IMvpView, and an empty presenter interface into
 * one contract.
 */
package com.daltator.study.treasure.module.webView.title.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;

public class TitleContract {

    public interface View extends IMvpView {
    }

    public interface Presenter {
    }
}
