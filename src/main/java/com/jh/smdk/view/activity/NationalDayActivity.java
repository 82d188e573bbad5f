/*
 * Hosts a promotional page where users pick one of six free charms, share a charm image or link to
 * WeChat, QQ, Qzone or Sina Weibo, and submit a name, phone and address to claim a charm. initView
 * sets up the layout, the share SDK clients, the web view settings and a spinner whose choice
 * lands in good_uck, and onResume loads the activity page. Share buttons open SongfuActivity1 with
 * the current info number and then send an image or link, and the image is read from external
 * storage under a name built from info. A share broadcast reveals the claim form, and the claim is
 * posted through getNetPostData. AcdoStuffWithResult hides the form and confirms the charm once a
 * ChangPasswordModel comes back.
 */
package com.jh.smdk.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ReplyCountUyils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.model.ChangPasswordModel;
import com.jh.smdk.model.SaveInfoFavoriteModel;
import com.jh.smdk.view.widget.MyRadioGroup;
import com.jh.smdk.view.widget.ProgressWebView;
import com.jh.smdk.view.widget.RoundImageView;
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
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 国庆 免费赠符
 */
public class NationalDayActivity extends BaseActivity {
    /**
     * Claim form inputs; their text is copied into name, phone and address when the receive button
     * is pressed.
     */
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.et_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_address)
    private EditText et_address;
    /**
     * Last submitted claim values; the share broadcast receiver reuses them to resend the claim,
     * so they must stay set between the button press and the broadcast.
     */
    private String name, phone, address;
    @ViewInject(R.id.ac_informationdetails_tab_comments_tv)
    private TextView tv_comments;
    /**
     * Share button bar; shown by the title bar's share button and hidden by its delete button or
     * by Back.
     */
    @ViewInject(R.id.ac_informationdetails_share11)
    private LinearLayout ll_share_tab;
    ProgressDialog dialog = null;
    @ViewInject(R.id.ac_information_details_wv)
    private ProgressWebView wv;

    /**
     * Page loaded into the web view on every onResume.
     */
    private String weburl = "http://play.charm-share.example/guoqinghuodong/index.html";

    private int comments = 0;

    /**
     * Used here only as the analytics id suffix for Weibo shares, after the "txt" prefix.
     */
    private String title = "zengfu";
    private static String INFORID = "inforId";
    private static String COMMENTS = "comments";
    private static String TITLE = "title";
    private boolean isCollection = false;
    /**
     * Set when a logged-in user submits the claim form and cleared by the WeChat friend share;
     * while it is set, each share broadcast resubmits the claim.
     */
    private boolean isCollectionn;
    private static String SHAREURL = "shareurl";

    /**
     * Link target, title and image URL used by the QQ, Qzone and Weibo shares; the WeChat shares
     * send a local image instead.
     */
    private String Shareurl = "http://play.charm-share.example/guoqinghuodong/share.html";
    private String ShareTitle = "招桃花、保平安、发大财，道家符咒免费领！";
    /**
     * Selected charm number, 1 to 6, shared by the share popup's radio group, the claim-form
     * mapping and every share path: it is passed to SongfuActivity1 and names the image file as
     * info followed by test.png.
     */
    private int info = 1;
    private String ShareImgurl = "http://play.charm-share.example/guoqinghuodong/guoqingzengfu.png";
    private Tencent mTencent = null;
    /**
     * Counts share broadcasts; incremented in the receiver.
     */
    private int count = 0;
    private byte[] bitmapbytes = null;
    private IWeiboShareAPI mWeiboShareAPI = null;

    private Bitmap bitmap;

    private long inforId;

    private SaveInfoFavoriteModel mSaveInfoFavoriteModel;
    private ArrayAdapter<String> arr_adapter;
    private List<String> data_list;

    /**
     * Charm name chosen in the spinner, starting as 桃花符; the claim handler maps it to type and
     * info, and the success toast repeats it.
     */
    private String good_uck;
    /**
     * Charm code 1 to 6 sent as the type field of the claim request.
     */
    private int type;
    /**
     * Model passed to getNetPostData for the claim request; replaced by the returned object on
     * success.
     */
    private ChangPasswordModel changPasswordModel;

    private IWXAPI api;

    /**
     * Reused for each analytics social event and replaced on every share.
     */
    UMPlatformData platform;

    TextView tvSongfu;
    ImageView ivSongfu;
    RoundImageView songfuTouxiang;

    /**
     * Kept in a field so onActivityResult can dismiss the share popup after SongfuActivity1
     * returns.
     */
    private PopupWindow popWindowForShare;

    /**
     * Claim form container; stays hidden until a share broadcast arrives and is hidden again after
     * a successful claim or by Back.
     */
    @ViewInject(R.id.ll_receive)
    private LinearLayout ll_receive;

    @ViewInject(R.id.spinner2)
    private Spinner spinner;


    /**
     * Starts this screen with no extras; the activity reads nothing from its Intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NationalDayActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_informationdetails_day_activity);
        // Creates the cookie sync manager and then drops all web view cookies, so the activity
        // page starts without stored cookies.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();

        // The receiver registered here is unregistered in onDestroy, and the two must stay paired
        // because unregistering a receiver that was never registered throws.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.share.activity.sharing");
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);

        // Creates the WeChat, QQ and Weibo clients used by the share methods; the Weibo client is
        // also registered with its app key.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this
                .getApplicationContext());
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        changPasswordModel=new ChangPasswordModel();
        // JavaScript, DOM storage and automatic window opening are enabled so the activity page
        // can run its scripts in the web view.
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        good_uck = "桃花符";

        // Spinner choices; their text must match the strings tested in the claim handler, since
        // any name that matches none of them falls through to type 6.
        data_list = new ArrayList<String>();
        data_list.add("2017太岁符");
        data_list.add("五路财运符");
        data_list.add("平安符");
        data_list.add("桃花符");
        data_list.add("汽车安全符");
        data_list.add("文昌符");

        arr_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, data_list);
        arr_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arr_adapter);
        // Keeps good_uck in step with the spinner; when nothing is selected, the previous value
        // stays.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                good_uck = data_list.get(position)
                        .toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Loads url only when the web view exists and otherwise does nothing.
     */
    public void loadUrl(String url) {
        if (wv != null) {
            wv.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The client is replaced and the page reloaded on each resume, so returning from a share
        // or from SongfuActivity1 reloads the page; setting a WebViewClient also keeps link
        // navigation inside this web view.
        if (wv != null) {
            // Only logs whether the web view reports itself clickable.
            if (wv.isClickable()) {
                TLog.error("xxxx   no");
            } else {
                TLog.error("xxxx   yes");
            }
            wv.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                }

            });
            loadUrl(weburl);
        }
        // Paired with MobclickAgent.onPause so the analytics session covers the time this screen
        // is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Child views are removed before destroy so the web view is torn down empty; the receiver
        // is then unregistered to match its registration in initView.
        if (wv != null) {
            wv.removeAllViews();
            wv.destroy();
        }
        unregisterReceiver(mRefreshBroadcastReceiver);
        System.gc();
        super.onDestroy();

    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("六种符咒免费领");
        // The share button only opens the share bar, so pressing it while the bar is open changes
        // nothing.
        getTitleBar().setOnRightButtonClickListenerShare(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_share_tab.getVisibility() == View.GONE) {
                    ll_share_tab.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows the popup_lingfu layout as a full-width, 700-pixel-high window anchored to the bottom
     * centre of the content view; nothing inside the popup is wired up here.
     */
    private void showPopwindow(){
        View parent = ((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.popup_lingfu, null);
        int widths = this.getResources().getDisplayMetrics().widthPixels;
        final PopupWindow popWindow = new PopupWindow(popView, widths, 700);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable and outside-touchable with a background drawable, so a tap outside the popup
        // or Back closes it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds the charm-picker share popup: the radio group writes the choice into info, and the
     * button opens SongfuActivity1 for a result with request code 0, which onActivityResult
     * handles.
     */
    private void showFenxiangPopwindow() {
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.popup_lingfu_fenxiang, null);
        MyRadioGroup rg=(MyRadioGroup)popView.findViewById(R.id.rg_lingfu);
        RadioButton button1=(RadioButton)popView.findViewById(R.id.rb_caiyun);
        RadioButton button2=(RadioButton)popView.findViewById(R.id.rb_hushen);
        RadioButton button3=(RadioButton)popView.findViewById(R.id.rb_qiche);
        RadioButton button4=(RadioButton)popView.findViewById(R.id.rb_taisui);
        RadioButton button5=(RadioButton)popView.findViewById(R.id.rb_taohua);
        RadioButton button6=(RadioButton)popView.findViewById(R.id.rb_wenchang);
        Button bt=(Button)popView.findViewById(R.id.bt_lingfu_fenxiang);

        // Maps each radio button to the info numbers used elsewhere: caiyun 1, hushen 2, qiche 3,
        // taisui 4, taohua 5, wenchang 6. Any other id leaves info unchanged, and if the user
        // never taps a button, info keeps its previous value.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_caiyun:
                        info=1;
                        break;
                    case R.id.rb_hushen:
                        info=2;
                        break;
                    case R.id.rb_qiche:
                        info=3;
                        break;
                    case R.id.rb_taisui:
                        info=4;
                        break;
                    case R.id.rb_taohua:
                        info=5;
                        break;
                    case R.id.rb_wenchang:
                        info=6;
                        break;
                }
            }
        })
        ;
        // Full screen width and 1050 pixels high, centred over the content view.
        int widths = this.getResources().getDisplayMetrics().widthPixels;
        popWindowForShare = new PopupWindow(popView,widths, 1050);
        popWindowForShare.setAnimationStyle(R.style.AnimBottom);
        popWindowForShare.setFocusable(true);
        popWindowForShare.setOutsideTouchable(true);
        popWindowForShare.setBackgroundDrawable(new BitmapDrawable());
        popWindowForShare.showAtLocation(parent, Gravity.CENTER, 0, 0);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 ties this launch to the branch in onActivityResult that shares to
                // WeChat Moments and dismisses this popup.
                Intent intent = new Intent(NationalDayActivity.this,SongfuActivity1.class);
                intent.putExtra("info",info);
                startActivityForResult(intent,0);
            }
        });
    }

    /**
     * Every share button first opens SongfuActivity1 with info and then sends the share. The
     * exception is the WeChat Moments button, which shares directly when the image file already
     * exists and otherwise only opens SongfuActivity1. A logged-in user is then reported to the
     * analytics social event for the matching platform.
     */
    @OnClick({R.id.ac_informationdetails_weixin, R.id.ac_informationdetails_share_delet,
            R.id.ac_informationdetails_xinlang, R.id.ac_informationdetails_qq,
            R.id.ac_informationdetails_qq2, R.id.ac_informationdetails_weixin2
    ,R.id.ll_share,R.id.bt_ok_receive})
    public void OnChick(View v) {
        switch (v.getId()) {
            case R.id.ac_informationdetails_weixin:
                Intent intent = new Intent(NationalDayActivity.this,SongfuActivity1.class);
                intent.putExtra("info",info);
                startActivity(intent);
                ShareForWeiXinSceneTimeline2();
                // The analytics event is sent only for a logged-in user; its id is "user_id" plus
                // the user id, and the Weibo id field carries "video" plus the share title.
                if (MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.WEIXIN_FRIENDS,
                            "user_id"
                                    + MasterApplication.context().getmUser()
                                    .getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);
                    platform.setWeiboId("video"
                            + ShareTitle);
                    MobclickAgent.onSocialEvent(this, platform);

                }

                break;
            case R.id.ac_informationdetails_weixin2:
                // With info 3 the path is the external storage root, the separator, a slash, then
                // 3test.png; the same expression is rebuilt in every share method, so a change to
                // the name must be made in all of them.
                String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String filepath = sdpath + File.separator  + "/"+info+"test.png";
                File file = new File(filepath);
                if(file.exists()){
                    ShareForWeiXinSceneTimeline();
                }else {
                    Intent intent2= new Intent(NationalDayActivity.this,SongfuActivity1.class);
                    intent2.putExtra("info",info);
                    startActivity(intent2);
                }

                if (MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.WEIXIN_CIRCLE,
                            "user_id"
                                    + MasterApplication.context().getmUser()
                                    .getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);
                    platform.setWeiboId("video"
                            + ShareTitle);
                    MobclickAgent.onSocialEvent(this, platform);
                }
                break;
            case R.id.ac_informationdetails_qq:
                Intent intent3 = new Intent(NationalDayActivity.this,SongfuActivity1.class);
                intent3.putExtra("info",info);
                startActivity(intent3);
                ShareForQq2();
                if (MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.TENCENT_QQ,
                            "user_id"
                                    + MasterApplication.context().getmUser()
                                    .getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);
                    platform.setWeiboId("video"
                            + ShareTitle);
                    MobclickAgent.onSocialEvent(this, platform);
                }
                break;
            case R.id.ac_informationdetails_qq2:
                Intent intent4 = new Intent(NationalDayActivity.this,SongfuActivity1.class);
                intent4.putExtra("info",info);
                startActivity(intent4);
                ShareForQq();
                if (MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.TENCENT_QZONE,
                            "user_id"
                                    + MasterApplication.context().getmUser()
                                    .getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);
                    platform.setWeiboId("video"
                            + ShareTitle);
                    MobclickAgent.onSocialEvent(this, platform);
                }
                break;
            case R.id.ac_informationdetails_xinlang:
                Intent intent5= new Intent(NationalDayActivity.this,SongfuActivity1.class);
                intent5.putExtra("info",info);
                startActivity(intent5);
                ShareForXinLangSceneTimeline();
                if (MasterApplication.context().getmUser() != null) {
                    platform = new UMPlatformData(UMPlatformData.UMedia.SINA_WEIBO,
                            "user_id"
                                    + MasterApplication.context().getmUser()
                                    .getUserId());
                    platform.setGender(UMPlatformData.GENDER.MALE);
                    // Weibo shares record "txt" plus title, instead of the share title used by the
                    // other platforms.
                    platform.setWeiboId("txt"
                            + title);
                    MobclickAgent.onSocialEvent(this, platform);
                }
                break;
            case R.id.ac_informationdetails_share_delet:
                if (ll_share_tab.getVisibility() == View.VISIBLE) {
                    ll_share_tab.setVisibility(View.GONE);
                }
                break;
            // Opens the charm-picker popup built in showFenxiangPopwindow.
            case R.id.ll_share:
                showFenxiangPopwindow();
                break;
            case R.id.bt_ok_receive:
                // Fields are checked in the order name, phone, address; the first empty one gets
                // focus and an error message, and the method returns without sending.
                name=et_name.getText().toString();
                phone=et_phone.getText().toString();
                address=et_address.getText().toString();
                if (StringUtil.isEmpty(name)) {
                    et_name.requestFocus();
                    et_name.setError(getString(R.string.register_input_name));
                    return;
                }
                if (StringUtil.isEmpty(phone)) {
                    et_phone.requestFocus();
                    et_phone.setError(getString(R.string.login_user_name_hint));
                    return;
                }
                if (StringUtil.isEmpty(address)) {
                    et_address.requestFocus();
                    et_address.setError(getString(R.string.register_input_address));
                    return;
                }
                // Worked mapping: 五路财运符 gives type 2 and info 1, and 平安符 gives type 3 and info 2.
                // Type follows the spinner order while info follows the radio-button numbering,
                // and any other name, such as 文昌符, lands in the final branch with 6 and 6.
                if(good_uck.equals("2017太岁符")){
                    type=1;
                    info=4;
                }else if(good_uck.equals("五路财运符")){
                    type=2;
                    info=1;
                }else if(good_uck.equals("平安符")){
                    type=3;
                    info=2;
                }else  if(good_uck.equals("桃花符")){
                    type=4;
                    info=5;
                }else  if(good_uck.equals("汽车安全符")){
                    type=5;
                    info=3;
                }else {
                    type=6;
                    info=6;
                }
                // Without a logged-in user nothing is sent, but type and info have already been
                // updated by the mapping above.
                if (MasterApplication.context().getmUser() == null) {
                    break;
                }
                // Marks the claim as submitted so later share broadcasts send it again with the
                // stored values.
                isCollectionn=true;
                HashMap<String, String> params1 = new HashMap<String, String>();
                params1.put("memberid", MasterApplication.context().getmUser().getUserId() + "");
                params1.put("username", name);//姓名
                params1.put("address", address);
                params1.put("mobile", phone);
                params1.put("type", type + "");
                // A ChangPasswordModel result is handled in AcdoStuffWithResult, which hides the
                // form and confirms the charm.
                getNetPostData(Urls.SAVEADDCHARM, changPasswordModel, params1, true);
                break;
            default:
                break;
        }
    }

    /**
     * 图文信息 分享到 新浪微博
     */
    public void ShareForXinLangSceneTimeline() {
        // Shares a web link card to Weibo with the share title and URL, using the local charm
        // image for info as the thumbnail; the bitmap is recycled only after sendRequest returns.
        WeiboMessage weiboMessage = new WeiboMessage();
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = ShareTitle;
        mediaObject.description = "算命大咖免费赠符了";
        String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filepath = sdpath + File.separator + "/" + info + "test.png";
        // decodeFile returns null when the file is missing or unreadable, and that value is passed
        // on as the thumbnail.
        Bitmap bmp = BitmapFactory.decodeFile(filepath);
        mediaObject.setThumbImage(bmp);
        mediaObject.actionUrl = Shareurl;
        mediaObject.defaultText = "Webpage 默认文案";
        weiboMessage.mediaObject = mediaObject;
        // 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(this, request);
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle(); // 回收图片所占的内存
        }
    }

    /**
     * 分享图片到 微信朋友圈
     */
    public void ShareForWeiXinSceneTimeline() {
        // Sends the full charm image for info to WeChat Moments; if the file is missing, only a
        // toast is shown.
        String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filepath = sdpath + File.separator  + "/"+info+"test.png";
        File file = new File(filepath);
        if(file.exists()){
            Bitmap bmp = BitmapFactory.decodeFile(filepath);
            WXImageObject imgobj = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgobj;
            // The 10 by 10 thumbnail is scaled from bmp's pixels, so it must be created before bmp
            // is recycled.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 10, 10, true);
            bmp.recycle();
            msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");// transaction字段用于唯一标识一个请求
            req.message = msg;
            // WXSceneTimeline posts to Moments, while ShareForWeiXinSceneTimeline2 uses
            // WXSceneSession to send to a chat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }else {
            Toast.makeText(this,"图片生成失败，请重试",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享图片给 微信好友
     */
    public void ShareForWeiXinSceneTimeline2() {
        // Clears the claim flag so later share broadcasts stop resending the claim.
        isCollectionn=false;
        String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String filepath = sdpath + File.separator  + "/"+info+"test.png";
        // Unlike the Moments method, this tests the decoded bitmap rather than whether the file
        // exists, so an unreadable file also ends in the toast.
        Bitmap bmp = BitmapFactory.decodeFile(filepath);
        if (bmp == null) {
            Toast.makeText(this,"图片生成失败，请重试",Toast.LENGTH_SHORT).show();
            return;
        }
        WXImageObject imgobj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgobj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 10, 10, true);
        bmp.recycle();
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");// transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 分享到 qq 空间
     */
    public void ShareForQq() {
        // Qzone takes the image as a list of URLs; the else branch applies only when ShareImgurl
        // is blank, which its initial value is not.
        final Bundle params = new Bundle();
        final ArrayList<String> imageUrls = new ArrayList<String>();
        if (StringUtil.isNotBlank(ShareImgurl)) {
            imageUrls.add(ShareImgurl);
        } else {
            imageUrls.add("http://play.charm-share.example/guoqinghuodong/guoqingzengfu.png");
        }
        params.putInt("req_type", 1);
        params.putString("title", ShareTitle);
        params.putString("targetUrl", Shareurl);
        params.putStringArrayList("imageUrl", imageUrls);
        // The SDK call is posted to the QQ SDK's main-thread handler, and the null check skips the
        // share when no client was created.
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (mTencent != null) {
                    mTencent.shareToQzone(NationalDayActivity.this, params, qZoneShareListener);
                }
            }
        });
        // The points toast is shown as soon as the share is posted, before any outcome reaches
        // qZoneShareListener.
        ReplyCountUyils.showToast(this, "转发 +10积分 +5活跃度", 3);
    }

    /**
     * 分享到 qq
     */
    public void ShareForQq2() {
        // Plain QQ takes a single image URL string under imageUrl, while the blank fallback puts a
        // list under the same key.
        final Bundle params = new Bundle();
        if (StringUtil.isNotBlank(ShareImgurl)) {
            params.putString("imageUrl", ShareImgurl);
        } else {
            final ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add("http://play.charm-share.example/guoqinghuodong/guoqingzengfu.png");
            params.putStringArrayList("imageUrl", imageUrls);
        }
        params.putInt("req_type", 1);
        params.putString("title", ShareTitle);
        params.putString("targetUrl", Shareurl);
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (mTencent != null) {
                    mTencent.shareToQQ(NationalDayActivity.this, params, qZoneShareListener);
                }
            }
        });
        ReplyCountUyils.showToast(this, "转发 +10积分 +5活跃度", 3);
    }

    /**
     * Shared by both QQ share methods and by onActivityResult; it only logs cancel, error and
     * completion.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TLog.log("onActivityResult----onActivityResult");
        // Forwards every result to the QQ SDK first, so shares that return through this activity
        // reach qZoneShareListener, and then handles this screen's own request codes.
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    qZoneShareListener);
        }
        switch (requestCode) {
            // Request 0 is the SongfuActivity1 launch from the share popup. resultCode 0 equals
            // RESULT_CANCELED, which a plain finish or Back produces, so returning that way shares
            // the image for the current info to Moments and closes the popup.
            case 0:
                if (resultCode == 0) {
                    ShareForWeiXinSceneTimeline();
                    popWindowForShare.dismiss();
                }
                break;
            // Code 257 is only logged.
            case 257:
                TLog.log("InformationDetailsActivity----onActivityResult");
                break;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // 收到分享广播后显示领取表单，已填写领取信息时再次提交
    @SuppressWarnings("deprecation")
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Only the share action is handled. The resend reads the logged-in user again and
            // relies on isCollectionn being set only after the login check in the claim handler.
            if (intent.getAction().equals("action.share.activity.sharing")) {
                count++;
                ll_receive.setVisibility(View.VISIBLE);
                if (isCollectionn) {
                    HashMap<String, String> params1 = new HashMap<String, String>();
                    params1.put("memberid", MasterApplication.context().getmUser().getUserId() + "");
                    params1.put("username", name);//姓名
                    params1.put("address", address);
                    params1.put("mobile", phone);
                    params1.put("type", type + "");
                    getNetPostData(Urls.SAVEADDCHARM, changPasswordModel,params1, true);
                }
            }
        }
    };

    /**
     * 用于区分不同的请求，只要每次请求都是唯一就可以了。
     */
    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to type, so "img" becomes img followed by the
        // millisecond count; a null type yields just the number.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // On a claim result the form is hidden, and the toast names good_uck as it stands when the
        // reply arrives.
        if (ob instanceof ChangPasswordModel) {
            changPasswordModel=(ChangPasswordModel) ob;
            if (ll_receive.getVisibility()==View.VISIBLE) {
                ll_receive.setVisibility(View.GONE);
            }
            ToastUtils.showToast(this, "成功领取 " + good_uck);
        }
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the share bar first, then the claim form, and finishes the activity only
        // when both are hidden; repeats from a held key go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getRepeatCount() == 0) {
            if (ll_share_tab.getVisibility() == View.VISIBLE) {
                ll_share_tab.setVisibility(View.GONE);
            } else {
                if (ll_receive.getVisibility() == View.VISIBLE) {
                    ll_receive.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
