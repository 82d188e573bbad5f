// Stand-in for the QQ SDK, which no registry serves: what login and share call back.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
