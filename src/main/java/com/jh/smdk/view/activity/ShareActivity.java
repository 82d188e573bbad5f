/*
 * Shows a share sheet at the bottom of the screen that sends a promotional web page to WeChat, QQ,
 * QQ Zone or Weibo, or opens a QR-code screen. initView sets the layout, binds the views, sends
 * each button to onClick, creates the three platform clients and asks the server for the user's
 * unit id. That id later becomes the unitFrom value in the WeChat-friend and QQ links. Each button
 * handler builds a platform request and then finishes the activity, and a broadcast on the sharing
 * action shows a success toast and closes it. The window size is fixed once attached, using the
 * screen size read in initView.
 */
package com.jh.smdk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.social.UMPlatformData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述       分享Activity
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.ll_shouri_weixin)
    LinearLayout llShouriWeixin;
    @Bind(R.id.ll_shouri_weixin2)
    LinearLayout llShouriWeixin2;
    @Bind(R.id.ll_shouri_qq)
    LinearLayout llShouriQq;
    @Bind(R.id.ll_shouri_qq2)
    LinearLayout llShouriQq2;
    @Bind(R.id.ll_shouri_xinlang)
    LinearLayout llShouriXinlang;
    @Bind(R.id.ll_shouri_delet)
    TextView llShouriDelet;
    UMPlatformData platform;
    @Bind(R.id.ll_shouri_share)
    LinearLayout llShouriShare;

    //屏幕宽度
    private int mWidth;
    //屏幕高度
    private int mHeight;
    /**
     * Created and registered in initView; the Weibo share method uses it, so that method must not
     * run before initView.
     */
    private IWeiboShareAPI mWeiboShareAPI = null;

    private IWXAPI api;
    /**
     * The QQ share runnables check this for null before calling it.
     */
    private Tencent mTencent = null;
    /**
     * Unit id taken from the GETUNITS response. It stays 0 until parseNetworkResponse stores a
     * value, so a share made before then sends unitFrom=0.
     */
    private long id;
    

    @Override
    public void initView() {
        // Screen size is read before the layout is set and kept in mWidth and mHeight for
        // onAttachedToWindow.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        // A touch outside the window's bounds finishes the activity, as with a dialog.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_share);
        // Binding must follow setContentView so the binder can find the seven ids. It must also
        // come before the listener calls below, which use the bound fields.
        ButterKnife.bind(this);

        //设置点击监听
        llShouriDelet.setOnClickListener(this);
        llShouriQq.setOnClickListener(this);
        llShouriQq2.setOnClickListener(this);
        llShouriWeixin.setOnClickListener(this);
        llShouriWeixin2.setOnClickListener(this);
        llShouriXinlang.setOnClickListener(this);
        // 微信分享API
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // QQ分享实例
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                getApplicationContext());

        // 新浪微博
        // 1.初始化微博的分享
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this,
                "YOUR_WEIBO_APP_KEY");
        //注册到新浪
        mWeiboShareAPI.registerApp();
        // The receiver stays registered until onDestroy. Any broadcast of this action while the
        // sheet is open shows the success toast and closes the sheet.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.share.activity.sharing");
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);

        // memberId is the current user's id turned into a string.
        Map<String,String> map=new HashMap<>();
        map.put("memberId",""+MasterApplication.context().getmUser().getUserId());
        // onError and onResponse do nothing; the only effect of this request is the id assignment
        // inside parseNetworkResponse.
        OkHttpUtils.get().url(Urls.GETUNITS).params(map).build().execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object o) {

            }

            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                // The body is parsed twice: first its data field is read as a string, then that
                // string is parsed as JSON holding cooperationunitsid. For example, a data field
                // containing {"cooperationunitsid":12} sets id to 12. Returning null means
                // onResponse receives null.
                String data= JSONObject.parseObject(response.body().string()).getString("data");
                id= JSONObject.parseObject(data).getLong("cooperationunitsid");
                return null;
            }
        });

    }

    /**
     * Reacts to the sharing action registered in initView with a toast and closes the sheet.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastUtils.showToast(ShareActivity.this, "分享成功");
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View view = this.getWindow().getDecorView();
        // Turns the window into a strip at the bottom as wide as the screen and a fifth of its
        // height. For example, a 1080 by 1920 pixel screen gives a 1080 by 384 strip. The changed
        // params take effect only after they are passed back through updateViewLayout.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        lp.width = mWidth;
        lp.height = (mHeight) / 5;
        getWindowManager().updateViewLayout(view, lp);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.delell();
    }

    @Override
    public void AcdoError(String arg0, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }


    /**
     * Sends a webpage card to Weibo with a fresh GUID, title, description, thumbnail and link. The
     * transaction is the current time in milliseconds.
     */
    public  void ShareForXinLangSceneTimeline(){

        WeiboMessage weiboMessage = new WeiboMessage();

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”";
        mediaObject.description = "算命大咖APP 第一款周易软件";

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_suan_share);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = "http://share-site.example/resources/mobileapp/shareHongbao/index.html";
        mediaObject.defaultText = "Webpage 默认文案";

        weiboMessage.mediaObject = mediaObject;
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(this,request);
        // The decoded thumbnail is recycled right after sendRequest has taken the request.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    /**
     * Shares the page without unitFrom to the WeChat timeline scene, with the launcher icon as
     * thumbnail.
     */
    public void ShareForWeiXinSceneTimeline() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://share-site.example/resources/mobileapp/shareHongbao/index.html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”";
        msg.description = "";
        Bitmap thumb = bmp;
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current milliseconds, for example
        // webpage1234 at 1234 ms.
        req.transaction = buildTransaction("webpage");
        req.message = msg;


        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    // 微信
    public void ShareForWeiXinSceneTimeline2() {
        WXWebpageObject webpage = new WXWebpageObject();
        // The unit id is appended as unitFrom, so the link carries whatever id initView's request
        // has stored, or 0 if it has not arrived yet.
        webpage.webpageUrl = "http://www.share-site.example/resources/weixin/home.html?unitFrom="+id;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”";
        msg.description = "";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The session scene sends to a single WeChat chat, not to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    // qq
    public void ShareForQq() {
        // Shares to QQ Zone with req_type 1. The unitFrom page URL is used as targetUrl, and the
        // imageUrl list stays empty.
        final Bundle params = new Bundle();
        final ArrayList<String> imageUrls = new ArrayList<>();
        params.putInt("req_type", 1);
        params.putString("title", "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”");
        params.putString("targetUrl", "http://www.share-site.example/resources/weixin/home.html?unitFrom="+id);
        params.putStringArrayList("imageUrl", imageUrls);
        // The share call runs later on the main thread, after onClick has already called finish(),
        // and uses this activity as the context.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent)
                    mTencent.shareToQzone(ShareActivity.this, params, qZoneShareListener);
            }
        });
    }

    /**
     * Sends the same bundle as ShareForQq but through shareToQQ, to a QQ friend instead of QQ
     * Zone. Both methods report to qZoneShareListener.
     */
    public void ShareForQq2() {
        final Bundle params = new Bundle();
        final ArrayList<String> imageUrls = new ArrayList<>();
        params.putInt("req_type", 1);
        params.putString("title", "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”");
        params.putString("targetUrl", "http://www.share-site.example/resources/weixin/home.html?unitFrom="+id);
        params.putStringArrayList("imageUrl", imageUrls);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent)
                    mTencent.shareToQQ(ShareActivity.this, params, qZoneShareListener);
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

    /**
     * Every share branch sends its request and then finishes the activity at once, so no result is
     * shown here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_shouri_weixin:
                //微信好友
                ShareForWeiXinSceneTimeline2();
                finish();
                break;
            // Instead of sharing, this opens EweimaActivity and passes it the unit id and type 4.
            case R.id.ll_shouri_weixin2:
                //打开二维码页

                Intent intent = new Intent(this, EweimaActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("type",4);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_shouri_qq:
                //QQ空间
                ShareForQq();
                finish();
                break;
            case R.id.ll_shouri_qq2:
                //QQ好友
                ShareForQq2();
                finish();
                break;
            case R.id.ll_shouri_xinlang:
                //新浪微博
                ShareForXinLangSceneTimeline();
                finish();
                break;
            case R.id.ll_shouri_delet:
                //取消分享
                finish();
                break;
        }
    }
}
