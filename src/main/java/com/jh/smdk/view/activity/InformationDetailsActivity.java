/*
 * Shows one article in a web view and lets the user comment on it, mark it as a favourite, copy
 * its link and share it to Weibo, WeChat or QQ. launch and launchx put the article data into the
 * intent extras, and initView reads them back from bundle, creates the share SDK clients, and
 * wires the web view and the comment input menu. Server calls go out through getNetPostData and
 * getNetGetData, and their parsed models come back to AcdoStuffWithResult, which updates the
 * comment counter or isCollection depending on the model class. Glide loads imgUrl into
 * shareBitmap in the background, and the WeChat shares turn that bitmap into thumbnail bytes once
 * and cache them in bitmapbytes.
 */
package com.jh.smdk.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.widget.EaseChatInputMenu;
import com.easemob.easeui.widget.EaseChatPrimaryMenu;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity4Typewriting;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ReplyCountUyils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.model.IsCollectionModel;
import com.jh.smdk.model.SaveCommentModel;
import com.jh.smdk.model.SaveInfoFavoriteModel;
import com.jh.smdk.view.widget.MyObject;
import com.jh.smdk.view.widget.ProgressWebView;
import com.jh.smdk.xlapi.AccessTokenKeeper;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Model.BaseModel;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 资讯详情
 */
public class InformationDetailsActivity extends BaseActivity4Typewriting implements IWeiboHandler.Response{
    /**
     * Article page; initView turns on JavaScript for it and exposes a MyObject to the page as
     * "myObj".
     */
    @ViewInject(R.id.ac_information_details_wv)
    private ProgressWebView wv;
    /**
     * Article address from the extras; initView loads it only when it is not blank, so an empty
     * value leaves the page empty.
     */
    private String weburl = "";
    /**
     * Comment box; OnChick shows it, and the back key hides it again.
     */
    @ViewInject(R.id.ac_informationdetails_input_menu)
    private EaseChatInputMenu inputMenu;
    /**
     * Comment count shown in tv_comments. It is raised locally after each successful comment save,
     * so the label updates without fetching the count again.
     */
    private int comments = 0;
    @ViewInject(R.id.ac_informationdetails_tab_comments_tv)
    private TextView tv_comments;
    /**
     * Used as the share title on every platform, as the Weibo text, and after "txt" in the
     * analytics weiboId.
     */
    private String title = "";
    /**
     * Becomes true when the server reports the article as collected or a favourite save succeeds.
     * Nothing here sets it back to false; while true, the favourite tab only shows a toast instead
     * of sending a request.
     */
    private boolean isCollection = false;
    /**
     * Link that every share points to, and the text copied to the clipboard.
     */
    private String ShareUrl = "";
    /**
     * Remote image URL; Glide loads it into shareBitmap, and the QQ shares pass it on as their
     * image URL.
     */
    private String imgUrl = "";
    /**
     * Share panel. The title-bar share button slides it in, and most share actions, the delete
     * button and the back key hide it.
     */
    @ViewInject(R.id.ac_informationdetails_share)
    private LinearLayout ll_share_tab;


    /**
     * QQ client created in initView; the posted share runnables check it for null before use.
     */
    private Tencent mTencent = null;
    /**
     * Stays null until Glide finishes loading imgUrl, so a share started before then falls back to
     * the launcher icon as its thumbnail.
     */
    private  Bitmap shareBitmap = null;
    /**
     * WeChat thumbnail bytes cached by whichever WeChat share first converts shareBitmap
     * successfully, then reused by both WeChat methods.
     */
    private   byte[] bitmapbytes = null;
    /**
     * Extra keys written by launch/launchx and read in initView; the image URL uses the literal
     * key "imgUrl" on both sides instead.
     */
    private static String URL = "url";
    private static String INFORID = "inforId";
    private static String COMMENTS = "comments";
    private static String TITLE = "title";
    private static String SHAREURL = "shareurl";
    /**
     * Article id; sent as infoId with comments, favourites and share history, and used in the
     * collection-check URL.
     */
    private long inforId;

    /**
     * Each model is passed to a network call as its result type, and AcdoStuffWithResult picks the
     * branch by the class of the object it gets back.
     */
    private SaveCommentModel mSaveCommentModel;
    private IsCollectionModel mIsCollectionModel;
    private SaveInfoFavoriteModel mSaveInfoFavoriteModel;

    private IWXAPI api;
    /**
     * inforId is a boxed Long, so putLong unboxes it, and a null argument throws
     * NullPointerException before the activity starts.
     */
    public static void launch(Context context , String url ,Long inforId,int comments,String title,String shareurl,String imgurl){
        Intent intent = new Intent(context , InformationDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(URL,url);
        bundle.putLong(INFORID,inforId);
        bundle.putInt(COMMENTS,comments);
        bundle.putString(TITLE,title);
        bundle.putString(SHAREURL,shareurl);
        bundle.putString("imgUrl",imgurl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Same extras as launch, but sets FLAG_ACTIVITY_NEW_TASK, which Android requires when the
     * context is not an Activity. setFlags replaces any flags already on the intent.
     */
    public static void launchx(Context context , String url ,Long inforId,int comments,String title,String shareurl,String imgurl){
        Intent intent = new Intent(context , InformationDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(URL,url);
        bundle.putLong(INFORID,inforId);
        bundle.putInt(COMMENTS,comments);
        bundle.putString(TITLE,title);
        bundle.putString(SHAREURL,shareurl);
        bundle.putString("imgUrl",imgurl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        // Keeps the soft keyboard closed when the page opens even though the layout contains the
        // input menu.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout.activity_informationdetails);
        // The Weibo API has to exist before handleWeiboResponse runs, because an intent that
        // carries a result from the Weibo client is handled right here.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

        //处理微博客户端返回的分享结果
        mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        //注册到新浪
        mWeiboShareAPI.registerApp();
        // Reused as the response type for every collection check and comment save; the favourite
        // model is instead made fresh on each click.
        mIsCollectionModel = new IsCollectionModel();
        mSaveCommentModel = new SaveCommentModel();

        // If no extras arrived, the fields keep their defaults ("" and 0): no page is loaded and
        // the comment label stays hidden.
        if(bundle != null){

            inforId = bundle.getLong(INFORID);
            weburl = bundle.getString(URL);
            comments = bundle.getInt(COMMENTS);
            title = bundle.getString(TITLE);
            ShareUrl = bundle.getString(SHAREURL);
            imgUrl = bundle.getString("imgUrl");
            TLog.log("weburl" + weburl+"inforId:" + inforId);

            Log.i("qwe",""+inforId+"---");

        }

        wv.getSettings().setJavaScriptEnabled(true);
        wv.addJavascriptInterface(new MyObject(this), "myObj");
        // The callback runs later, after the image loads; until then the share methods see
        // shareBitmap as null.
        Glide.with(this).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                shareBitmap = bitmap;
            }
        });
        // Voice input is hidden and the primary menu's isShow flag is cleared, so only text entry
        // is offered.
        inputMenu.init(null);
        ((EaseChatPrimaryMenu)inputMenu.getPrimaryMenu()).setModeVoiceGone();
        ((EaseChatPrimaryMenu)inputMenu.getPrimaryMenu()).isShow = false;
        // Only onSendMessage does anything: the other two callbacks ignore the event, and
        // onPressToSpeakBtnTouch always returns false.
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // A guest is sent to LoginAll instead. A blank comment gets a toast, and a real
                // comment is posted with infoId, userId, comment and clientModel; the reply comes
                // back as SaveCommentModel.
                if(MasterApplication.context().getmUser() != null){
                    if (StringUtil.isNotBlank(content)) {

                        Map<String ,String> map = new HashMap<String, String>();
                        map.put("infoId",inforId+"");
                        map.put("userId",""+MasterApplication.context().getmUser().getUserId());
                        map.put("comment",content);
                        map.put("clientModel", MasterApplication.phone_model);
                        getNetPostData(Urls.SAVECOMMENT, mSaveCommentModel , map, false );

                    }else {
                        ToastUtils.showToast(InformationDetailsActivity.this, "请输入内容！");
                    }
                }
                else {
                    LoginAll.launch(InformationDetailsActivity.this);
                }

            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }
        });
        if(StringUtil.isNotBlank(weburl)){
            wv.loadUrl(weburl);
        }
        // A count of 0 hides the label; a count of 3 shows "(3)".
        if(comments == 0){
            tv_comments.setVisibility(View.GONE);
        }else {
            tv_comments.setText("("+comments+")");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so after a login through LoginAll the favourite state is fetched
        // again. For user 7 and article 42 the URL ends with "/7/42".
        if(MasterApplication.context().getmUser() != null) {
            getNetGetData(Urls.ISINFORCOLLECTION + "/" + MasterApplication.context().getmUser().getUserId() + "/" + inforId, mIsCollectionModel, true);
        }
        //友盟统计SDK
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计SDK
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the web view's child views and drops the bitmap and byte references before
        // super.onDestroy.
        if(wv != null){
            wv.removeAllViews();
        }
        try {

            shareBitmap = null;


        }catch (Exception e){

        }
        bitmapbytes = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public void initData() {
    }
    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("资讯详情");
        // Only acts when the panel is hidden. The animation moves it from one full height of its
        // own below its spot (Y from 1.0 to 0.0 relative to self) into place over 500 ms.
        getTitleBar().setOnRightButtonClickListenerShare(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_share_tab.getVisibility() == View.GONE) {
                    ll_share_tab.setVisibility(View.VISIBLE);
                    AnimationSet animationShare = new AnimationSet(true);
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    translateAnimation.setDuration(500);
                    animationShare.addAnimation(translateAnimation);
                    ll_share_tab.startAnimation(animationShare);

                }
            }
        });
    }
    /**
     * Analytics record for the last share click, rebuilt on each click and sent only for a
     * logged-in user.
     */
    UMPlatformData platform;
    /**
     * xUtils binds every listed view id to this one handler, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.ac_informationdetails_tab_comments_ll,R.id.ac_informationdetails_show_into_menu,
            R.id.ac_informationdetails_tab_collection_ll,R.id.ac_informationdetails_xinlang,
            R.id.ac_informationdetails_qq, R.id.ac_informationdetails_qq2,R.id.ac_informationdetails_weixin,
            R.id.ac_informationdetails_weixin2,R.id.rl_cp_link,R.id.ac_informationdetails_share_delet})
    public void OnChick(View v){
        switch (v.getId()){
            case R.id.ac_informationdetails_tab_comments_ll:
                // The comment list needs a logged-in user; a guest goes to LoginAll.
                if(MasterApplication.context().getmUser() != null) {
                    CommentListActivity.launch(mContext,inforId);
                }else {
                    LoginAll.launch(mContext);
                }
                break;
            case R.id.ac_informationdetails_show_into_menu:
                // toggleSoftInput flips the keyboard's current state, so it is called only when
                // the menu goes from hidden to shown.
                if(inputMenu.getVisibility() == View.GONE) {
                    inputMenu.setVisibility(View.VISIBLE);
                    inputMenu.getEaseChatPrimaryMenu().getEditText().setFocusable(true);
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.ac_informationdetails_share_delet:
                if(ll_share_tab.getVisibility() == View.VISIBLE) {
                    ll_share_tab.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_cp_link:
                // Uses the android.content clipboard and copies ShareUrl as plain text, then
                // confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
                cmb.setText(ShareUrl);
                cmb.getText().toString();
                ToastUtils.showToast(this, "复制链接成功！");

                break;
            case R.id.ac_informationdetails_weixin:
                // This button calls the method that sends to WXSceneSession, a chat, and is logged
                // as WEIXIN_FRIENDS. The method itself hides the panel.
                ShareForWeiXinSceneTimeline2();
                if(MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.WEIXIN_FRIENDS,
                            "user_id" + MasterApplication.context().getmUser().getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);
                    platform.setWeiboId("txt" + title);
                    MobclickAgent.onSocialEvent(InformationDetailsActivity.this, platform);
                }
                break;
            case R.id.ac_informationdetails_weixin2:
                // This button sends to WXSceneTimeline and is logged as WEIXIN_CIRCLE. That method
                // leaves the panel open, so it is hidden here.
                ShareForWeiXinSceneTimeline();
                ll_share_tab.setVisibility(View.GONE);
                if(MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.WEIXIN_CIRCLE,
                            "user_id" + MasterApplication.context().getmUser().getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);
                    platform.setWeiboId("txt" + title);
                    MobclickAgent.onSocialEvent(InformationDetailsActivity.this, platform);
                }
                break;
            case R.id.ac_informationdetails_qq:
                // This button calls ShareForQq2, which uses shareToQQ, and is logged as
                // TENCENT_QQ.
                ShareForQq2();

                if(MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.TENCENT_QQ,
                            "user_id" + MasterApplication.context().getmUser().getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);
                    platform.setWeiboId("txt" + title);
                    MobclickAgent.onSocialEvent(InformationDetailsActivity.this, platform);
                }
                break;
            case R.id.ac_informationdetails_qq2:
                // This button calls ShareForQq, which uses shareToQzone, and is logged as
                // TENCENT_QZONE.
                ShareForQq();
                if(MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.TENCENT_QZONE,
                            "user_id" + MasterApplication.context().getmUser().getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);
                    platform.setWeiboId("txt" + title);
                    MobclickAgent.onSocialEvent(InformationDetailsActivity.this, platform);
                }
                break;
            case R.id.ac_informationdetails_xinlang:

                // Only the webpage flag is set, so the Weibo message carries just the link card
                // built by getWebpageObj.
                sendMessage(false,false,true,false,false,false);
                ll_share_tab.setVisibility(View.GONE);
                break;
            case R.id.ac_informationdetails_tab_collection_ll:
                // A request goes out only when the article is not yet collected and a user is
                // logged in. Success is handled in AcdoStuffWithResult, which sets isCollection.
                if(!isCollection){
                    if(MasterApplication.context().getmUser() != null) {
                        Map<String, String> datamap = new HashMap<String, String>();
                        datamap.put("infoId", "" + inforId);
                        datamap.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                        mSaveInfoFavoriteModel =  new SaveInfoFavoriteModel();
                        getNetPostData(Urls.SAVEINFOFAVORITE, mSaveInfoFavoriteModel, datamap);
                    }else {
                        LoginAll.launch(mContext);
                    }
                }else {
                    ToastUtils.showToast(mContext, "已收藏！");
                }
                break;
        }
    }

    /**
     * mShareType picks the Weibo path. SHARE_CLIENT needs the Weibo app installed, while
     * SHARE_ALL_IN_ONE sends with an auth info and a saved token.
     */
    public static final int SHARE_CLIENT = 1;
    public static final int SHARE_ALL_IN_ONE = 2;
    private int mShareType = SHARE_CLIENT;
    public static final String KEY_SHARE_TYPE = "key_share_type";


    private void sendMessage(boolean hasText, boolean hasImage, boolean hasWebpage,
                             boolean hasMusic, boolean hasVideo, boolean hasVoice) {

        // In client mode the installed Weibo app's supported API level decides the message form:
        // 10351 or higher sends a multi message, and 10350 sends a single one. Without a
        // supporting app only a toast appears.
        if (mShareType == SHARE_CLIENT) {
            if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
                int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
                if (supportApi >= 10351) {
                    sendMultiMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo, hasVoice);
                } else {
                    sendSingleMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo);
                }
            } else {
                Toast.makeText(this, R.string.weibosdk_demo_not_support_api_hint, Toast.LENGTH_SHORT).show();
            }
        } else if (mShareType == SHARE_ALL_IN_ONE) {
            sendMultiMessage(hasText, hasImage, hasWebpage, hasMusic, hasVideo, hasVoice);
        }
    }
    /**
     * Created in initView; also used by onNewIntent and by every Weibo send path.
     */
    private IWeiboShareAPI mWeiboShareAPI = null;
    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * 可同时分享文本、图片以及网页。
     * @param hasText    分享的内容是否有文本
     * @param hasImage   分享的内容是否有图片
     * @param hasWebpage 分享的内容是否有网页
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage, boolean hasWebpage,
                                  boolean hasMusic, boolean hasVideo, boolean hasVoice) {

        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // Each flag fills its own slot in the multi message, so text, image and webpage can all be
        // sent at once.
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }

        if (hasImage) {
            weiboMessage.imageObject = getImageObj();
        }
        if (hasWebpage) {
            weiboMessage.mediaObject = getWebpageObj();
        }

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        // The transaction is the current time in milliseconds as a string.
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        if (mShareType == SHARE_CLIENT) {
            mWeiboShareAPI.sendRequest(this, request);
        } else if (mShareType == SHARE_ALL_IN_ONE) {
            AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            // With no saved token an empty string is sent, and the SDK runs authorization.
            // onComplete then saves the new token through AccessTokenKeeper for later sends.
            Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
            String token = "";
            if (accessToken != null) {
                token = accessToken.getToken();
            }
            mWeiboShareAPI.sendRequest(this, request, authInfo, token, new WeiboAuthListener() {

                @Override
                public void onWeiboException(WeiboException arg0) {
                }

                @Override
                public void onComplete(Bundle bundle) {
                    Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                    AccessTokenKeeper.writeAccessToken(getApplicationContext(), newToken);
                    Toast.makeText(getApplicationContext(),
                            "onAuthorizeComplete token = " + newToken.getToken(),
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * 第三方应用发送单条消息到微博，唤起微博分享界面。
     * 用于不支持同时分享多条消息的微博客户端，只发送最后设置的一种内容。
     * @param hasText    分享的内容是否有文本
     * @param hasImage   分享的内容是否有图片
     * @param hasWebpage 分享的内容是否有网页
     */
    private void sendSingleMessage(boolean hasText, boolean hasImage, boolean hasWebpage,
                                   boolean hasMusic, boolean hasVideo) {

        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        // All three branches write the same mediaObject field, so with hasText and hasWebpage both
        // true, the webpage object is the one sent.
        if (hasText) {
            weiboMessage.mediaObject = getTextObj();
        }
        if (hasImage) {
            weiboMessage.mediaObject = getImageObj();
        }
        if (hasWebpage) {
            weiboMessage.mediaObject = getWebpageObj();
        }

        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(this, request);
    }

    /**
     * 创建文本消息对象。
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // The text is just the article title.
        textObject.text = title;
        return textObject;
    }

    /**
     * 创建图片消息对象。
     * @return 图片消息对象。
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        // Always uses the bundled launcher icon, never the loaded shareBitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        // identify is assigned twice, and the later line leaves it as a random UUID string.
        mediaObject.identify = Utility.generateGUID();
        // The thumbnail comes from the bundled share icon, not from shareBitmap.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_fenxiang);
        mediaObject.setThumbImage(thumb);
        mediaObject.title = title;
        mediaObject.actionUrl = ShareUrl;
        mediaObject.description = "";
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    /**
     * Builds a one-card Weibo message directly, with no check of the client's API level. It
     * prefers the loaded shareBitmap as the thumbnail and falls back to the launcher icon, then
     * hides the panel.
     */
    public void ShareForXinLangSceneTimeline() {
        WeiboMultiMessage weiboMessage1 = new WeiboMultiMessage();
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = "";
        if (shareBitmap == null) {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            mediaObject.setThumbImage(thumb);
            if (!thumb.isRecycled()) {
                thumb.recycle();
            }
        } else {
            mediaObject.setThumbImage(shareBitmap);
        }
        mediaObject.actionUrl = ShareUrl;
        mediaObject.defaultText = "Webpage 默认文案";
        weiboMessage1.mediaObject = mediaObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage1;
        // 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(this, request);
        ll_share_tab.setVisibility(View.GONE);
    }

    /**
     * When the Weibo client returns to this activity while it is already running, the result
     * arrives as a new intent; handleWeiboResponse passes it on to onResponse.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }


    /**
     * Shares the article as a web page to WeChat's timeline. The thumbnail comes from cached
     * bytes, or from shareBitmap converted and cached, or from the launcher icon.
     */
    public void ShareForWeiXinSceneTimeline() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = ShareUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = "";
        if(bitmapbytes == null){
            // A failed conversion is swallowed, for example while shareBitmap is still null. The
            // fallback icon bytes are not cached, so the next share tries shareBitmap again.
            try {
                bitmapbytes = WXUtil.bmpToByteArray(shareBitmap, false);
            }catch (Exception e){

            }

            if(bitmapbytes == null){
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
            }else {
                msg.thumbData = bitmapbytes;
            }

        }else {
            msg.thumbData = bitmapbytes;
        }
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // For example "webpage" followed by the current millisecond count.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
        // Stores the article id on the application object once the request is handed to WeChat.
        MasterApplication.context().setInforId(""+inforId);
    }

    /**
     * Same message as the timeline method, but sent to WXSceneSession. It also shows the points
     * toast before sending, whatever the outcome, and hides the panel.
     */
    public void ShareForWeiXinSceneTimeline2() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = ShareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = "";

        if(bitmapbytes == null){
            try {
                bitmapbytes = WXUtil.bmpToByteArray(shareBitmap, false);
            }catch (Exception e){

            }

            if(bitmapbytes == null){
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
            }else {
                msg.thumbData = bitmapbytes;
            }

        }else {
            msg.thumbData = bitmapbytes;
        }
        ReplyCountUyils.showToast(this,"转发 +10积分 +5活跃度", 3);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        MasterApplication.context().setInforId(""+inforId);
        ll_share_tab.setVisibility(View.GONE);
    }

    /**
     * Shares to Qzone with req_type 1. The image goes in as a string list, which is empty when
     * imgUrl is blank.
     */
    public void ShareForQq() {
        final Bundle params = new Bundle();
        ArrayList<String> imageUrls = new ArrayList<String>();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("targetUrl", ShareUrl);
        if(StringUtil.isNotBlank(imgUrl)){
            imageUrls.add(imgUrl);
        }
        params.putStringArrayList("imageUrl", imageUrls);
        // The SDK call is posted to the main thread. The points toast follows the call right away,
        // before any result is known.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQzone(InformationDetailsActivity.this, params, qZoneShareListener);
                    ReplyCountUyils.showToast(InformationDetailsActivity.this,"转发 +10积分 +5活跃度", 3);
                }
            }
        });

        ll_share_tab.setVisibility(View.GONE);
    }

    /**
     * Shares to QQ with req_type 1. The image goes in as a single string, added only when imgUrl
     * is not blank.
     */
    public void ShareForQq2() {
        final Bundle params = new Bundle();
        ArrayList<String> imageUrls = new ArrayList<String>();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("targetUrl", ShareUrl);
        if(StringUtil.isNotBlank(imgUrl)){
            params.putString("imageUrl", imgUrl);
        }

        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    // Reuses qZoneShareListener, so a completed QQ share also records history with
                    // shareType "1".
                    mTencent.shareToQQ(InformationDetailsActivity.this, params, qZoneShareListener);
                    ReplyCountUyils.showToast(InformationDetailsActivity.this, "转发 +10积分 +5活跃度", 3);
                }
            }
        });

        ll_share_tab.setVisibility(View.GONE);
    }

    /**
     * Shared by both QQ shares and by onActivityResult. Cancels and errors are only logged.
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

            // Only a logged-in user's share is recorded on the server; the reply is parsed into a
            // plain BaseModel.
            if(MasterApplication.context().getmUser() != null) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("infoId", inforId + "");
                map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                map.put("shareType", "1");
                getNetPostData(Urls.SAVESHAREHISTORY, new BaseModel(), map, false);
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        TLog.log("onActivityResult----onActivityResult");

        if(mTencent != null){
            // Hands the QQ SDK's returned result to qZoneShareListener, which is how onComplete
            // gets called after a share. Request code 257 is only logged.
            Tencent.onActivityResultData(requestCode, resultCode, data, qZoneShareListener);
        }
        switch (requestCode) {
            case 257:
                TLog.log("InformationDetailsActivity----onActivityResult");
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private String buildTransaction(final String type) {
        // A null type gives just the millisecond count; "webpage" gives "webpage" plus that count.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void AcdoStuffWithResult(Object object) {
        // A result of 0 means success. The counter goes up and the label is shown even if it was
        // hidden, so 0 becomes "(1)". A broadcast with action "action.refreshview" then goes to
        // any registered receivers.
        if(object instanceof SaveCommentModel){
            mSaveCommentModel = (SaveCommentModel) object;
            if(mSaveCommentModel.getResult() == 0){
                ReplyCountUyils.showToast(this, "回复 +10积分 +5活跃度", 2);
                comments++;
                tv_comments.setText("(" + comments + ")");
                tv_comments.setVisibility(View.VISIBLE);
                Intent intent = new Intent();
                intent.setAction("action.refreshview");
                sendBroadcast(intent);
            }

        }
        // The check only ever sets isCollection to true. A "not collected" answer leaves the
        // current value as it is.
        if(object instanceof IsCollectionModel){
            mIsCollectionModel = (IsCollectionModel) object;
            if(mIsCollectionModel.getData().isHaveCollected()){
                isCollection = true;
            }
        }else if (object instanceof SaveInfoFavoriteModel) {
             mSaveInfoFavoriteModel = (SaveInfoFavoriteModel) object;
            // A result of 0 confirms the favourite, shows a toast and blocks further favourite
            // requests.
            if (mSaveInfoFavoriteModel.getResult() == 0) {
                ToastUtils.showToast(mContext,"收藏成功！");
                isCollection = true;
            }
        }
    }

    /**
     * Failed requests get no handling here, so the user sees no message.
     */
    @Override
    public void AcdoError(String error, Object object) {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here, not auto-repeats. The press closes the share
        // panel first, then the input menu, and finishes the activity only when neither is open;
        // it always returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (ll_share_tab.getVisibility() == View.VISIBLE) {
                ll_share_tab.setVisibility(View.GONE);
            }else if(inputMenu.getVisibility() == View.VISIBLE){
                  // With the emoji panel open, the activity finishes and the input menu is hidden
                  // as well.
                  if(inputMenu.getEmojiconMenu().getVisibility() == View.VISIBLE){
                      finish();
                  }
                inputMenu.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Weibo results are only logged. Unlike QQ, no share history is sent and no message is shown
     * to the user.
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        // 0 成功，1 取消，2 失败
        switch (baseResp.errCode) {
            case 0:
                Log.i("qwe", "-ok-");
                break;
            case 1:
                Log.i("qwe", "-cancel-");
                break;
            case 2:
                Log.i("qwe", "-fail-");
                break;
        }
    }
}
