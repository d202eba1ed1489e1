/*
 * Checks PadMainActivity as a whole against StudyServer: the header and the logins to the IM and
 * customer-service clients, the H5 cache version and the popup ad, the header buttons, new intents
 * that carry a book, exiting with two back presses, the forced grade-and-term dialog for new
 * users, the EventBus events that refresh the header or show popups, and a refused NIM login that
 * ends the session. Screens are opened through HomeTestSupport.openMain, or built directly by
 * start after HomeTestSupport.login or registerNewUser. The controller stays in a field so
 * tearDown closes the screen before the server stops.
 */
package com.daltator.study.treasure.home;

import static com.daltator.study.treasure.home.HomeTestSupport.app;
import static com.daltator.study.treasure.home.HomeTestSupport.dialogOf;
import static com.daltator.study.treasure.home.HomeTestSupport.idle;
import static com.daltator.study.treasure.home.HomeTestSupport.userInfo;
import static com.daltator.study.treasure.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.notify.NotifyCoinBean;
import com.daltator.study.treasure.module.easeMob.chat.EaseChatActivity;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.vip.freedom.PadVipActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.module.webView.title.TitleWebViewActivity;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.widget.dialog.ObtainCoinDialog;
import com.daltator.study.treasure.widget.padDialog.ChangeGradeTermDialog;
import com.daltator.study.treasure.widget.padDialog.MyDressUpDialog;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.KefuStandIn;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.StatusCode;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;

import studyserver.StudyServer;

/** The main shell, the forced grade and term, and the EventBus hub, run against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PadMainActivityTest {
    /**
     * Set by openMain and start so tearDown can close whichever screen the test opened.
     */
    private ActivityController<PadMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        StudyServer.start();
        HomeTestSupport.prepare();
    }

    @After
    public void tearDown() {
        HomeTestSupport.close(controller);
        StudyServer.stop();
    }

    private PadMainActivity openMain(String phone, String password) throws Exception {
        // Keeps the controller so the test can later send new intents and drive the lifecycle
        // through it.
        controller = HomeTestSupport.openMain(phone, password);
        return controller.get();
    }

    private PadMainActivity start(Intent intent) throws Exception {
        // Skips the login that openMain does, so the caller has to sign in or register first. The
        // tests here pass a null intent.
        controller = Robolectric.buildActivity(PadMainActivity.class, intent).setup();
        return controller.get();
    }

    private static Intent nextStarted(PadMainActivity main) {
        // Removes the intent it returns, and gives null once every launch has been taken, so each
        // call sees the next newer start.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mainShowsTheUserLogsInTheServicesAndOpensItsButtons() throws Exception {
        PadMainActivity main = openMain("13800000001", "123456");
        // The name and the coin count are the first seeded user's values as the server returns
        // them.
        assertEquals("小明", text(main.getWindow().getDecorView(), R.id.tv_user_name));
        assertEquals("260", text(main.getWindow().getDecorView(), R.id.tv_mango_coin_count));
        // Opening main must have logged in both the NIM client and the customer-service client.
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        // the H5 check (client 24) finds version 3 on the server, clears the cache and records it
        waitFor("h5 version", () -> (int) NoClearSPUtils.get(app(), "h5_version_number", 0) == 3);
        // the popup ad comes 600 ms after start; its picture opens the web page with a title bar
        waitFor("popup ad", () -> dialogOf(main, MyDialogFragment.Builder.class) != null);
        // The click goes to the ad picture itself, not the dialog's background.
        dialogOf(main, MyDialogFragment.Builder.class).findViewById(R.id.img_dialog).performClick();
        Intent web = nextStarted(main);
        assertEquals(TitleWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.app.example/#/gift", web.getStringExtra("web_address"));

        // The launch is checked at once because startActivity records the intent when it is
        // called.
        main.findViewById(R.id.ll_open_vip).performClick();
        assertEquals(PadVipActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Each click is followed by idle() so the previous launch settles before the next button
        // is pressed.
        idle();
        main.findViewById(R.id.rl_mango_coin).performClick();
        Intent coin = nextStarted(main);
        assertEquals(NoTitleWebViewActivity.class.getName(), coin.getComponent().getClassName());
        // Only the ending fragment of the address is checked.
        assertTrue(coin.getStringExtra("web_address").endsWith("#/coin-log"));
        idle();
        main.findViewById(R.id.rl_custom_server).performClick();
        assertEquals(EaseChatActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        idle();
        main.findViewById(R.id.rl_portrait).performClick();
        idle();
        // The portrait opens the dress-up dialog rather than an activity.
        assertTrue(dialogOf(main, MyDressUpDialog.Builder.class).isShowing());
    }

    @Test
    public void backOnceOnlyHintsAndABookNeedsIdAndName() throws Exception {
        PadMainActivity main = openMain("13800000001", "123456");
        // a book without its name is ignored; with both extras the study tab opens on it
        controller.newIntent(new Intent().putExtra("book_id", "bk-math-3a"));
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.nsvp_content)).getCurrentItem());
        controller.newIntent(new Intent().putExtra("book_id", "bk-math-3a").putExtra("book_name", "三年级数学上册"));
        // Both extras switch the pager to page 1 and load that book by name.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.nsvp_content)).getCurrentItem());
        waitFor("book name", () -> "三年级数学上册".equals(text(main.getWindow().getDecorView(), R.id.tv_book_name)));

        // Two seconds of looper time pass first, so the presses below start from a settled screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        assertEquals(main.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press within the window finishes the activity, and 400 ms of looper time lets
        // posted work run first.
        main.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFreshLoginOfAUserWithAGradeIsNotAskedForOne() throws Exception {
        // Signs in without opening main, then starts it the way it is started after a fresh login.
        HomeTestSupport.login("13800000001", "123456");
        PadMainActivity main = start(null);
        // The stored nickname shows the profile has loaded, which the grade check follows. One
        // more second allows for a delayed dialog.
        waitFor("user header", () -> SPUtils.contains(app(), "user_nick_name"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This user already has a grade, so no forced dialog may appear.
        assertNull(dialogOf(main, ChangeGradeTermDialog.Builder.class));
    }

    @Test
    public void aNewUserMustChooseGradeAndTermWhichTheBackendKeeps() throws Exception {
        // The new account has no grade, and its token is kept for reading the profile from the
        // server.
        String token = HomeTestSupport.registerNewUser("13900000007");
        PadMainActivity main = start(null);
        waitFor("grade dialog", () -> dialogOf(main, ChangeGradeTermDialog.Builder.class) != null);
        Dialog dialog = dialogOf(main, ChangeGradeTermDialog.Builder.class);
        // forced: no close button and not cancelable
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        // Back must not dismiss the forced dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // The first stage tab of the dialog is 小学.
        assertEquals("小学", text(dialog.getWindow().getDecorView(), R.id.tv_grade_name_1));
        RecyclerView grades = dialog.findViewById(R.id.rv_term);
        idle();
        // 一年级上, 一年级下, 二年级上, 二年级下, 三年级上 ...
        grades.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The default of -1 keeps a missing key from ever matching.
        waitFor("grade saved", () -> (int) SPUtils.get(app(), "user_grade_id", -1) == 3);
        assertEquals(3, userInfo(token).get("gradeId").getAsInt());
        assertEquals(1, userInfo(token).get("termId").getAsInt());
        assertFalse(dialog.isShowing());
        // event 16 reloads the home page: the grade's books are now on the shelf
        RecyclerView shelf = main.findViewById(R.id.rv_book);
        waitFor("bookshelf", () -> shelf.getAdapter().getItemCount() == 3);
    }

    @Test
    public void theEventHubRefreshesTheHeaderAndReplaysPopupsAfterTheBackground() throws Exception {
        // The second seeded user.
        PadMainActivity main = openMain("13800000002", "654321");
        // 15: header from the stored profile
        SPUtils.put(app(), "user_nick_name", "红红");
        // Event 15 only reads local preferences, so the header changes at once with no wait.
        EventBus.getDefault().post(new MessageEvent(15));
        assertEquals("红红", text(main.getWindow().getDecorView(), R.id.tv_user_name));
        // 19: the profile is fetched again
        String token = (String) SPUtils.get(app(), "access_token", "");
        // The name is changed on the server only, so only a fresh fetch can show it.
        HomeTestSupport.call("POST", "v1/user/set-nickname?nickName=" + URLEncoder.encode("小红花", "UTF-8"), null, token);
        EventBus.getDefault().post(new MessageEvent(19));
        waitFor("reloaded name", () -> "小红花".equals(text(main.getWindow().getDecorView(), R.id.tv_user_name)));
        // 1: a customer-service message shows the unread badge
        KefuStandIn.deliverMessage(KefuStandIn.newReceivedTextMessage("kefu", "你好"));
        waitFor("badge", () -> main.findViewById(R.id.tv_custom_msg_num).getVisibility() == View.VISIBLE);
        // One received message gives a badge of 1.
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.tv_custom_msg_num));
        // 10 while in the background waits; the coin popup shows once the app is back
        ((MyApplication) app()).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        controller.pause().stop();
        // Sticky, so the event is kept for whoever subscribes after the app returns.
        EventBus.getDefault().postSticky(new MessageEvent(10, new NotifyCoinBean(5, "签到奖励")));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // While in the background no coin dialog appears, even two seconds later.
        assertNull(dialogOf(main, ObtainCoinDialog.Builder.class));
        controller.restart().resume();
        waitFor("coin popup", () -> dialogOf(main, ObtainCoinDialog.Builder.class) != null);
        // The dialog shows the 5 coins carried by NotifyCoinBean.
        assertEquals("5", text(dialogOf(main, ObtainCoinDialog.Builder.class).getWindow().getDecorView(), R.id.tv_coin_num));
        // shown once: a later main screen does not get it again
        assertNull(EventBus.getDefault().getStickyEvent(MessageEvent.class));
    }

    /** A NIM login the server refuses (not a kick) ends the session too, with its own message. */
    @Test
    public void aRefusedImLoginSendsTheUserBackToLogin() throws Exception {
        PadMainActivity main = openMain("13800000001", "123456");
        // PWD_ERROR is the status delivered, not a kick.
        NimStandIn.deliverOnlineStatus(StatusCode.PWD_ERROR);
        idle();
        assertEquals(main.getString(R.string.tips_your_account_login_fail), ShadowToast.getTextOfLatestToast());
        // The token is cleared to "" and the app opens PadPerLoginActivity.
        assertEquals("", SPUtils.get(app(), "access_token", ""));
        assertEquals(PadPerLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
