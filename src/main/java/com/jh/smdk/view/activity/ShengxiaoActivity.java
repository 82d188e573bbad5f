package com.jh.smdk.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.view.widget.CircleTransform;
import com.jh.smdk.view.widget.ScreenShotScrollView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * Implements OnClickListener so that one onClick handles all seven section containers registered
 * in initView. The dialog field is shared by every popup and refers to the last one created.
 */
public class ShengxiaoActivity extends BaseActivity implements View.OnClickListener {

    private Bitmap bmp = null;
    @Bind(R.id.iv_shengxiao_touxiang)
    ImageView ivHead;
    @Bind(R.id.tv_shengxiao_name)
    TextView tvName;
    @Bind(R.id.tv_shengxiao_birth)
    TextView tvBrith;
    @Bind(R.id.tv_shengxiao_bazi)
    TextView tvBazi;
    @Bind(R.id.tv_shengxiao_caiyun)
    TextView tvCaiyun;
    @Bind(R.id.tv_shengxiao_yuefen)
    TextView tvYuefen;
    @Bind(R.id.ll_shengxiao_caiyun)
    LinearLayout llShengxiaoCaiyun;
    @Bind(R.id.tv_shengxiao_taohua)
    TextView tvTaohua;
    @Bind(R.id.tv_shengxiao_yanyu)
    TextView tvYanyu;
    @Bind(R.id.ll_shengxiao_xingyun)
    LinearLayout llShengxiaoXingyun;
    @Bind(R.id.tv_mingli)
    TextView tvMingli;
    @Bind(R.id.tv_mingli_con)
    TextView tvMingliCon;
    @Bind(R.id.rel_mingli)
    RelativeLayout relMingli;
    @Bind(R.id.iv_shengxiao)
    ImageView ivShengxiao;
    @Bind(R.id.tv_shengxiao_con)
    TextView tvShengxiaoCon;
    @Bind(R.id.rel_shengxiao)
    RelativeLayout relShengxiao;
    @Bind(R.id.tv_shengxiao_aiqing)
    TextView tvShengxiaoAiqing;
    @Bind(R.id.tv_shengxiao_aiqing_con)
    TextView tvShengxiaoAiqingCon;
    @Bind(R.id.iv_shengxiao_next)
    ImageView ivShengxiaoNext;
    @Bind(R.id.rel_shengxiao_aiqing)
    RelativeLayout relShengxiaoAiqing;
    @Bind(R.id.tv_shengxiao_shiye)
    TextView tvShengxiaoShiye;
    @Bind(R.id.tv_shengxiao_shiye_con)
    TextView tvShengxiaoShiyeCon;
    @Bind(R.id.iv_shengxiao_next2)
    ImageView ivShengxiaoNext2;
    @Bind(R.id.rel_shengxiao_shiye)
    RelativeLayout relShengxiaoShiye;
    @Bind(R.id.tv_shengxiao_caiyun2)
    TextView tvShengxiaoCaiyun2;
    @Bind(R.id.tv_shengxiao_caiyun_con)
    TextView tvShengxiaoCaiyunCon;
    @Bind(R.id.iv_shengxiao_next3)
    ImageView ivShengxiaoNext3;
    @Bind(R.id.rel_shengxiao_caiyun)
    RelativeLayout relShengxiaoCaiyun;
    @Bind(R.id.tv_shengxiao_xingge)
    TextView tvShengxiaoXingge;
    @Bind(R.id.tv_shengxiao_xingge_con)
    TextView tvShengxiaoXinggeCon;
    @Bind(R.id.iv_shengxiao_next4)
    ImageView ivShengxiaoNext4;
    @Bind(R.id.rel_shengxiao_xingge)
    RelativeLayout relShengxiaoXingge;
    @Bind(R.id.tv_shengxiao_jiankang)
    TextView tvShengxiaoJiankang;
    @Bind(R.id.tv_shengxiao_jiankang_con)
    TextView tvShengxiaoJiankangCon;
    @Bind(R.id.iv_shengxiao_next5)
    ImageView ivShengxiaoNext5;
    @Bind(R.id.rel_shengixao_jiankang)
    RelativeLayout relShengixaoJiankang;
    @Bind(R.id.tv_shengxiao_youquedian)
    TextView tvShengxiaoYouquedian;
    @Bind(R.id.tv_shengxiao_youquedian_con)
    TextView tvShengxiaoYouquedianCon;
    @Bind(R.id.iv_shengxiao_next6)
    ImageView ivShengxiaoNext6;
    @Bind(R.id.rel_shengxiao_youquedian)
    RelativeLayout relShengxiaoYouquedian;
    @Bind(R.id.scroll_shengxiao)
    ScrollView scrollShengxiao;
    @Bind(R.id.iv_erweima)
    ImageView aerweima;

    @ViewInject(R.id.wv_shengxiao)
    private WebView mWebView;
    /**
     * Raw JSON text passed in by the page through JsToJava.sx. It stays null until the page calls
     * back, and showZongyunshi, showJiankang, showXingge and showYouquedian use that null as their
     * guard.
     */
    private String object;
    /**
     * mingli, aiqing, shiye and caiyun hold nested JSON object texts taken out of object by
     * message 1. xingge, jiankang and youquedian hold plain strings that are shown as they are.
     */
    private String mingli;
    private String aiqing;
    private String shiye;
    private String caiyun;
    private String xingge;
    private String jiankang;
    private String youquedian;
    /**
     * Read from intent extras with default 1. shengxiaoId selects the drawable (0..11) and is the
     * argument passed to the page's sx function.
     */
    private int shengxiaoId;
    private int shichenId;
    private Dialog dialog;
    /**
     * Screen size in pixels, captured in initView before setContentView; every dialog size is
     * computed from these two values.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Header texts from intent extras, shown by initDetail. caifang comes from the extra named
     * caiyun, and birth from the extra named brith.
     */
    private String caifang;
    private String caiyue;
    private String taohua;
    private String yanyu;
    private String birth;
    private String bazi;
    /**
     * Created in initView; ShareForWeiXinSceneTimeline sends its request through it.
     */
    private IWXAPI api;
    /**
     * Registered in initView and unregistered in onDestroy. When the share-done action arrives, it
     * persists flag=true in the share preferences, so from then on onClick opens detail dialogs
     * instead of the share prompt, including in later instances of this activity. It also hides
     * aerweima again and dismisses whichever popup the dialog field holds.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.share.activity.sharing")) {
                SharedPreferences mySharedPreferences = getSharedPreferences("share",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putBoolean("flag", true);
                // commit writes to storage before returning, so the flag survives even if the
                // process ends right after.
                editor.commit();
                ToastUtils.showToast(ShengxiaoActivity.this, "分享成功");
                aerweima.setVisibility(View.GONE);
                dialog.dismiss();

            }
        }
    };
    /**
     * Created while the activity is constructed, so it is bound to the main thread's Looper.
     * JsToJava.sx runs on a WebView thread, so it posts message 1 here instead of touching views
     * directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 parses object and its nested parts and fills the section texts. mingli
                // is reparsed for each of its seven keys; the result is label:value lines joined
                // with \n, and a key missing from the JSON prints as null.
                case 1:
                    mingli = JSONObject.parseObject(object).getString("mingli");
                    tvMingliCon.setText("生年地支:" + JSONObject.parseObject(mingli).getString("dizhiYear")
                            + "\n五行:" + JSONObject.parseObject(mingli).getString("wuxing")
                            + "\n五常:" + JSONObject.parseObject(mingli).getString("wuchang")
                            + "\n吉祥方位:" + JSONObject.parseObject(mingli).getString("fangwei")
                            + "\n吉祥颜色:" + JSONObject.parseObject(mingli).getString("color")
                            + "\n幸运数字:" + JSONObject.parseObject(mingli).getString("xingyunNum")
                            + "\n幸运花:" + JSONObject.parseObject(mingli).getString("xingyunFlower"));
                    // The "" + prefix turns a missing zongYunshi into the text null rather than
                    // passing null to setText.
                    tvShengxiaoCon.setText("" + JSONObject.parseObject(object).getString("zongYunshi"));
                    aiqing = JSONObject.parseObject(object).getString("aiqing");
                    tvShengxiaoAiqingCon.setText(JSONObject.parseObject(aiqing).getString("data"));
                    shiye = JSONObject.parseObject(object).getString("shiye");
                    tvShengxiaoShiyeCon.setText(JSONObject.parseObject(shiye).getString("data"));
                    caiyun = JSONObject.parseObject(object).getString("caiyun");
                    tvShengxiaoCaiyunCon.setText(JSONObject.parseObject(caiyun).getString("data"));
                    xingge = JSONObject.parseObject(object).getString("xingge");
                    tvShengxiaoXinggeCon.setText(xingge);
                    jiankang = JSONObject.parseObject(object).getString("jiankang");
                    tvShengxiaoJiankangCon.setText(jiankang);
                    // The summary row shows only good; showYouquedian adds bad as well.
                    youquedian = JSONObject.parseObject(object).getString("good");
                    tvShengxiaoYouquedianCon.setText("优点：" + youquedian);
                    break;
                // Message 2 arrives after ScreenShot has saved the capture to filename. It sends
                // that file and hides aerweima again, so the image appears only in the captured
                // picture.
                case 2:
                    ShareForWeiXinSceneTimeline(filename);
                    aerweima.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        ;
    };
    private String filename;
    private ProgressDialog pd;
    private boolean flag;
    private ImageView ivShare;
    private Button btShare;
    private String imgHead;

    @Override
    @JavascriptInterface
    public void initView() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        setContentView(R.layout.activity_shengxiao);
        ButterKnife.bind(this);
        shengxiaoId = getIntent().getIntExtra("shengxiao", 1);
        shichenId = getIntent().getIntExtra("shichen", 1);
        type = getIntent().getIntExtra("type", 1);
        caifang = getIntent().getStringExtra("caiyun");
        caiyue = getIntent().getStringExtra("caiyue");
        taohua = getIntent().getStringExtra("taohua");
        yanyu = getIntent().getStringExtra("yanyu");
        birth = getIntent().getStringExtra("brith");
        bazi = getIntent().getStringExtra("bazi");
        relShengxiao.setOnClickListener(this);
        relShengixaoJiankang.setOnClickListener(this);
        relShengxiaoAiqing.setOnClickListener(this);
        relShengxiaoCaiyun.setOnClickListener(this);
        relShengxiaoShiye.setOnClickListener(this);
        relShengxiaoXingge.setOnClickListener(this);
        relShengxiaoYouquedian.setOnClickListener(this);
        // One progress dialog is reused: the share button shows it, and
        // ShareForWeiXinSceneTimeline dismisses it.
        pd = new ProgressDialog(this);
        pd.setMessage("正在生成图片。。。");
        initDetail();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.share.activity.sharing");
        // Registered here and released in onDestroy; the two calls must stay paired or the
        // receiver outlives the activity.
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);
        showWebView();
        setIvShengxiao();
        // A type of 2 opens the share prompt as soon as the screen is built. Any other value,
        // including the default 1, waits for a section tap.
        if (type == 2) {
            showDialog();
        }


    }

    /**
     * Reads the persisted flag on every call rather than relying on the field, so a share
     * completed through the broadcast is seen on the next tap. Returns false when the key was
     * never written.
     */
    public boolean getFlag() {
        SharedPreferences mySharedPreferences = getSharedPreferences("share",
                Context.MODE_PRIVATE);
        flag = mySharedPreferences.getBoolean("flag", false);
        return flag;
    }

    /**
     * Makes aerweima visible and asks for a new layout, then waits 100 ms on the main thread so
     * the view is laid out before scrollShengxiao is drawn into a bitmap. If onResume or the share
     * receiver hides aerweima in the meantime, the capture is skipped and message 2 is not sent.
     * On success, the path returned by savePic is kept in filename for sharing and for deletion in
     * onDestroy.
     */
    public void ScreenShot() {
        aerweima.setVisibility(View.VISIBLE);
        scrollShengxiao.requestLayout();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (aerweima.getVisibility() == View.VISIBLE) {
                    filename = ScreenShotScrollView.savePic(ScreenShotScrollView
                            .getBitmapByView(scrollShengxiao));
                    handler.sendEmptyMessage(2);
                }
            }
        }, 100);

    }

    /**
     * Fills the header from the current user and the extras read in initView. A null photo URL
     * loads the default drawable directly, while a non-null URL that fails to load falls back to
     * the same drawable through error(). Both paths crop the image to a circle with
     * CircleTransform.
     */
    private void initDetail() {
        imgHead = MasterApplication.context().getmUser().getHeadPhotoUrl();
        if (imgHead != null) {
            Glide.with(this)
                    .load(MasterApplication.context().getmUser().getHeadPhotoUrl())
                    .error(R.drawable.user_name_image)
                    .transform(new CircleTransform(this))
                    .into(ivHead);
        } else {
            Glide.with(this)
                    .load(R.drawable.user_name_image)
                    .transform(new CircleTransform(this))
                    .into(ivHead);
        }
        // A missing extra leaves null, which TextView shows as empty text.
        tvName.setText(MasterApplication.context().getmUser().getNickname());
        tvBrith.setText(birth);
        tvCaiyun.setText(caifang);
        tvTaohua.setText(taohua);
        tvYanyu.setText(yanyu);
        tvYuefen.setText(caiyue);
        tvBazi.setText(bazi);
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalDataActivity.launch(ShengxiaoActivity.this);
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showWebView() {
        // 获取设置
        WebSettings webSettings = mWebView.getSettings();
        // 设置支持JS
        webSettings.setJavaScriptEnabled(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.addJavascriptInterface(new JsToJava(), "control");// create
        // bridge
        mWebView.loadUrl("file:///android_asset/sx.html");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Runs after sx.html has loaded, so its sx function is defined. The id is passed as a
            // quoted string: shengxiaoId 4 runs javascript:sx('4'). The page's answer comes back
            // through JsToJava.sx.
            @Override
            public void onPageFinished(WebView view, String url) {
                mWebView.loadUrl("javascript:sx('" + shengxiaoId + "')");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

        });
    }

    /**
     * Share prompt: shows the selected image via setIvShengxiao2 and a button that closes the
     * prompt, shows the progress dialog and starts ScreenShot. The width is two thirds of the
     * screen with division first: 1080 gives 360*2 = 720, and 1000 gives 333*2 = 666. The window
     * attributes and content view are set after show(), because AlertDialog installs its own
     * content when first shown and would overwrite one set earlier.
     */
    public void showDialog() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog1, null);
        ivShare = (ImageView) layout.findViewById(R.id.iv_share_shengxiao);
        btShare = (Button) layout.findViewById(R.id.bt_dialog_share);
        setIvShengxiao2();
        btShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pd.show();
                ScreenShot();
            }
        });
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = mWidth / 3 * 2;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(layout);
    }

    /**
     * Read from the type extra in initView; only the value 2 has an effect.
     */
    int type;

    /**
     * Each detail dialog below replaces the shared dialog field. Its size is 9/10 of the width and
     * 7/10 of the height, with division first: 1080x1920 gives 972x1344. Each one reads object or
     * a part of it, and shows nothing until handler message 1 has run.
     */
    public void showZongyunshi() {
        if (object == null) {
            return;
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_zongyunshi, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv_zongyunshi);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_zongyunshi_close);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tv.setText(JSONObject.parseObject(object).getString("zongYunshi"));
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = mWidth / 10 * 9;
        params.height = mHeight / 10 * 7;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(layout);
    }

    public void showJiankang() {
        if (object == null) {
            return;
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_jiankang, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv_jiankang);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_jiankang_close);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tv.setText(JSONObject.parseObject(object).getString("jiankang"));
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = mWidth / 10 * 9;
        params.height = mHeight / 10 * 7;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(layout);
    }

    public void showXingge() {
        if (object == null) {
            return;
        }
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_xingge, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv_xingge);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_xingge_close);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tv.setText(JSONObject.parseObject(object).getString("xingge"));
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = mWidth / 10 * 9;
        params.height = mHeight / 10 * 7;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(layout);
    }

    public void showYouquedian() {
        if (object == null) {
            return;
        }
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_youquedian, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv_youquedian);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_youquedian_close);
        // Builds one text block: a heading and a blank line, then good, then the same pattern for
        // bad. A missing key prints as null.
        tv.setText("优点\n\n" + JSONObject.parseObject(object).getString("good") + "\n\n缺点\n\n" + JSONObject.parseObject(object).getString("bad"));
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = mWidth / 10 * 9;
        params.height = mHeight / 10 * 7;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(layout);
    }

    public void showShiye() {
        // Guards on shiye instead of object because shiye is only filled by handler message 1,
        // after the page has answered.
        if (shiye == null) {
            return;
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_shiye, null);
        TextView tv1 = (TextView) layout.findViewById(R.id.dialog_shiye_data);
        TextView tv2 = (TextView) layout.findViewById(R.id.dialog_shiye_array);
        TextView tv3 = (TextView) layout.findViewById(R.id.dialog_shiye_sanhe);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_shiye_close);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tv1.setText(JSONObject.parseObject(shiye).getString("data"));
        // The key is baixian here, while showAiqing and showCaiyun read biaoxian. Each entry
        // becomes a numbered line, so ["x","y"] gives "\n1:x\n2:y", starting with a newline.
        JSONArray array = JSONObject.parseObject(shiye).getJSONArray("baixian");
        String text = "";
        for (int i = 0; i < array.size(); i++) {
            text += "\n" + (i + 1) + ":" + array.get(i);
        }
        tv2.setText(text);
        tv3.setText("六合贵人：" + JSONObject.parseObject(shiye).getString("liuhe") + "\n三和贵人：" + JSONObject.parseObject(shiye).getString("sanhe"));
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = mWidth / 10 * 9;
        params.height = mHeight / 10 * 7;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(layout);
    }

    public void showAiqing() {
        if (aiqing == null) {
            return;
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_aiqing, null);
        TextView tv1 = (TextView) layout.findViewById(R.id.dialog_aiqing_data);
        TextView tv2 = (TextView) layout.findViewById(R.id.dialog_aiqing_array);
        TextView tv3 = (TextView) layout.findViewById(R.id.dialog_aiqing_sanhe);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_aiqing_close);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tv1.setText(JSONObject.parseObject(aiqing).getString("data"));
        JSONArray array = JSONObject.parseObject(aiqing).getJSONArray("biaoxian");
        String text = "";
        for (int i = 0; i < array.size(); i++) {
            text += "\n" + (i + 1) + ":" + array.get(i);
        }
        tv2.setText(text);
        tv3.setText("大吉婚配：" + JSONObject.parseObject(aiqing).getString("hao") + "\n忌婚配：" + JSONObject.parseObject(aiqing).getString("huai"));
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = mWidth / 10 * 9;
        params.height = mHeight / 10 * 7;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(layout);
    }

    public void showCaiyun() {
        if (caiyun == null) {
            return;
        }
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_caiyun, null);
        TextView tv1 = (TextView) layout.findViewById(R.id.dialog_caiyun_data);
        TextView tv2 = (TextView) layout.findViewById(R.id.dialog_caiyun_array);
        TextView tv3 = (TextView) layout.findViewById(R.id.dialog_caiyun_sanhe);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_caiyun_close);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tv1.setText(JSONObject.parseObject(caiyun).getString("data"));
        JSONArray array = JSONObject.parseObject(caiyun).getJSONArray("biaoxian");
        String text = "";
        for (int i = 0; i < array.size(); i++) {
            text += "\n" + (i + 1) + ":" + array.get(i);
        }
        tv2.setText(text);
        tv3.setText("如何才能财源滚滚？" + JSONObject.parseObject(caiyun).getString("gungun"));
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = mWidth / 10 * 9;
        params.height = mHeight / 10 * 7;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setContentView(layout);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("生肖详批");
    }

    @Override
    public void AcdoError(String error, Object obj) {

    }

    @Override
    public void AcdoStuffWithResult(Object obj) {

    }

    /**
     * Bridge object exposed to the page as control. The page calls sx from a WebView background
     * thread, so sx only stores the string and hands off to the main thread through message 1.
     */
    private class JsToJava {
        @JavascriptInterface//网页调用方法  返回的参数是一串字符串
        public void sx(String obj) {
            // object is written before the message is sent, so handleMessage sees the new value.
            object = obj;

            handler.sendEmptyMessage(1);

        }
    }

    /**
     * Each of the seven containers follows the same gate: if getFlag() is true, the matching
     * detail dialog opens; if false, the share prompt opens. The flag only turns true after the
     * share broadcast, so before a first share every tap shows the prompt.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_shengxiao:
                if (getFlag()) {
                    showZongyunshi();
                } else {
                    showDialog();
                }
                break;
            case R.id.rel_shengxiao_aiqing:
                if (getFlag()) {
                    showAiqing();
                } else {
                    showDialog();
                }
                break;
            case R.id.rel_shengxiao_shiye:
                if (getFlag()) {
                    showShiye();
                } else {
                    showDialog();
                }
                break;
            case R.id.rel_shengxiao_caiyun:
                if (getFlag()) {
                    showCaiyun();
                } else {
                    showDialog();
                }
                break;
            case R.id.rel_shengxiao_xingge:
                if (getFlag()) {
                    showXingge();
                } else {
                    showDialog();
                }
                break;
            case R.id.rel_shengixao_jiankang:
                if (getFlag()) {
                    showJiankang();
                } else {
                    showDialog();
                }
                break;
            case R.id.rel_shengxiao_youquedian:
                if (getFlag()) {
                    showYouquedian();
                } else {
                    showDialog();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Hides aerweima whenever the screen returns to the foreground, for example after coming back
     * from sharing, so the image stays out of the normal view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("qwe", "----resume----");
        aerweima.setVisibility(View.GONE);
    }

    /**
     * Unregisters the receiver added in initView and deletes the file named by filename, which is
     * the latest capture, if it exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRefreshBroadcastReceiver);
        if (filename != null) {
            File file = new File(filename);
            if (file.exists()) {
                file.delete();
            }
        }

    }

    /**
     * Dismisses the progress dialog first, then builds a path under external storage from filename
     * without its first 8 characters; a filename shorter than 8 characters makes substring throw.
     * If the file exists, it is decoded and sent to the timeline scene with a 10x10 thumbnail;
     * otherwise a toast asks the user to try again.
     */
    public void ShareForWeiXinSceneTimeline(String filename) {
        pd.dismiss();
        String sdpath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        String filepath = sdpath + File.separator
                + "/" + filename.substring(8);
        File file = new File(filepath);
        if (file.exists()) {
            Bitmap bmp = BitmapFactory.decodeFile(filepath);
            WXImageObject imgobj = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgobj;
            // The thumbnail is scaled before bmp.recycle(), since a recycled bitmap can no longer
            // be read.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 10, 10, true);
            bmp.recycle();
            msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } else {
            Toast.makeText(ShengxiaoActivity.this, "图片生成失败，请重试",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Produces a per-request tag: the type text followed by the current millisecond count, so
     * "img" becomes img plus the millis. A null type yields only the millis.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Maps shengxiaoId 0..11 to one drawable each, from mouse at 0 through pig at 11. Any other
     * value leaves the current background unchanged.
     */
    private void setIvShengxiao() {
        switch (shengxiaoId) {
            case 0:
                ivShengxiao.setBackgroundResource(R.drawable.mouse);
                break;
            case 1:
                ivShengxiao.setBackgroundResource(R.drawable.cattle);
                break;
            case 2:
                ivShengxiao.setBackgroundResource(R.drawable.tiger);
                break;
            case 3:
                ivShengxiao.setBackgroundResource(R.drawable.rabbit);
                break;
            case 4:
                ivShengxiao.setBackgroundResource(R.drawable.dragon);
                break;
            case 5:
                ivShengxiao.setBackgroundResource(R.drawable.snake);
                break;
            case 6:
                ivShengxiao.setBackgroundResource(R.drawable.horse);
                break;
            case 7:
                ivShengxiao.setBackgroundResource(R.drawable.sheep);
                break;
            case 8:
                ivShengxiao.setBackgroundResource(R.drawable.monkey);
                break;
            case 9:
                ivShengxiao.setBackgroundResource(R.drawable.chicken);
                break;
            case 10:
                ivShengxiao.setBackgroundResource(R.drawable.dog);
                break;
            case 11:
                ivShengxiao.setBackgroundResource(R.drawable.pig);
                break;

            default:
                break;
        }
    }

    /**
     * Applies the same mapping to the share prompt's ivShare. It must run after showDialog has
     * found ivShare in the inflated layout.
     */
    private void setIvShengxiao2() {
        switch (shengxiaoId) {
            case 0:
                ivShare.setBackgroundResource(R.drawable.mouse);
                break;
            case 1:
                ivShare.setBackgroundResource(R.drawable.cattle);
                break;
            case 2:
                ivShare.setBackgroundResource(R.drawable.tiger);
                break;
            case 3:
                ivShare.setBackgroundResource(R.drawable.rabbit);
                break;
            case 4:
                ivShare.setBackgroundResource(R.drawable.dragon);
                break;
            case 5:
                ivShare.setBackgroundResource(R.drawable.snake);
                break;
            case 6:
                ivShare.setBackgroundResource(R.drawable.horse);
                break;
            case 7:
                ivShare.setBackgroundResource(R.drawable.sheep);
                break;
            case 8:
                ivShare.setBackgroundResource(R.drawable.monkey);
                break;
            case 9:
                ivShare.setBackgroundResource(R.drawable.chicken);
                break;
            case 10:
                ivShare.setBackgroundResource(R.drawable.dog);
                break;
            case 11:
                ivShare.setBackgroundResource(R.drawable.pig);
                break;

            default:
                break;
        }
    }

}
