// Stand-in for Baidu mobile statistics (mtj-sdk) com.baidu.mobstat.StatService: accepts the app's statistics calls and
// does nothing with them; nothing is collected or sent.
package com.baidu.mobstat;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class StatService {

    public static void setDebugOn(boolean debugOn) {
    }

    public static void start(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void trackWebView(Context context, WebView webView, WebChromeClient chromeClient) {
    }

    public static void bindJSInterface(Context context, WebView webView, WebViewClient webViewClient) {
    }
}
