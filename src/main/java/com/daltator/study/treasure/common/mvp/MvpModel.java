/*
 * Holds one listener of type L that a model subclass can set and read; it starts null.
 */
package com.daltator.study.treasure.common.mvp;

/**
 * Model Layer 基类
 *
 * L 为监听器类型
 **/
public abstract class MvpModel<L> {
    private L mListener;

    public L getListener() {
        return mListener;
    }

    public void setListener(L l) {
        mListener = l;
    }
}
