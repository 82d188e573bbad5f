// Stand-in for the Weibo SDK, which no registry serves: the answer to a share request
// (errCode 0 shared, 1 cancelled, 2 failed).
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {
    public int errCode;
}
