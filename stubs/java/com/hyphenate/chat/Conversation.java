// Stand-in for EaseMob kefu SDK com.hyphenate.chat.Conversation: the messages exchanged with one service number,
// kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one conversation's messages and unread count in memory only, under the instance lock.
 * addMessage counts each received message as unread, and getAllMessages returns a copy.
 */
public class Conversation {
    private final String conversationId;
    private final List<Message> messages = new ArrayList<>();
    private int unreadCount;

    Conversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    /** This stand-in knows no service accounts: always null. */
    public OfficialAccount officialAccount() {
        return null;
    }

    public synchronized void removeMessage(String messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).messageId().equals(messageId)) {
                messages.remove(i);
                return;
            }
        }
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getUnreadMsgCount() {
        return unreadCount;
    }

    public synchronized void markAllMessagesAsRead() {
        unreadCount = 0;
    }

    synchronized void addMessage(Message message) {
        messages.add(message);
        if (message.direct() == Message.Direct.RECEIVE) {
            unreadCount++;
        }
    }

    synchronized Message getMessage(String messageId) {
        for (Message message : messages) {
            if (message.messageId().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    synchronized void clear() {
        messages.clear();
        unreadCount = 0;
    }
}
