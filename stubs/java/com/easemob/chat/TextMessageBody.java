// Stand-in for the chat SDK (com.easemob, not served by any registry; its chat server can't be had):
// the body of a text message.
package com.easemob.chat;

/**
 * Unlike the SDK's class, this one does not extend MessageBody.
 */
public class TextMessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
