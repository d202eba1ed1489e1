// Stand-in for EaseMob kefu SDK com.hyphenate.chat.ChatManager: conversations kept in memory. Sending stores the
// message in its conversation and succeeds locally; received messages come in through KefuStandIn.deliverMessage.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageSent();

        void onMessageStatusUpdate();
    }

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation with this id, created empty if there was none. */
    public synchronized Conversation getConversation(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized boolean clearConversation(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation != null) {
            conversation.clear();
        }
        return true;
    }

    public synchronized Message getMessage(String messageId) {
        for (Conversation conversation : conversations.values()) {
            Message message = conversation.getMessage(messageId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Unlike the real SDK, nothing is sent over the network here. Every message succeeds, so
     * onError and onProgress are never called on the callback.
     */
    public void sendMessage(Message message, final Callback callback) {
        getConversation(message.conversationId()).addMessage(message);
        KefuStandIn.sentMessages.add(message);
        KefuStandIn.post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
            for (MessageListener listener : listeners) {
                listener.onMessageSent();
            }
        });
    }

    synchronized void clearAll() {
        conversations.clear();
        listeners.clear();
    }
}
