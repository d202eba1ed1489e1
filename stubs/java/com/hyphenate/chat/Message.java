// Stand-in for EaseMob kefu SDK com.hyphenate.chat.Message: one chat message (text or command) with JSON attributes.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.VisitorInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Message {

    public enum Direct {
        SEND,
        RECEIVE
    }

    public enum Type {
        TXT,
        CMD
    }

    private final String messageId = UUID.randomUUID().toString();
    private final Direct direct;
    private final Type type;
    private final String from;
    private final String to;
    private final MessageBody body;
    private final Map<String, JSONObject> attributes = new HashMap<>();
    private VisitorInfo visitorInfo;
    private boolean needToScore;

    Message(Direct direct, Type type, String from, String to, MessageBody body) {
        this.direct = direct;
        this.type = type;
        this.from = from;
        this.to = to;
        this.body = body;
    }

    public static Message createTxtSendMessage(String content, String to) {
        return new Message(Direct.SEND, Type.TXT, ChatClient.getInstance().currentUserName(), to,
                new EMTextMessageBody(content));
    }

    /** Attaches the visitor's details to the message. */
    public Message addContent(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public MessageBody body() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public String from() {
        return from;
    }

    public String to() {
        return to;
    }

    public Type getType() {
        return type;
    }

    public String messageId() {
        return messageId;
    }

    public VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }

    /** null when the message has no such attribute. */
    public JSONObject getJSONObjectAttribute(String key) {
        return attributes.get(key);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    /** Set on a received message that asks the visitor to rate the service. */
    public boolean isNeedToScore() {
        return needToScore;
    }

    public void setIsNeedToScore(boolean needToScore) {
        this.needToScore = needToScore;
    }

    /** The conversation this message belongs to: the peer's id. */
    String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    @Override
    public String toString() {
        return "Message{id=" + messageId + ", from=" + from + ", to=" + to + ", type=" + type + "}";
    }
}
