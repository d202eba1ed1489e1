/*
 * Activity base for the app, built on BaseActivity. After the base layout step, initLayout binds
 * ButterKnife views, finds the first TitleBar in the content tree, makes this activity its
 * listener and applies the immersive status bar, fitting the title bar beneath it when present.
 * Status display goes through one StatusManager: loading is shown for the activity itself, while
 * empty and error states cover the root view of the layout.
 */
package com.daltator.study.treasure.common.my;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.daltator.base.base.BaseActivity;
import com.daltator.study.treasure.helper.StatusManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

/**
 * 项目中的 Activity 基类
 * <p>
 * Binds the ButterKnife views, listens to the layout's TitleBar, applies the status bar and
 * shows the page states through a StatusManager.
 */
public abstract class MyActivity extends BaseActivity implements OnTitleBarListener {

    private final StatusManager mStatusManager = new StatusManager();

    /** 标题栏, null when the layout has none */
    private TitleBar mTitleBar;

    /** 状态栏沉浸 */
    private ImmersionBar mImmersionBar;

    @Override
    protected void initLayout() {
        super.initLayout();
        ButterKnife.bind(this);

        // android.R.id.content is the frame that holds the layout, so the search covers the whole
        // page; with no TitleBar, mTitleBar stays null and every title call below skips it.
        mTitleBar = findTitleBar(findViewById(android.R.id.content));
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }

        getStatusBarConfig().init();
        if (mTitleBar != null) {
            // 标题栏沉浸
            ImmersionBar.setTitleBar(this, mTitleBar);
        }
    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    public ImmersionBar getStatusBarConfig() {
        // Created on the first call and reused afterwards, so statusBarDarkFont is read only once
        // and a later change has no effect on this instance.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this)
                    // 默认状态栏字体颜色为黑色
                    .statusBarDarkFont(statusBarDarkFont());
        }
        return mImmersionBar;
    }

    /**
     * 获取状态栏字体颜色: true for dark text on a light bar
     */
    public boolean statusBarDarkFont() {
        return true;
    }

    /**
     * 设置标题栏的标题
     */
    @Override
    public void setTitle(CharSequence title) {
        // The activity title is always updated; the TitleBar is updated only when initLayout found
        // one, so a call made earlier reaches the activity title alone.
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    /**
     * {@link OnTitleBarListener}
     * <p>
     * TitleBar 左边的View被点击了
     */
    @Override
    public void onLeftClick(View v) {
        // The left button acts as the back key, so it follows whatever onBackPressed does in this
        // activity or a subclass.
        onBackPressed();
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
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(getString(id));
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        mStatusManager.showLoading(this);
    }

    public void showLoading(@StringRes int id) {
        mStatusManager.showLoadingWithMessage(this, getString(id));
    }

    public void showLoading(CharSequence text) {
        mStatusManager.showLoadingWithMessage(this, text);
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
        mStatusManager.showEmpty(getContentView());
    }

    /**
     * 显示错误提示
     */
    public void showError() {
        mStatusManager.showRequestError(getContentView());
    }

    /**
     * 和 setContentView 对应的方法: the root view of the layout
     */
    private View getContentView() {
        ViewGroup content = findViewById(android.R.id.content);
        // The first child of the content frame is the root of the layout set with setContentView;
        // while the frame is still empty, the frame itself is used as the view to cover.
        return content.getChildCount() > 0 ? content.getChildAt(0) : content;
    }

    /**
     * The first TitleBar found depth-first in the layout, or null.
     */
    private static TitleBar findTitleBar(ViewGroup group) {
        // Searching in child order, the whole subtree of an earlier child comes before later
        // siblings: content > [LinearLayout > TitleBar A, TitleBar B] returns A.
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
