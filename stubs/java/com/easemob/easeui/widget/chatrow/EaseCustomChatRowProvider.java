// Stand-in for the chat SDK's UI kit (com.easemob.easeui, not served by any registry): a provider of
// custom chat rows. The stand-in chat screen shows every message as text and asks for none.
package com.easemob.easeui.widget.chatrow;

/**
 * Declares no methods, unlike the UI kit's interface, which supplies custom row types and row
 * views.
 */
public interface EaseCustomChatRowProvider {
}
