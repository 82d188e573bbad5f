/*
 * Shows a web page in an embedded WebView and lets the user share it. launch() packs the page
 * address, title, share link, thumbnail address and a share-entry flag into the intent, and
 * initView() reads them back from bundle, loads the page and fetches the thumbnail. Followed links
 * are pushed onto urlList, which both back paths pop. The share button stamps a QR overlay onto
 * the scroll view, saves a screenshot after a short delay and hands it to handler, which posts it
 * to WeChat Moments. Other buttons share the link to WeChat, QQ, Qzone or Weibo.
 */
package com.jh.smdk.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.model.ApplyBeMasterModel;
import com.jh.smdk.view.widget.ProgressWebView;
import com.jh.smdk.view.widget.ScreenShotScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Main_Web_Activity2 extends BaseActivity {
    /**
     * Bundle key for the page address; the other extra keys (shareUrl, imgUrl, isI) are plain
     * literals that launch() and initView() must spell identically.
     */
    public static String URL = "url";
    public static String TITLTEXT = "titletext";
    /**
     * 微信分享
     */
    private IWXAPI api;

    /**
     * Passed to getNetPostData when the sharing broadcast arrives; created near the end of
     * initView().
     */
    private ApplyBeMasterModel applyBeMasterModel;
    /**
     * Share entry: hidden when isI is 0, shown otherwise, and tapping it opens ll_share.
     */
    @ViewInject(R.id.biao52)
    LinearLayout biao5;

    @ViewInject(R.id.bt_web_share2)
    Button btShare;

    /**
     * QR-code overlays: only one is made visible per capture, chosen by titletext, and handler
     * hides all three afterwards.
     */
    @ViewInject(R.id.iv_web_erweima12)
    ImageView erweima1;
    @ViewInject(R.id.iv_web_erweima22)
    ImageView erweima2;
    @ViewInject(R.id.iv_web_erweima32)
    ImageView erweima3;
    /**
     * Path of the last saved screenshot, written by the delayed capture runnables, read by handler
     * and deleted in onDestroy.
     */
    private String filename;
    String imgUrl;
    /**
     * Defaults to 0 when the extra is absent, so both shorter launch() overloads leave the share
     * entry hidden.
     */
    private int isI;
    @ViewInject(R.id.ac_main_web_share2)
    LinearLayout ll_share;
    private ProgressDialog pd;
    @ViewInject(R.id.ac_main_web_wv2)
    ProgressWebView progressWebView;
    @ViewInject(R.id.scroll_web2)
    ScrollView scrollView;
    String shareUrl;
    @ViewInject(R.id.tv_12)
    TextView tv1;
    @ViewInject(R.id.tv_22)
    TextView tv2;
    @ViewInject(R.id.tv_32)
    TextView tv3;
    /**
     * Page history: initView pushes the start page, each link followed through the WebView client
     * pushes one more, and backloadUrl pops entries.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Passes a separate share link and thumbnail address but no isI, so the share entry stays
     * hidden.
     */
    public static void launch(Context context, String url, String titletext,String share,String imgurl) {
        Intent intent = new Intent(context, Main_Web_Activity2.class);
        Bundle mBundle = new Bundle();
        mBundle.putString(URL, url);
        mBundle.putString(TITLTEXT, titletext);
        mBundle.putString("shareUrl",share);
        mBundle.putString("imgUrl",imgurl);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    /**
     * No share link is passed, so initView falls back to sharing url itself.
     */
    public static void launch(Context context, String url, String titletext) {
        Intent intent = new Intent(context, Main_Web_Activity2.class);
        Bundle mBundle = new Bundle();
        mBundle.putString(URL, url);
        mBundle.putString(TITLTEXT, titletext);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }


    /**
     * initView only compares isI with 0, so any non-zero value shows the share entry.
     */
    public static void launch(Context context, String url, String titletext,String share,String imgurl,int isI) {   //0隐藏分享入口，1显示
        Intent intent = new Intent(context, Main_Web_Activity2.class);
        Bundle mBundle = new Bundle();
        mBundle.putString(URL, url);
        mBundle.putString(TITLTEXT, titletext);
        mBundle.putString("shareUrl",share);
        mBundle.putString("imgUrl",imgurl);
        mBundle.putInt("isI",isI);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    @Override
    public void AcdoError(String ERRORCODE, Object ERRORPARASE) {

    }

    @Override
    public void AcdoStuffWithResult(Object SUCCESSDATA) {

    }
    /**
     * Start as empty strings so the title bar and the equals() checks in the share button work
     * even when bundle is null.
     */
    String url = "";
    String titletext = "";
    @Override
    public void initView() {
        setContentView(R.layout.activity_main_web2);

        // The Weibo, WeChat and QQ clients are created once here and reused by every share method
        // below.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        // Shown by the share button and dismissed in ShareForWeiXinSceneTimeline2(String) once the
        // screenshot has been handled.
        pd =new ProgressDialog(this);
        pd.setMessage("正在生成图片。。。");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        if (bundle != null) {
            url = bundle.getString(URL);
            titletext = bundle.getString(TITLTEXT);
            shareUrl = bundle.getString("shareUrl");
            imgUrl= bundle.getString("imgUrl");
            isI = bundle.getInt("isI",0);

            // Example: the three-argument launch() leaves shareUrl null, so the page address
            // itself becomes the shared link.
            if (StringUtil.isBlank(shareUrl)){
                shareUrl=url;
            }
            TLog.log(url);
            WebSettings webSettings;
            webSettings = progressWebView.getSettings();
            webSettings.setSupportMultipleWindows(true);
            progressWebView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // setMixedContentMode exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webSettings.setJavaScriptEnabled(true);// 启用js功能
            progressWebView.getSettings().setBlockNetworkImage(false);//解决图片不显示
            webSettings.setDefaultTextEncodingName("utf-8");

            progressWebView.loadUrl(url);
            progressWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {

                }
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {//WebView加载失败时提示同步失败，请稍候再试
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    Toast.makeText(Main_Web_Activity2.this, "同步失败，请稍候再试", Toast.LENGTH_SHORT).show();
                }
            });
            // Seeds the history with the start page so backloadUrl finishes the activity once only
            // this entry remains.
            urlList.add(url);
            // Loaded asynchronously; until onResourceReady runs, shareBitmap stays null and every
            // share method falls back to a bundled drawable.
            Glide.with(this).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    shareBitmap=resource;
                }
            });
        }else {
            ToastUtils.showToast(this,"数据错误");
        }

        // Also runs when bundle is null; isI is then still 0 and the entry is hidden.
        if (isI==0){
            biao5.setVisibility(View.GONE);
        }else {
            biao5.setVisibility(View.VISIBLE);

        }

        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until handler passes the saved file to
                // ShareForWeiXinSceneTimeline2(String), which dismisses it.
                pd.show();
                // The title picks which overlay and caption are stamped on the screenshot; any
                // title not listed here falls through to erweima2 with no caption.
                if (titletext.equals("号码吉凶")||titletext.equals("人品测算")||titletext.equals("生肖配对")){
                    erweima1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText("马上下载app\n更多有趣测算等着你");
                    if (titletext.equals("号码吉凶")){
                        // The caption is white for this title and black for the other two in this
                        // branch.
                        tv2.setTextColor(Color.WHITE);
                    }else {
                        tv2.setTextColor(Color.BLACK);
                    }
                    // Relayout is requested so the newly shown overlay is measured and drawn; the
                    // 100 ms delay gives that pass time to finish before the capture.
                    scrollView.requestLayout();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Captures only while the overlay is still visible, then message 2
                            // tells handler to share the saved file.
                            if (erweima1.getVisibility()==View.VISIBLE) {
                                filename = ScreenShotScrollView.savePic(ScreenShotScrollView.getBitmapByView(scrollView));
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }, 100);

                }else if (titletext.equals("qq配对")){
                    erweima1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("想要知道QQ好友跟自己的关系吗？");
                    tv2.setText("马上下载app\n更多有趣测算等着你");
                    scrollView.requestLayout();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (erweima1.getVisibility()==View.VISIBLE) {
                                filename = ScreenShotScrollView.savePic(ScreenShotScrollView.getBitmapByView(scrollView));
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }, 100);
                }else if (titletext.equals("观音灵签")||titletext.equals("月老灵签")){
                    erweima3.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    tv3.setText("马上下载app\n更多有趣测算等着你");
                    scrollView.requestLayout();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (erweima3.getVisibility()==View.VISIBLE) {
                                filename = ScreenShotScrollView.savePic(ScreenShotScrollView.getBitmapByView(scrollView));
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }, 100);
                }else {
                    erweima2.setVisibility(View.VISIBLE);
                    scrollView.requestLayout();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (erweima2.getVisibility()==View.VISIBLE) {
                                filename = ScreenShotScrollView.savePic(ScreenShotScrollView.getBitmapByView(scrollView));
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }, 100);
                }
            }
        });

        // These settings run whether or not bundle was present.
        WebSettings wSet = progressWebView.getSettings();

        WebSettings webSettings;
        webSettings = progressWebView.getSettings();
        // Overview mode with a wide viewport fits the page to the screen width, and built-in zoom
        // lets the user rescale it.
        progressWebView.getSettings().setLoadWithOverviewMode(true);
        progressWebView.getSettings().setUseWideViewPort(true);
        progressWebView.getSettings().setBuiltInZoomControls(true);
        webSettings.setSupportMultipleWindows(true);
        wSet.setJavaScriptEnabled(true);
        // This client records each followed link in urlList, which backloadUrl depends on to step
        // back.
        progressWebView.setWebViewClient(new WebViewClient() { //打开网页时不调用系统浏览器， 而是在本WebView中显示
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                urlList.add(url);
                return true;
            }
        });
        applyBeMasterModel = new ApplyBeMasterModel();
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("action.share.activity.sharing");
        registerReceiver(mRefreshBroadcastReceiver, mIntentFilter);
    }

    /**
     * Runs on the main thread after a delayed capture: shares the saved image, then hides every
     * overlay and caption so the page looks as before. The message's what value is not examined.
     */
    private Handler handler =new Handler(){ //截图保存后分享到朋友圈
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("qwe",filename);
            ShareForWeiXinSceneTimeline2(filename);
            erweima1.setVisibility(View.GONE);
            erweima2.setVisibility(View.GONE);
            erweima3.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first back press (repeat count 0) is consumed and steps the page history;
        // repeats and other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            backloadUrl();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Child views are removed before destroy() so the WebView is torn down.
        progressWebView.removeAllViews();
        progressWebView.destroy();
        shareBitmap=null;
        unregisterReceiver(mRefreshBroadcastReceiver);

        // Removes the most recent screenshot file if one was saved.
        if (filename!=null){
            File file =new File(filename);
            if (file.exists()){
                file.delete();
            }
        }
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking: each onResume call is matched by onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void initTitleBar() {
        getTitleBar().showTitle(titletext);
        getTitleBar().setOnLeftButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back button first closes an open share panel; only when the panel is not
                // shown does it step back through the history.
                if (ll_share.isShown()){
                    ll_share.setVisibility(View.GONE);
                }else {
                    backloadUrl();
                }
            }
        });
    }
    @OnClick({R.id.ac_main_web_weixin2,R.id.ac_main_web_qq2,R.id.biao52,R.id.ac_main_web_weixin22
            ,R.id.ac_main_web_qq22,R.id.ac_informationdetails_xinlang2,R.id.ac_imain_web_share_delet2})
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.ac_main_web_weixin2://微信分享点击事件
                // This no-argument overload shares the link to a WeChat chat (session scene), not
                // to Moments.
                ShareForWeiXinSceneTimeline2();
                break;
            case R.id.ac_main_web_qq2: //QQ好友分享
                ShareForQq2();
                break;
            case R.id.biao52://分享点击事件
                if (ll_share.getVisibility() == View.GONE) {
                    ll_share.setVisibility(View.VISIBLE);
                }
                break;
		    case R.id.ac_main_web_weixin22://微信分享点击事件
                // Shares the link to WeChat Moments.
                ShareForWeiXinSceneTimeline();
                break;
            case R.id.ac_main_web_qq22: //QQ空间分享
                ShareForQq();
                break;
            case R.id.ac_informationdetails_xinlang2: //新浪微博
                ShareForXinLangSceneTimeline();
                break;
            case R.id.ac_imain_web_share_delet2: //关闭分享 分享点击事件
                if (ll_share.getVisibility() == View.VISIBLE) {
                    ll_share.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void backloadUrl() {
        // Example: with urlList [A, B, C], one back pops C and loads B, the next pops B and loads
        // A, and the third finds a single entry and finishes the activity.
        if (urlList.size() > 1) {
            urlList.remove(urlList.size() - 1);
            progressWebView.loadUrl(urlList.get(urlList.size() - 1));
        } else {
            finish();
        }

    }
    /**
     * Thumbnail delivered by Glide; null until it loads and cleared in onDestroy.
     */
    private Bitmap shareBitmap=null;

    /*
   新浪分享
    */
    public void ShareForXinLangSceneTimeline(){
        WeiboMessage weiboMessage = new WeiboMessage();
        WebpageObject mediaObject = new WebpageObject();

        // A fresh GUID identifies each webpage object sent.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = titletext;
        mediaObject.description = "算命大咖APP 第一款周易软件";

        // 设置缩略图
        if (shareBitmap==null) {
            // The fallback thumbnail is decoded from a bundled drawable and recycled right after
            // it is handed to setThumbImage.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redto);

            mediaObject.setThumbImage(bitmap);
            if (!bitmap.isRecycled()){
                bitmap.recycle();
            }
        }else {
            mediaObject.setThumbImage(shareBitmap);
        }

        // Opening the shared item leads to shareUrl, which is the page address when no share link
        // was passed.
        mediaObject.actionUrl =shareUrl;
        mediaObject.defaultText = "Webpage 默认文案";


        weiboMessage.mediaObject = mediaObject;

        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(this, request);
    }

    /*
        微信保存缓存图片
         */
    public void ShareForWeiXinSceneTimeline2(String filename){

        // Dismisses the dialog shown by the share button whether or not the file is found.
        pd.dismiss();
        String sdpath= Environment.getExternalStorageDirectory().getAbsolutePath();
        // Rebuilds the path under the external storage root from filename with its first eight
        // characters removed; a filename shorter than eight characters would throw here.
        String filepath = sdpath + File.separator + "/"+filename.substring(8);
        File file=new File(filepath);
        if (file.exists()){
            Bitmap bmp = BitmapFactory.decodeFile(filepath);
            WXImageObject imgobj =new WXImageObject(bmp);//创建一个图片消息对象
            WXMediaMessage msg =new WXMediaMessage();//创建一个多媒体消息对象
            msg.mediaObject =imgobj;
            // The thumbnail is a 10 by 10 scaled copy, so the full bitmap is recycled only after
            // scaling has read it.
            Bitmap thumbBmp =Bitmap.createScaledBitmap(bmp, 10, 10, true);
            bmp.recycle();
            msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
            final SendMessageToWX.Req req =new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");//创建一个img消息体
            req.message = msg;
            // The timeline scene posts the image to Moments.
            req.scene =SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }else {
            // Reached when the rebuilt path has no file behind it.
            Toast.makeText(this,"图片生成失败，请重试",Toast.LENGTH_SHORT).show();
        }
    }

    /*
  微信朋友圈分享
   */
    public void ShareForWeiXinSceneTimeline(){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = titletext;
        msg.description = "";
        // Falls back to the launcher icon when the Glide thumbnail has not arrived.
        if (shareBitmap==null) {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            msg.thumbData = WXUtil.bmpToByteArray(thumb, true); // 设置缩略图
        }else {
            msg.thumbData = WXUtil.bmpToByteArray(shareBitmap, false); // 设置缩略图
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Example: buildTransaction("webpage") at 12345 ms gives webpage12345.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /* 微信好友分享
    */
    public void ShareForWeiXinSceneTimeline2(){
        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = titletext;
        msg.description = "";
       if (shareBitmap==null) {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            msg.thumbData = WXUtil.bmpToByteArray(thumb, true); // 设置缩略图
        }else {
            msg.thumbData = WXUtil.bmpToByteArray(shareBitmap, false); // 设置缩略图
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");

        req.message = msg;
        // The session scene sends to a chat, which is the only difference from
        // ShareForWeiXinSceneTimeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /*
    QQ空间分享
     */

    public void ShareForQq(){
        final Bundle params = new Bundle();
        ArrayList<String> imageUrls = new ArrayList<String>();
        // req_type 1 together with the title, targetUrl and imageUrl keys forms the parameter
        // bundle for the QQ SDK.
        params.putInt("req_type", 1);
        // 标题(必填)
        params.putString("title", titletext);
        // 内容地址
        params.putString("targetUrl", shareUrl);
        // 网络图片URL
        if (StringUtil.isNotBlank(imgUrl)) {
            params.putString("imageUrl", imgUrl);
        }else {
            // With a blank imgUrl an empty list is stored under the same key instead of a string.
            params.putStringArrayList("imageUrl", imageUrls);
        }
        // Posted to the SDK's main-thread handler; mTencent is checked again when the runnable
        // runs.
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {

                if (null != mTencent) {
                    // Qzone share; ShareForQq2 builds the same bundle but calls shareToQQ.
                    mTencent.shareToQzone(Main_Web_Activity2.this, params, qZoneShareListener);
                }
            }
        });
    }

    public void ShareForQq2(){
        final Bundle params = new Bundle();
        ArrayList<String> imageUrls = new ArrayList<String>();
        params.putInt("req_type", 1);
        // 标题(必填)
        params.putString("title", titletext);
        // 内容地址
        params.putString("targetUrl", shareUrl);
        // 网络图片URL
        if (StringUtil.isNotBlank(imgUrl)) {
            params.putString("imageUrl", imgUrl);
        }else {
            params.putStringArrayList("imageUrl", imageUrls);
        }
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {

                if (null != mTencent) {
                    // QQ friend share, reporting to the same listener as the Qzone share.
                    mTencent.shareToQQ(Main_Web_Activity2.this, params, qZoneShareListener);
                }
            }
        });
    }
    /**
     * Created in initView; both QQ share methods skip the call while it is null.
     */
    private Tencent mTencent = null;
    /**
     * Shared by both QQ share methods; results are only logged and never shown to the user.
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
     * On the sharing action, posts the current user's id to SHAREMASTERDETAILSCRE using
     * applyBeMasterModel.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("action.share.activity.sharing")){
                HashMap<String,String> params1 = new HashMap<String,String>();
                // Appending "" turns the user id into a String for the parameter map, whatever its
                // type.
                params1.put("userId",MasterApplication.context().getmUser().getUserId()+"");
                getNetPostData(Urls.SHAREMASTERDETAILSCRE, applyBeMasterModel, params1, true);
            }
        }
    };


   /*微信*/
    private String buildTransaction(final String type) {
        // Example: type "img" at 12345 ms gives img12345; a null type yields just the millisecond
        // count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Created and registered in initView, which must run before ShareForXinLangSceneTimeline uses
     * it.
     */
    private IWeiboShareAPI  mWeiboShareAPI = null;


}
