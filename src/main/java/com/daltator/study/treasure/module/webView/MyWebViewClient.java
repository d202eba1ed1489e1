/*
 * Controls what a web view loads and tells the page which tokens it may use. Payment-app links are
 * handed to external apps, http links are loaded in the same view, and failed main-frame loads are
 * replaced by a bundled error page. onPageStarted fixes the first page's origin and marks each
 * later page as on or off that origin. onLoadResource uses that mark to decide on token injection,
 * and JsInterface reads the same mark through isOwnPage.
 */
package com.daltator.study.treasure.module.webView;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.just.agentweb.WebViewClient;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.utils.SDTools;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * WebViewClient
 * 处理连接错误和跳转 注册JS代码交互
 */

public class MyWebViewClient extends WebViewClient {
    private MyActivity mActivity;
    private onPageStateListener mOnPageStateListener;
    /** The origin of the first page this client shows, the one its screen opened: the tokens are for its pages alone. */
    private String mOwnOrigin;
    /** Whether the page showing now is on that origin; the JS bridge reads it on its own thread. */
    private volatile boolean mOwnPage;

    public MyWebViewClient(MyActivity activity) {
        this.mActivity = activity;
    }

    public boolean isOwnPage() {
        return mOwnPage;
    }

    /**
     * The asset page has a file origin, so loading it clears mOwnPage and stops token injection
     * there.
     */
    private void setErrorPage(WebView view) {
        view.loadUrl("file:///android_asset/error.html");
    }

    @Override
    @TargetApi(24)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based callback delegates to the string overload, so both API levels route
        // URLs the same way.
        String url = request.getUrl().toString();
        return shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The event is posted before the install check, so it fires even when only the toast
        // follows.
        if (url.startsWith("alipays://platformapi")) {
            //支付宝
            EventBus.getDefault().post(new MessageEvent(8));
            if (ToolUtils.isAlipayInstalled(mActivity)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mActivity.startActivityForResult(intent, 250);
            } else {
                mActivity.toast(R.string.str_uninstall_the_third_client);
            }
        } else if (url.startsWith("weixin://wap/pay?")) {
            //微信
            EventBus.getDefault().post(new MessageEvent(8));
            if (ToolUtils.isWeChatInstalled(mActivity)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mActivity.startActivityForResult(intent, 250);
            } else {
                mActivity.toast(R.string.str_uninstall_the_third_client);
            }
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // Loading through the view again triggers onPageStarted, which rechecks the origin of
            // the new page.
            view.loadUrl(url);
        }
        // Returning true means the view never loads the URL by itself; any scheme not matched
        // above is simply dropped.
        return true;
    }

    @Override
    //连接超时、DNS 错误时会回调
    @TargetApi(23)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of images, scripts or frames are ignored; only the page itself is replaced by
        // the error page.
        if (request.isForMainFrame()) {
            this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    @Override
    //旧版本回调
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        //当加载中发生错误时 显示错误页面
        setErrorPage(view);
    }

    @Override
    //当 WebView 得到 HTTP 错误时会回调。
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        int code = errorResponse.getStatusCode();
        // Only 404 and 500 show the error page; other statuses such as 403 leave the server's own
        // page visible.
        if (request.isForMainFrame() && (404 == code || 500 == code)) {
            //当加载中发生错误时 显示错误页面
            setErrorPage(view);
        }
    }

    @Override
    //https SSL证书错误处理：不加载证书有误的页面
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load, so a page with a bad certificate is never shown.
        handler.cancel();
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        // Both default to "" when no token has been stored yet.
        String aToken = (String) SPUtils.get(mActivity, "access_token", "");
        String rToken = (String) SPUtils.get(mActivity, "refresh_token", "");
        // This alias is injected on every resource load, whatever the origin.
        webView.evaluateJavascript("window.XueXiBao = XueXiBao;", null);
        //令牌以转义后的字符串字面量写入脚本
        // Only a page of the screen's own origin gets them.
        if (mOwnPage) {
            // Runs on each resource load, so the page sees tokens refreshed by export_token.
            // JSONObject.quote escapes quotes and backslashes: a token ab"c becomes the literal
            // "ab\"c".
            webView.evaluateJavascript("window.apiToken={rToken:" + JSONObject.quote(rToken) + ",aToken:" + JSONObject.quote(aToken) + "};", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }
        super.onLoadResource(webView, s);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // This also fires for the error page, so the loading state always ends.
        mActivity.showComplete();
        if (mOnPageStateListener != null) {
            mOnPageStateListener.onLoadFinished();
        }
        super.onPageFinished(webView, s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        Uri uri = Uri.parse(s);
        // The origin is the scheme plus the authority, so the path and query are dropped, while
        // the host and port both count and a different port means a different origin.
        String origin = uri.getScheme() + "://" + uri.getAuthority();
        if (mOwnOrigin == null) {
            mOwnOrigin = origin;
        }
        // The volatile write lets the JS bridge thread see this change without locking.
        mOwnPage = mOwnOrigin.equals(origin);
        SDTools.prepare(mActivity);
        if (mOnPageStateListener != null) {
            mOnPageStateListener.onLoadStarted();
        }
        super.onPageStarted(webView, s, bitmap);
    }

    public void setOnPageStateListener(onPageStateListener onPageStateListener) {
        mOnPageStateListener = onPageStateListener;
    }

    /**
     * Set through setOnPageStateListener; when it is null, both events are skipped.
     */
    public interface onPageStateListener {
        void onLoadStarted();

        void onLoadFinished();
    }


}
