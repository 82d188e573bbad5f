/*
 * Full-screen page titled 分享App that shares a promotional link to WeChat or QQ. initView sets the
 * layout and creates the WeChat and QQ clients. Four buttons reach onClick through the xUtils
 * @OnClick annotation, and each calls one share method. Unlike ShareActivity, nothing here closes
 * the page after a share, and no user-specific id is added to the links. onResume and onPause
 * report the page to Umeng analytics.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.WXUtil;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 描述       分享页
 */
public class ShareAppActivity extends BaseActivity{
    /**
     * Both clients are created in initView; the share methods read them, so those methods must run
     * after it.
     */
    private IWXAPI api;
    private Tencent mTencent = null;


    /**
     * 启动入口
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ShareAppActivity.class));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_shareapp);
        // 微信分享API
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // QQ分享实例
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                getApplicationContext());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("分享App");
    }

    /**
     * Button ids map crosswise to method names. ac_shareapp_weixin sends to a WeChat chat through
     * ShareForWeiXinSceneTimeline2, and weixin2 sends to the timeline. ac_shareapp_qq sends to a
     * QQ friend through ShareForQq2, and qq2 sends to QQ Zone through ShareForQq.
     */
    @OnClick({R.id.ac_shareapp_weixin, R.id.ac_shareapp_weixin2,R.id.ac_shareapp_qq,R.id.ac_shareapp_qq2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_shareapp_weixin:
                ShareForWeiXinSceneTimeline2();
                break;
            case R.id.ac_shareapp_weixin2:
               ShareForWeiXinSceneTimeline();
                break;
            case R.id.ac_shareapp_qq:
                ShareForQq2();
                break;
            case R.id.ac_shareapp_qq2:
                ShareForQq();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call below so Umeng can time each visit to the
        // page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void AcdoError(String arg0, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }


    /**
     * Posts the page to the WeChat timeline scene with the launcher icon as thumbnail.
     */
    public void ShareForWeiXinSceneTimeline() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://share-site.example/resources/mobileapp/shareHongbao/index.html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”";
        msg.description = "";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    // 微信
    public void ShareForWeiXinSceneTimeline2() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://share-site.example/resources/mobileapp/shareHongbao/index.html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”";
        msg.description = "";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Same message as the timeline method, sent to a single chat instead.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    // qq
    public void ShareForQq() {
        // QQ Zone share with req_type 1, the page as targetUrl and an empty imageUrl list.
        final Bundle params = new Bundle();
        final ArrayList<String> imageUrls = new ArrayList<>();
        params.putInt("req_type", 1);
        params.putString("title", "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”");
        params.putString("targetUrl", "http://share-site.example/resources/mobileapp/shareHongbao/index.html");
        params.putStringArrayList("imageUrl", imageUrls);
        // Posted to the Tencent SDK's main-thread handler, and skipped without notice if mTencent
        // is null.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent)
                    mTencent.shareToQzone(ShareAppActivity.this, params, qZoneShareListener);
            }
        });
    }

    public void ShareForQq2() {
        final Bundle params = new Bundle();
        final ArrayList<String> imageUrls = new ArrayList<>();
        params.putInt("req_type", 1);
        params.putString("title", "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”");
        params.putString("targetUrl", "http://share-site.example/resources/mobileapp/shareHongbao/index.html");
        // Here imageUrl is stored as a single string, not as a list as in ShareForQq.
        params.putString("imageUrl", "");
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent)
                    mTencent.shareToQQ(ShareAppActivity.this, params, qZoneShareListener);
            }
        });
    }

    /**
     * A null type yields only the current milliseconds; otherwise the type is placed in front, for
     * example webpage and 1234 give webpage1234.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Shared by both QQ methods; it only logs cancellation, the error message or the completion
     * response.
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            TLog.log("onCancel:test ");
        }

        @Override
        public void onError(UiError e) {
            TLog.log("onError: " + e.errorMessage, "e");
        }

        @Override
        public void onComplete(Object response) {
            TLog.log("onComplete: " + response.toString());
        }
    };

}
