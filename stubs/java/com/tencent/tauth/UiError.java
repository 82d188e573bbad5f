// Stand-in for the QQ SDK, which no registry serves: the error IUiListener.onError gets.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
