// Stand-in for the chat SDK's UI kit (com.easemob.easeui, not served by any registry): a chat user.
package com.easemob.easeui.domain;

public class EaseUser {
    /**
     * The name is dropped here; the UI kit's EaseUser keeps it as its user name.
     */
    public EaseUser(String username) {
    }
}
