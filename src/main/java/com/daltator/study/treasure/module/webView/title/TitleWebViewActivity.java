/*
 * Shows a web page under a title bar. initData reads the page address and an optional title from
 * the launching intent's extras. It then builds an AgentWeb instance inside mLlContent with custom
 * chrome and view clients plus a JavaScript interface, and registers the resulting WebView with
 * StatService. Pause, resume and destroy are forwarded to AgentWeb's web lifecycle. The back key
 * and the title bar's left button step back through web history first and leave the activity only
 * when there is no page left to go back to.
 */
package com.daltator.study.treasure.module.webView.title;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.hjq.bar.TitleBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.orhanobut.logger.Logger;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.webView.JsInterface;
import com.daltator.study.treasure.module.webView.MyWebChromeClient;
import com.daltator.study.treasure.module.webView.MyWebViewClient;
import com.daltator.study.treasure.module.webView.title.mvp.TitleContract;
import com.daltator.study.treasure.utils.StringUtil;

public class TitleWebViewActivity extends MvpActivity
        implements TitleContract.View {

    @BindView(R.id.title_bar_webview)
    TitleBar titleBarWebview;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Assigned only in initData; the lifecycle, key and click handlers below dereference it, so
     * they rely on initData having run before them.
     */
    protected AgentWeb agentWeb;

    private String webTitle;

    /**
     * Logs the URL, permissions and action of each request and returns false for every one of
     * them.
     */
    protected PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {

        @Override
        public boolean intercept(String url, String[] permissions, String action) {

            Logger.d("权限拦截---" + url + "\npermission---" + permissions + "\naction---" + action);

            return false;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initData() {
        // Expects extras carrying "web_address" as the page to load; "web_title" is optional and
        // replaces the activity title only when it is non-empty.
        Bundle bundle = getIntent().getExtras();
        String webAddress = bundle.getString("web_address");
        webTitle = bundle.getString("web_title");
        if (StringUtil.isNotEmpty(webTitle)) {
            setTitle(webTitle);
        }
        // The same webViewClient instance is handed to AgentWeb, to the JsInterface and to
        // StatService.bindJSInterface, and this chrome client is handed to AgentWeb and to
        // trackWebView, so all of them work on the same objects.
        MyWebChromeClient webChromeClient = new MyWebChromeClient(this);
        MyWebViewClient webViewClient = new MyWebViewClient(this);

        // Fills mLlContent with match-parent (-1, -1) params, uses strict security checking,
        // exposes the JsInterface to pages under the name XueXiBao, and chooses ASK for opening
        // other pages; go() starts loading webAddress at once.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlContent, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(null)
                .setPermissionInterceptor(permissionInterceptor)
                .addJavascriptInterface("XueXiBao", new JsInterface(this, webViewClient))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(webAddress);


        // Placed after createAgentWeb, because the WebView handed to StatService only exists once
        // AgentWeb has been built.
        StatService.trackWebView(getContext(), agentWeb.getWebCreator().getWebView(), webChromeClient);
        StatService.bindJSInterface(getContext(), agentWeb.getWebCreator().getWebView(), webViewClient);

    }

    /**
     * Left empty; all of this screen's setup happens in initData.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result for request code 250 closes the screen through onBackPressed;
        // every other result gets the default handling alone.
        if (requestCode == 250 && resultCode == RESULT_CANCELED) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Forwarded before super so AgentWeb tears down its WebView while the activity is still
        // alive.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first; when it consumes the key (returns true), the default
        // activity handling is skipped.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View v) {
        SoundHelper.playButtonSound();
        // back() returns false when there is no earlier page, and then the activity finishes;
        // otherwise the previous page is shown and the screen stays open.
        if (!agentWeb.back()) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Posts the fixed string "TFH5ViewController" through RetrofitFactory on every resume,
        // before the web lifecycle resumes.
        RetrofitFactory.getInstance().postInBackground("TFH5ViewController");
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


}
