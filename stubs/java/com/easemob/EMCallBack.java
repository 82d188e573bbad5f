// Stand-in for the chat SDK (com.easemob, not served by any registry; its chat server can't be had):
// the callback of login and sendMessage.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
