// Stand-in for the chat SDK (com.easemob, not served by any registry; its chat server can't be had):
// a chat message kept in memory on this machine.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum Type { TXT }

    public enum ChatType { Chat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public Direct direct;
    ChatType chatType = ChatType.Chat;
    String from;
    String to;
    long msgTime;
    boolean unread;
    private TextMessageBody body;
    private final Map<String, String> attributes = new HashMap<String, String>();

    /** A message the current user sends; the sender is the user logged in now. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage();
        message.direct = Direct.SEND;
        message.from = EMChatManager.getInstance().getCurrentUser();
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    /** The copy that the receiver keeps: same content, unread until the receiver reads it. */
    EMMessage receivedCopy() {
        EMMessage message = new EMMessage();
        message.direct = Direct.RECEIVE;
        message.chatType = chatType;
        message.from = from;
        message.to = to;
        message.msgTime = msgTime;
        message.unread = true;
        message.body = body;
        message.attributes.putAll(attributes);
        return message;
    }

    public void addBody(TextMessageBody body) {
        this.body = body;
    }

    /**
     * Gives a TextMessageBody here, as only text messages exist; the SDK's getBody returns the
     * general MessageBody type, which callers cast.
     */
    public TextMessageBody getBody() {
        return body;
    }

    /** Sets the receiver: a user name. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /**
     * Only string attributes exist here; the SDK also has int, boolean and other setAttribute
     * overloads.
     */
    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : value;
    }
}
