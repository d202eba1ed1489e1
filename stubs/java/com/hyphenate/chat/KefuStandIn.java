// Part of the stand-in for the EaseMob kefu SDK; no counterpart in the real SDK. It keeps what the app sent and lets
// tests and the start command hand the app what the customer-service server would: received messages and connection
// changes, run on the main thread for the listeners the app registered.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KefuStandIn {

    /** Every message the app sent (ChatManager.sendMessage). */
    public static final List<Message> sentMessages = new CopyOnWriteArrayList<>();

    private KefuStandIn() {
    }

    /** A text message from the service number `from` to the logged-in visitor, to pass to deliverMessage. */
    public static Message newReceivedTextMessage(String from, String text) {
        return new Message(Message.Direct.RECEIVE, Message.Type.TXT, from,
                ChatClient.getInstance().currentUserName(), new EMTextMessageBody(text));
    }

    /** A pass-through command from `from`, to pass to deliverMessage. */
    public static Message newReceivedCmdMessage(String from, String action) {
        return new Message(Message.Direct.RECEIVE, Message.Type.CMD, from,
                ChatClient.getInstance().currentUserName(), new EMCmdMessageBody(action));
    }

    /** Stores a received message in its conversation (text only) and tells the message listeners. */
    public static void deliverMessage(final Message message) {
        final ChatManager chatManager = ChatClient.getInstance().chatManager();
        if (message.getType() != Message.Type.CMD) {
            chatManager.getConversation(message.conversationId()).addMessage(message);
        }
        onMain(() -> {
            List<Message> messages = Collections.singletonList(message);
            for (ChatManager.MessageListener listener : chatManager.listeners) {
                if (message.getType() == Message.Type.CMD) {
                    listener.onCmdMessage(messages);
                } else {
                    listener.onMessage(messages);
                }
            }
        });
    }

    public static void deliverConnected() {
        onMain(() -> {
            for (ChatClient.ConnectionListener listener : ChatClient.getInstance().connectionListeners) {
                listener.onConnected();
            }
        });
    }

    /** The connection dropped with errorCode (e.g. 206 logged in on another device). */
    public static void deliverDisconnected(final int errorCode) {
        onMain(() -> {
            for (ChatClient.ConnectionListener listener : ChatClient.getInstance().connectionListeners) {
                listener.onDisconnected(errorCode);
            }
        });
    }

    /** Forgets login, listeners, conversations and sent messages (for tests that share one class loader). */
    public static void reset() {
        ChatClient.getInstance().reset();
        sentMessages.clear();
    }

    /** Runs later on the main thread, as the SDK's request callbacks do. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
