// Stand-in for the chat SDK (com.easemob, not served by any registry; its chat server can't be had):
// logs a user in and out and keeps every user's conversations in memory on this machine. A text
// sent to another user lands, unread, in that user's conversation with the sender, which they see
// when they log in here.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    /** user name -> (other user -> conversation) */
    private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    /** There is no server to ask: a user name and password are enough. Answers at once, on the calling thread. */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(101, "user name or password is empty");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public void logout() {
        currentUser = null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** Connected while a user is logged in. */
    public boolean isConnected() {
        return currentUser != null;
    }

    /** The conversations live in memory already. */
    public void loadAllConversations() {
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return conversationsOf(currentUser);
    }

    /** The current user's conversation with this user, made when there is none yet. */
    public EMConversation getConversation(String username) {
        return conversationOf(currentUser, username);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Keeps the message in the sender's conversation and, for a single chat, delivers a copy to the receiver. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        if (currentUser == null) {
            if (callback != null) {
                callback.onError(201, "not logged in");
            }
            return;
        }
        message.from = currentUser;
        getConversation(message.to).addMessage(message);
        if (message.chatType == EMMessage.ChatType.Chat) {
            conversationOf(message.to, currentUser).addMessage(message.receivedCopy());
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private Hashtable<String, EMConversation> conversationsOf(String user) {
        String key = user == null ? "" : user;
        Hashtable<String, EMConversation> table = conversations.get(key);
        if (table == null) {
            table = new Hashtable<String, EMConversation>();
            conversations.put(key, table);
        }
        return table;
    }

    private EMConversation conversationOf(String user, String other) {
        Hashtable<String, EMConversation> table = conversationsOf(user);
        EMConversation conversation = table.get(other);
        if (conversation == null) {
            conversation = new EMConversation(other);
            table.put(other, conversation);
        }
        return conversation;
    }
}
