package com.daltator.study.treasure.common.mvp;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Contract a presenter uses to switch the page state (loading, empty, error, complete) and to tie
 * its streams to the view lifecycle.
 */
public interface IMvpView {
    /**
     * 同步绑定声明周期
     */
    <T> LifecycleTransformer<T> bindToLife();

    /**
     * 显示完成
     * 完成状态默认为展示主页面，一般整个页面请求返回成功就直接显示完成
     */
    void onComplete();

    /**
     * 显示错误
     * 一般先改变界面状态，再弹 Toast 等
     */
    void onError();

    /**
     * 显示空布局
     */
    void onEmpty();

    /**
     * 显示加载
     */
    void onLoading();

    /**
     * 获取 Context 对象
     */
    Context getContext();

}
