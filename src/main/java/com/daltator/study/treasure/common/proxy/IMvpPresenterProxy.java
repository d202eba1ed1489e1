/*
 * Declares a paired bind and unbind step for a presenter held by the implementer.
 */
package com.daltator.study.treasure.common.proxy;

public interface IMvpPresenterProxy {

    void bindPresenter();

    void unbindPresenter();

}
