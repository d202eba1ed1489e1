/*
 * Shows a web page in an embedded AgentWeb view, with the URL and optional title taken from the
 * launching intent. initData builds the web view only when an address is present, so agentWeb
 * otherwise stays null and each lifecycle and key method checks it before forwarding. The same
 * chrome and view client objects are shared by AgentWeb, the JavaScript bridge and Baidu
 * statistics tracking.
 */
package com.daltator.study.treasure.module.webView;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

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
import com.daltator.study.treasure.utils.StringUtil;

public class CommonWebviewActivity extends MvpActivity {
    @BindView(R.id.title_bar_webview)
    TitleBar titleBarWebview;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    protected AgentWeb agentWeb;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
    }

    /**
     * Only logs each web permission request; returning false does not intercept it.
     */
    protected PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {

            Logger.d("权限拦截---" + url + "\npermission---" + permissions + "\naction---" + action);

            return false;
        }
    };


    @Override
    protected void initData() {
        String web_address = getIntent().getStringExtra("web_address");
        title = getIntent().getStringExtra("web_title");
        if (StringUtil.isNotEmpty(title))
            setTitle(title);

        // A missing or empty address shows the empty state and leaves agentWeb null.
        if (StringUtil.isEmpty(web_address)) {
            this.showEmpty();
        } else {
            showComplete();
            MyWebChromeClient webChromeClient = new MyWebChromeClient(this);
            MyWebViewClient webViewClient = new MyWebViewClient(this);


            // The web view fills mLlContent (-1 is MATCH_PARENT on both sides), uses the given
            // error layout when the main frame fails, asks the user before opening other apps, and
            // exposes JsInterface to page scripts under the name XueXiBao.
            agentWeb = AgentWeb
                    .with(this)
                    .setAgentWebParent(mLlContent, new LinearLayout.LayoutParams(-1, -1)).
                    closeIndicator().
                    setWebChromeClient(webChromeClient).
                    setWebViewClient(webViewClient).
                    setMainFrameErrorView(R.layout.view_agentweb_error_page, -1).
                    setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).
                    setWebLayout(null).
                    setPermissionInterceptor(permissionInterceptor).
                    addJavascriptInterface("XueXiBao", new JsInterface(this, webViewClient)).
                    setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                    .interceptUnkownUrl()
                    .createAgentWeb()
                    .ready()
                    .go(web_address);

            // Tracking is attached after creation because it needs the WebView that AgentWeb
            // built, together with the same chrome and view clients.
            StatService.trackWebView(getContext(), agentWeb.getWebCreator().getWebView(), webChromeClient);
            StatService.bindJSInterface(getContext(), agentWeb.getWebCreator().getWebView(), webViewClient);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // agentWeb is only created when a web address was given
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the first chance at the key; if it does not consume it, the activity's
        // default handling runs.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onLeftClick(View v) {
        // The title bar's left button closes the screen.
        finish();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause runs.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first, before the web view resumes.
        RetrofitFactory.getInstance().postInBackground("TFH5ViewController");
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }
}
