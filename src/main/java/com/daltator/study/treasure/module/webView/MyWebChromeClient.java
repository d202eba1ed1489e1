/*
 * Copies the page's title into the hosting activity, but only while the activity has no title yet.
 * A title set by the activity itself, or by an earlier page, is therefore kept.
 */
package com.daltator.study.treasure.module.webView;

import android.text.TextUtils;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;
import com.daltator.study.treasure.common.my.MyActivity;

/**
 * WebChromeClient
 * 更新标题
 */

public class MyWebChromeClient extends WebChromeClient {

    private MyActivity mActivity;

    public MyWebChromeClient(MyActivity activity) {
        this.mActivity = activity;
    }

    //设置网页标题
    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A null title is ignored.
        if (title != null && TextUtils.isEmpty(mActivity.getTitle())) {
            mActivity.setTitle(title);
        }
    }
}
