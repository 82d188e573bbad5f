// Stand-in for the Weibo SDK, which no registry serves. It acts as a device without the Weibo app
// and signs nobody in: a share request is answered, on the main thread, as cancelled by the user
// (errCode 1) to the sending activity if it is an IWeiboHandler.Response; a share that asks for
// authorisation tells its WeiboAuthListener onCancel. Nothing is shared.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public final class WeiboShareSDK {
    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public boolean registerApp() {
                return false;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return false;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return -1;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                return false;
            }

            @Override
            public boolean sendRequest(final Activity activity, BaseRequest request) {
                if (activity instanceof IWeiboHandler.Response) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseResponse resp = new BaseResponse() {
                            };
                            resp.errCode = 1;
                            ((IWeiboHandler.Response) activity).onResponse(resp);
                        }
                    });
                }
                return false;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo,
                                       String token, final WeiboAuthListener listener) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel();
                    }
                });
                return false;
            }
        };
    }
}
