// Stand-in for the WeChat SDK, which no registry serves: the answer that IWXAPI.handleIntent gives
// to the app's IWXAPIEventHandler; getType() is 1 for login, 2 for share, 5 for pay.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
