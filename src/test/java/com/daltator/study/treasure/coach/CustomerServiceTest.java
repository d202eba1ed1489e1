/*
 * Tests the customer-service chat end to end on top of CoachTestSupport. Each test opens the main
 * screen and waits for the service login before acting. KefuStandIn records the messages the app
 * sends and delivers received messages and disconnect codes, so a test can check what goes out and
 * how the app reacts to what arrives. The tests cover sending and clearing a conversation, a click
 * while logged out, the unread badge, the two disconnect codes, and ticket events passed to
 * ListenerManager.
 */
package com.daltator.study.treasure.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.easeMob.chat.EaseChatActivity;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.easeMob.helper.EaseHelper;
import com.daltator.study.treasure.module.easeMob.helper.IListener;
import com.daltator.study.treasure.module.easeMob.helper.ListenerManager;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.widget.dialog.MessageDialog;
import com.hjq.bar.TitleBar;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.KefuStandIn;
import com.hyphenate.chat.Message;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The customer-service chat opened from the main screen, and EaseHelper's listeners. */
public class CustomerServiceTest extends CoachTestSupport {
    /**
     * The chat's service number: sent messages must go to it, and received ones are made to come
     * from it.
     */
    static final String SERVICE = "YOUR_EASEMOB_IM_NUMBER";

    @Test
    public void theUserChatsWithCustomerServiceAndClearsTheConversation() throws Exception {
        PadMainActivity home = openMain();
        waitFor("kefu login", () -> ChatClient.getInstance().isLoggedInBefore());
        home.findViewById(R.id.rl_custom_server).performClick();
        // nextScreen() gives the intent started by the click, and open() builds the chat activity
        // from it.
        EaseChatActivity chat = open(EaseChatActivity.class, nextScreen()).get();
        ViewGroup container = chat.findViewById(R.id.container);
        // The first ListView, EditText and Button under container are used as the message list,
        // input and send button, so the layout's view order decides which views this test drives.
        ListView list = find(container, ListView.class);

        find(container, EditText.class).setText("我想问一下辅导课");
        find(container, Button.class).performClick();
        Message sent = KefuStandIn.sentMessages.get(0);
        assertEquals(SERVICE, sent.to());
        assertTrue(sent.getVisitorInfo() != null);
        KefuStandIn.deliverMessage(KefuStandIn.newReceivedTextMessage(SERVICE, "您好，请讲"));
        // One sent and one received message make the adapter count 2.
        waitFor("two messages", () -> list.getAdapter().getCount() == 2);

        ((TitleBar) chat.findViewById(R.id.tb_ease_chat)).getRightView().performClick();
        idle();
        // The confirm dialog is found by its fragment tag, which is the builder's class name as
        // used by BaseDialogFragment.Builder.show().
        Dialog confirm = ((DialogFragment) chat.getSupportFragmentManager()
                .findFragmentByTag(MessageDialog.Builder.class.getName())).getDialog();
        confirm.findViewById(R.id.tv_message_confirm).performClick();
        idle();
        // Confirming empties both the stored conversation and the list on screen.
        assertEquals(0, ChatClient.getInstance().chatManager().getConversation(SERVICE).getAllMessages().size());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void withoutTheServiceLoginTheChatDoesNotOpenAndTheLoginStarts() throws Exception {
        PadMainActivity home = openMain();
        waitFor("kefu login", () -> ChatClient.getInstance().isLoggedInBefore());
        EaseHelper.getInstance().logout();
        home.findViewById(R.id.rl_custom_server).performClick();
        // With the service logged out, the click shows the retry toast and starts no screen; the
        // app then logs in again by itself.
        assertEquals(home.getString(R.string.tips_net_bad_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());
        waitFor("logged in again", () -> ChatClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void newMessagesShowTheBadgeAndLosingTheAccountLeadsToLoginAgain() throws Exception {
        PadMainActivity home = openMain();
        waitFor("kefu login", () -> ChatClient.getInstance().isLoggedInBefore());
        KefuStandIn.deliverMessage(KefuStandIn.newReceivedTextMessage(SERVICE, "您有一条新消息"));
        waitFor("badge", () -> home.findViewById(R.id.tv_custom_msg_num).getVisibility() == View.VISIBLE);
        // One delivered message makes the badge read "1".
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_custom_msg_num)).getText().toString());

        // 201: the connection's login was lost, EaseHelper logs in again by itself
        EaseHelper.getInstance().logout();
        KefuStandIn.deliverDisconnected(201);
        waitFor("logged in again", () -> ChatClient.getInstance().isLoggedInBefore());

        // 206: logged in on another device, the app returns to its login
        KefuStandIn.deliverDisconnected(206);
        assertEquals(home.getString(R.string.tips_your_account_login_other_device), ShadowToast.getTextOfLatestToast());
        Intent login = nextScreen();
        assertEquals(PadPerLoginActivity.class.getName(), login.getComponent().getClassName());
        // The token is read with "" as the default, so this check passes whether the token was
        // removed or emptied.
        assertEquals("", SPUtils.get(app(), "access_token", ""));
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void aTicketNotificationReachesTheRegisteredListeners() throws Exception {
        openMain();
        waitFor("kefu login", () -> ChatClient.getInstance().isLoggedInBefore());
        List<String> events = new ArrayList<>();
        IListener listener = (eventName, data) -> events.add(eventName + " " + data);
        ListenerManager.getInstance().registerListener(listener);
        try {
            Message notice = KefuStandIn.newReceivedTextMessage(SERVICE, "工单状态已更新");
            // The event inside the "weichat" attribute carries eventName and ticket; the listener
            // gets the name and the ticket object as data, printed as {"id":7}.
            notice.setAttribute("weichat", new JSONObject("{\"event\":{\"eventName\":\"TicketStatusChangedEvent\",\"ticket\":{\"id\":7}}}"));
            KefuStandIn.deliverMessage(notice);
            waitFor("ticket event", () -> events.size() == 1);
            assertEquals("TicketStatusChangedEvent {\"id\":7}", events.get(0));
        } finally {
            // Unregistered in finally so that the singleton's listener list does not carry the
            // listener into later tests, even when an assertion fails.
            ListenerManager.getInstance().unRegisterListener(listener);
        }
    }

    /**
     * Searches depth-first: the root itself, then its children in index order. It returns the
     * first view of the type, or null when none is found; a root that is itself the type is
     * returned before any child.
     */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
