/*
 * Hosts an AgentWeb page in ll_content that loads the URL from the intent's "web_address" extra.
 * One WebViewClient is shared by the page and by the JsInterface registered as "XueXiBao". The
 * draft paper is a doodle view in the same layout that showDraftPaper makes visible in a chosen
 * mode, and the back key closes it before the key reaches the page. The activity's pause, resume
 * and destroy are forwarded to AgentWeb's web lifecycle.
 */
package com.daltator.study.treasure.module.webView.noTitle;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.module.webView.JsInterface;
import com.daltator.study.treasure.module.webView.MyWebChromeClient;
import com.daltator.study.treasure.module.webView.MyWebViewClient;
import com.daltator.study.treasure.module.webView.noTitle.mvp.NoTitleContract;
import com.daltator.study.treasure.module.webView.noTitle.mvp.NoTitlePresenter;
import com.daltator.study.treasure.widget.myDoodle.MyDoodleView;

/**
 * Full-screen web page without a title bar: the H5 page at the "web_address" extra, with the JS bridge, and a draft
 * paper (doodle board) over it that the page opens through the bridge's show_whiteboard command.
 */
public class NoTitleWebViewActivity extends MvpActivity implements NoTitleContract.View {

    @MvpInject
    NoTitlePresenter presenter;

    private AgentWeb agentWeb;
    private MyDoodleView draftPaper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_title_webview;
    }

    @Override
    protected void initView() {
        draftPaper = findViewById(R.id.doodle_draft_paper);
    }

    @Override
    protected void initData() {
        // The same client instance goes to AgentWeb and to JsInterface, so the bridge works with
        // the client the page actually uses.
        MyWebViewClient webViewClient = new MyWebViewClient(this);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) findViewById(R.id.ll_content), new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(new MyWebChromeClient(this))
                .setWebViewClient(webViewClient)
                .addJavascriptInterface("XueXiBao", new JsInterface(this, webViewClient))
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("web_address"));
    }

    /** Shows the draft paper over the page, drawing in the given mode (an index of MyDoodleView.DoodleMode). */
    public void showDraftPaper(int mode) {
        // Posted to the UI thread because the caller, such as the JS bridge, may be off it. mode
        // indexes DoodleMode.values(): 0 picks the first mode, and a value outside the range
        // throws inside the posted runnable.
        runOnUiThread(() -> {
            draftPaper.setDoodleMode(MyDoodleView.DoodleMode.values()[mode]);
            draftPaper.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The order matters: an open draft paper takes the back press first, then AgentWeb may use
        // it for the page, and only after both does the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && draftPaper.getVisibility() == View.VISIBLE) {
            draftPaper.setVisibility(View.GONE);
            return true;
        }
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        RetrofitFactory.getInstance().postInBackground("TFH5ViewController");
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
