/*
 * Lazy-loading fragment base built on BaseLazyFragment. The first time it gets a root view, it
 * binds ButterKnife to it and becomes the listener of the first TitleBar inside. Toasts are sent
 * to the host MyActivity, and loading is shown for that activity, while empty and error states are
 * placed over this fragment's own view by its StatusManager. Title bar clicks do nothing unless a
 * subclass overrides them.
 */
package com.daltator.study.treasure.common.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.daltator.base.base.BaseLazyFragment;
import com.daltator.study.treasure.helper.StatusManager;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * 项目中 Fragment 懒加载基类
 * <p>
 * Binds the ButterKnife views once, listens to the layout's TitleBar and shows the page states
 * of its own layout through a StatusManager.
 */
public abstract class MyLazyFragment<A extends MyActivity> extends BaseLazyFragment<A> implements OnTitleBarListener {

    private final StatusManager mStatusManager = new StatusManager();

    private boolean mBound;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The root view is kept across view re-creation, so it is bound only the first time.
        if (view != null && !mBound) {
            mBound = true;
            ButterKnife.bind(this, view);
            // The TitleBar search needs a group to walk, so a plain non-group root view gets no
            // listener.
            if (view instanceof ViewGroup) {
                TitleBar titleBar = findTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    titleBar.setOnTitleBarListener(this);
                }
            }
        }
        return view;
    }

    /**
     * {@link OnTitleBarListener}
     * <p>
     * TitleBar 左边的View被点击了
     */
    @Override
    public void onLeftClick(View v) {
    }

    /**
     * TitleBar 中间的View被点击了
     */
    @Override
    public void onTitleClick(View v) {
    }

    /**
     * TitleBar 右边的View被点击了
     */
    @Override
    public void onRightClick(View v) {
    }

    /**
     * 显示吐司
     */
    public void toast(CharSequence text) {
        // getAttachActivity is the typed host, so the fragment and its activity share one toast
        // path.
        getAttachActivity().toast(text);
    }

    public void toast(@StringRes int id) {
        getAttachActivity().toast(id);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        mStatusManager.showLoading(getAttachActivity());
    }

    public void showLoading(@StringRes int id) {
        mStatusManager.showLoadingWithMessage(getAttachActivity(), getString(id));
    }

    /**
     * 显示加载完成
     */
    public void showComplete() {
        mStatusManager.hideStatus();
    }

    /**
     * 显示空提示
     */
    public void showEmpty() {
        // getView is null before onCreateView and after the view is destroyed, while loading above
        // only needs the activity.
        mStatusManager.showEmpty(getView());
    }

    /**
     * 显示错误提示
     */
    public void showError() {
        mStatusManager.showRequestError(getView());
    }

    /**
     * The first TitleBar found depth-first in the layout, or null.
     */
    private static TitleBar findTitleBar(ViewGroup group) {
        // Same search as in MyActivity: the whole subtree of an earlier child is searched before
        // later siblings, and the first TitleBar found wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            if (view instanceof ViewGroup) {
                TitleBar titleBar = findTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
