/*
 * Checks the phone main screen's once-a-day greeting: the first test opens MainActivity after
 * login, waits for ease_hello_date to become today and inspects the one message KefuStandIn
 * recorded; the second stores today first and expects nothing to be sent.
 */
package com.daltator.study.treasure.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.daltator.study.treasure.module.home.main.MainActivity;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.SPUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.KefuStandIn;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;

import java.time.Duration;

/** The daily hello to customer service, sent by the phone main screen 3 s after the profile loads. */
public class EaseHelloTest extends CoachTestSupport {
    static final String HELLO_SERVICE = "YOUR_KEFU_IM_SERVICE_NUMBER";

    @Test
    public void theFirstStartOfTheDaySaysHelloOnceAndLeavesNoTrace() throws Exception {
        login();
        open(MainActivity.class, new Intent(app(), MainActivity.class));
        // Formatted with DateUtils.DATE_PATTERN, so it must equal the stored value exactly.
        String today = DateUtils.formatDate(System.currentTimeMillis(), DateUtils.DATE_PATTERN);
        waitFor("hello", () -> today.equals(SPUtils.get(app(), "ease_hello_date", "")));
        assertEquals(1, KefuStandIn.sentMessages.size());
        assertEquals(HELLO_SERVICE, KefuStandIn.sentMessages.get(0).to());
        // The greeting carries the seed user's name, and sending it leaves no message in the local
        // conversation.
        assertTrue(((EMTextMessageBody) KefuStandIn.sentMessages.get(0).body()).getMessage().contains("小明"));
        assertEquals(0, ChatClient.getInstance().chatManager().getConversation(HELLO_SERVICE).getAllMessages().size());
    }

    @Test
    public void noSecondHelloOnTheSameDay() throws Exception {
        login();
        SPUtils.put(app(), "ease_hello_date", DateUtils.formatDate(System.currentTimeMillis(), DateUtils.DATE_PATTERN));
        open(MainActivity.class, new Intent(app(), MainActivity.class));
        waitFor("customer-service login", () -> ChatClient.getInstance().isLoggedInBefore());
        // Four seconds of looper time passes the 3 s delay, so a greeting due on this start would
        // already be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, KefuStandIn.sentMessages.size());
    }
}
