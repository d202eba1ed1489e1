/*
 * Declares a paired bind and unbind step for a model held by the implementer.
 */
package com.daltator.study.treasure.common.proxy;

public interface IMvpModelProxy {

    void bindModel();

    void unbindModel();
}
