/*
 * Receives the WeChat SDK's payment result and turns it into a toast, an analytics event and a
 * broadcast. onCreate and onNewIntent both pass the launching intent to api.handleIntent, which
 * calls back into onResp. onResp reuses the single broadcast intent built in onCreate, so onCreate
 * must run first.
 */
package com.jh.smdk.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public interface PayStart {
        void PayStartup();
    }

    private IWXAPI api;
    private Intent intent;
    private String TAG = "WWWW";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once and resent for each result; putExtra overwrites the same "CommunityId" key,
        // so receivers see only the latest value.
        intent = new Intent("action.WeChatPaidForSuccess");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }

    /**
     * Marks the message as a chat-room message before sending; the null argument means no send
     * callback is registered.
     */
    protected void sendMessage(EMMessage message) {
        message.setChatType(EMMessage.ChatType.ChatRoom);
        EMChatManager.getInstance().sendMessage(message, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent rather than the one that
        // first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: WeChat pay response type
        if (resp.getType() == 5) {
            // 0 broadcasts CommunityId 0, logs the analytics event and shows a toast; -1 only
            // shows a toast and broadcasts nothing; -2 shows a toast and broadcasts CommunityId 1;
            // any other code does nothing.
            switch (resp.errCode) {
                case 0:
                    TLog.log(TAG, "code1");
                    intent.putExtra("CommunityId", 0);
                    sendBroadcast(intent);
                    MobclickAgent.onEvent(this, "smdkWeiXinChongZhi", "微信支付");
                    ToastUtils.showToast(this, "支付成功");
                    break;
                case -1:
                    TLog.log(TAG, "code3");
                    ToastUtils.showToast(this, "支付失败");
                    break;
                case -2:
                    TLog.log(TAG, "code2");
                    ToastUtils.showToast(this, "支付取消");
                    intent.putExtra("CommunityId", 1);
                    sendBroadcast(intent);
                    break;
            }
        }
    }
}
