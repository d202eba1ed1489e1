/*
 * Reads messages in the phone message center and checks the server's unread counts after each
 * step. The count is read before the screen opens and must be above one, so that reading one
 * message still leaves some for read all. call0 wraps the count request for use inside waitFor
 * lambdas.
 */
package com.daltator.study.treasure.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.message.MessageCenterActivity;
import com.daltator.study.treasure.widget.dialog.MessageDialog;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Phone message center: study messages are listed, a tap marks one read, "read all" clears the rest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-mdpi")
public class MessagesTest extends PhoneTestSupport {

    @Test
    public void readOneThenReadAll() throws Exception {
        login("13800000001", "123456");
        int unread = call("GET", "v2/message-center/unread-info").get("data").getAsInt();
        assertTrue(unread > 1);
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class,
                intent(MessageCenterActivity.class)).setup().get();
        RecyclerView list = center.findViewById(R.id.recycle_message);
        // The list fills from a server reply, so it is polled until the first row exists.
        waitFor("messages", () -> list.getAdapter().getItemCount() > 0);

        click(row(list, 0));
        // The tap reaches the server asynchronously, so the count is polled until it drops by
        // exactly one.
        waitFor("read one", () -> call0("v2/message-center/unread-info") == unread - 1);

        click(((TitleBar) center.findViewById(R.id.title_bar_message)).getRightView());
        // Read all goes through a confirm dialog opened by the title bar's right view.
        click(dialogOf(center, MessageDialog.Builder.class).findViewById(R.id.tv_message_confirm));
        waitFor("read all", () -> call0("v2/message-center/unread-info") == 0);
        // The v1 count endpoint must also agree that nothing is unread.
        assertEquals(0, call("GET", "v1/message-center/unread-count").getAsJsonObject("data").get("totalUnread").getAsInt());
    }

    /**
     * Wraps call so the count can be read inside a lambda; any exception becomes an AssertionError
     * and fails the test.
     */
    private int call0(String path) {
        try {
            return call("GET", path).get("data").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
