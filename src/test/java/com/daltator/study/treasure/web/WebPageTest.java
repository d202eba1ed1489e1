/*
 * Opens the two web activities the way their callers do and checks the web view, its client and
 * the JS bridge registered under XueXiBao. Tests send JSON commands through the bridge's
 * postMessage and check the tokens saved in SPUtils, the intents started, the toasts and the
 * dialogs. The client's callbacks are called directly, with pageStarted standing in for the view
 * reporting a page, because whether tokens are accepted or injected depends on the origin of the
 * page last started.
 */
package com.daltator.study.treasure.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.login.LoginTestBase;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.JsInterface;
import com.daltator.study.treasure.module.webView.MyWebViewClient;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.module.webView.title.TitleWebViewActivity;
import com.daltator.study.treasure.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Executors;

/** The web pages as their callers open them, and the page's JS bridge and client. */
public class WebPageTest extends LoginTestBase {

    /**
     * Stands for the screen's own origin. ELSEWHERE is a page of a different origin.
     */
    private static final String PAGE = "https://api.study-app.example/h5/mall";
    private static final String ELSEWHERE = "https://pages.elsewhere.example/";

    /** Opened as the callers do: an intent with the "web_address" extra. */
    private static <T extends Activity> T open(Class<T> page) {
        Intent intent = new Intent(app(), page).putExtra("web_address", PAGE);
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        // Runs the work the setup posted, so the web view has loaded its address before any
        // checks.
        idle();
        return activity;
    }

    private static ShadowWebView web(Activity page) {
        LinearLayout content = page.findViewById(R.id.ll_content);
        // The content layout must hold the web view as its only child. Otherwise getChildAt(0)
        // would not be the page.
        assertEquals(1, content.getChildCount());
        return shadowOf((WebView) content.getChildAt(0));
    }

    private static JsInterface bridge(Activity page) {
        return (JsInterface) web(page).getJavascriptInterface("XueXiBao");
    }

    /** The web view starts showing url, as it reports each page it loads to its client. */
    private static void pageStarted(Activity page, String url) {
        WebView view = (WebView) ((LinearLayout) page.findViewById(R.id.ll_content)).getChildAt(0);
        // Passes the url to the client's onPageStarted as the view would, with no favicon.
        web(page).getWebViewClient().onPageStarted(view, url, null);
    }

    @Test
    public void titlePageShowsTheAddressWithTheBridge() {
        TitleWebViewActivity page = open(TitleWebViewActivity.class);
        assertEquals(PAGE, web(page).getLastLoadedUrl());
        assertTrue(web(page).getWebViewClient() instanceof MyWebViewClient);
        assertTrue(bridge(page) != null);
    }

    @Test
    public void noTitlePageShowsTheAddressWithTheBridge() {
        NoTitleWebViewActivity page = open(NoTitleWebViewActivity.class);
        assertEquals(PAGE, web(page).getLastLoadedUrl());
        assertTrue(bridge(page) != null);
        // The draft paper stays hidden until the page sends show_whiteboard.
        assertEquals(View.GONE, page.findViewById(R.id.doodle_draft_paper).getVisibility());
    }

    @Test
    public void tokensFromThePageAreStoredAndCloseFinishesThePage() {
        NoTitleWebViewActivity page = open(NoTitleWebViewActivity.class);
        pageStarted(page, PAGE);
        bridge(page).postMessage("{\"cmd\":\"export_token\",\"data\":{\"aToken\":\"a-1\",\"rToken\":\"r-1\"}}");
        assertEquals("a-1", SPUtils.get(app(), "access_token", ""));
        assertEquals("r-1", SPUtils.get(app(), "refresh_token", ""));
        // Saving the tokens does not close the page.
        assertFalse(page.isFinishing());

        // a page of another origin, reached from the screen's own, hands in no tokens
        pageStarted(page, ELSEWHERE);
        bridge(page).postMessage("{\"cmd\":\"export_token\",\"data\":{\"aToken\":\"x-1\",\"rToken\":\"x-2\"}}");
        assertEquals("a-1", SPUtils.get(app(), "access_token", ""));
        assertEquals("r-1", SPUtils.get(app(), "refresh_token", ""));
        // A deeper path on the screen's own origin is accepted again, so the tokens sent with
        // close_webview are saved.
        pageStarted(page, PAGE + "/detail");

        bridge(page).postMessage("{\"cmd\":\"close_webview\",\"data\":{\"aToken\":\"a-2\",\"rToken\":\"r-2\"}}");
        // idle lets the close that was posted run before the finishing check.
        idle();
        assertEquals("a-2", SPUtils.get(app(), "access_token", ""));
        assertEquals("r-2", SPUtils.get(app(), "refresh_token", ""));
        assertTrue(page.isFinishing());
    }

    @Test
    public void playVideoOpensThePlayerAndWhiteboardShowsTheDraftPaper() throws Exception {
        NoTitleWebViewActivity page = open(NoTitleWebViewActivity.class);
        bridge(page).postMessage("{\"cmd\":\"play_video\",\"data\":{\"videoType\":2,\"correlationId\":\"ls-m3a-1\","
                + "\"progress\":0.5,\"videoTitle\":\"第一课\",\"videoAddress\":\"https://static-cdn.example/v/1.mp4\","
                + "\"moduleTitle\":\"数学\"}}");
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://static-cdn.example/v/1.mp4", video.getStringExtra("video_address"));
        assertEquals("第一课", video.getStringExtra("video_title"));
        // A delta of 0 requires the progress to arrive exactly as 0.5.
        assertEquals(0.5, video.getDoubleExtra("video_progress", 0), 0);
        assertEquals("ls-m3a-1", video.getStringExtra("video_correlation_id"));
        assertEquals(2, video.getIntExtra("video_type", 0));

        // the page calls the bridge on a thread of its own
        Executors.newSingleThreadExecutor().submit(() -> bridge(page).postMessage("{\"cmd\":\"show_whiteboard\",\"data\":\"\"}")).get();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.doodle_draft_paper).getVisibility());
    }

    @Test
    public void reloginShowsTheTokenExpiredDialogAndMalformedJsonDoesNothing() {
        NoTitleWebViewActivity page = open(NoTitleWebViewActivity.class);
        // The JSON is cut off. No token is saved, no activity starts and the page stays open.
        bridge(page).postMessage("{\"cmd\":\"export_token\",\"data\":{\"aToken\":\"a-1\"");
        assertEquals("", SPUtils.get(app(), "access_token", ""));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        bridge(page).postMessage("{\"cmd\":\"relogin\",\"data\":\"\"}");
        // Moves the clock on by 300 ms before looking for the dialog, so the test does not depend
        // on it being shown at once.
        idleFor(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(page.getString(R.string.str_token_overdue_pls_relogin),
                ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
    }

    @Test
    public void clientHandsPaymentToTheAppInjectsTokensAndShowsTheErrorPage() {
        NoTitleWebViewActivity page = open(NoTitleWebViewActivity.class);
        // The access token is saved first, so the client has a value to inject. No refresh token
        // is saved, which leaves rToken empty in the script.
        SPUtils.put(app(), "access_token", "a-1");
        ShadowWebView web = web(page);
        WebView view = (WebView) ((LinearLayout) page.findViewById(R.id.ll_content)).getChildAt(0);
        MyWebViewClient client = (MyWebViewClient) web.getWebViewClient();

        // Returning true means the client handles the payment address itself. The test then
        // expects the toast for a missing third-party client, and no activity is recorded as
        // started.
        assertTrue(client.shouldOverrideUrlLoading(view, "alipays://platformapi/startApp?appId=20000067"));
        idle();
        assertEquals(page.getString(R.string.str_uninstall_the_third_client), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        client.onPageStarted(view, PAGE, null);
        client.onLoadResource(view, PAGE);
        assertEquals("window.apiToken={rToken:\"\",aToken:\"a-1\"};", web.getLastEvaluatedJavascript());
        // a page of another origin gets the bridge but not the tokens
        client.onPageStarted(view, ELSEWHERE, null);
        client.onLoadResource(view, ELSEWHERE);
        // For the other origin the last script only exposes the bridge on window, with no apiToken
        // assignment.
        assertEquals("window.XueXiBao = XueXiBao;", web.getLastEvaluatedJavascript());

        client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        // A load error, here code -2, makes the client load the bundled error page in place of the
        // failed one.
        assertEquals("file:///android_asset/error.html", web.getLastLoadedUrl());
    }
}
