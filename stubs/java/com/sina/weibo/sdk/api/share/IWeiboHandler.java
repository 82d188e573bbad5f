// Stand-in for the Weibo SDK, which no registry serves: who gets the answer to a share request.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
