/*
 * Presents a centred, dialog-sized window with two actions: one shares a fixed webpage link to the
 * WeChat timeline, and the other asks the server for the member's cooperation unit id and opens
 * EweimaActivity with it. initView records the screen size, inflates and binds the views, and
 * registers a receiver for action.share.activity.sharing. onAttachedToWindow resizes the window
 * from that size, and onDestroy unregisters the receiver. When the share broadcast arrives, two
 * share records are posted to the server, one for the member and one for the qsid read from the
 * launch intent.
 */
package com.jh.smdk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.mivoLin.Model.BaseModel;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FreeQuanActivity extends BaseActivity {
    @Bind(R.id.tv_qulingqu1)
    TextView tvQulingqu1;
    @Bind(R.id.tv_qulingqu2)
    TextView tvQulingqu2;
    /**
     * Screen size in pixels, filled in initView and read by onAttachedToWindow to size the window.
     */
    private int mWidth, mHeight;
    /**
     * qsid comes from the launch extra id, while id is overwritten by the server response; the two
     * are separate values.
     */
    long qsid;
    private IWXAPI api;
    private long id;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View decorView = this.getWindow().getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        // For a 1080 by 1920 screen this gives a 980 by 960 window centred on the display.
        // updateViewLayout applies the changed parameters to the decor view, which is already
        // attached.
        lp.width = mWidth-100; // 宽度
        lp.height = (int) (mHeight / 2); // 高度
        this.getWindowManager().updateViewLayout(decorView, lp);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    @Override
    public void initView() {
        // 获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        // Touching outside the resized window finishes the activity.
        this.setFinishOnTouchOutside(true);
        mHeight = dm.heightPixels;
        setContentView(R.layout.freequan);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.share.activity.sharing");
        registerReceiver(mRefreshBroadcastReceiver, filter);
        // A missing id extra gives 0, which is then sent as titleid after a share.
        qsid = getIntent().getLongExtra("id", 0);
        Log.i("qwe", qsid + "-------");
        tvQulingqu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFreiend();
            }
        });
        tvQulingqu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<String, String>();
                // The member id comes from the logged-in user held by MasterApplication.
                map.put("memberId", "" + MasterApplication.context().getmUser().getUserId());
                OkHttpUtils.get().url(Urls.GETUNITS).params(map).build().execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Object o) {

                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        // The data field is read as a string and parsed a second time, then
                        // cooperationunitsid is taken as a long. For data holding
                        // cooperationunitsid 7, id becomes 7.
                        String ss = JSONObject.parseObject(response.body().string()).getString("data");
                        id = JSONObject.parseObject(ss).getLong("cooperationunitsid");
                        // Starting the next screen is passed to handler rather than done here, so
                        // it runs on the thread that created handler, the one that constructed the
                        // activity. onError does nothing, so a failed request leaves this window
                        // open.
                        handler.sendEmptyMessage(1);
                        return null;

                    }
                });
            }
        });
    }

    /**
     * Every message is handled the same way, whatever its what value: open EweimaActivity with the
     * fetched id and type 4, then close this window.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(FreeQuanActivity.this, EweimaActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", 4);
            startActivity(intent);
            finish();
        }
    };
    /**
     * FreeGuizeActivity listens for the same action, so a single broadcast reaches every such
     * receiver registered at that moment.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action.share.activity.sharing")) {
                ToastUtils.showToast(FreeQuanActivity.this, "分享成功");
                Map<String,String> map1 = new HashMap<String, String>();
                map1.put("memberid",""+ MasterApplication.context().getmUser().getUserId());
                // There are two separate posts: one records that the member shared, and the other
                // records the share against qsid.
                getNetPostData(Urls.ADDSHARERECORD,new BaseModel(),map1,true);

                Map<String,String> map2 = new HashMap<String, String>();
                map2.put("titleid",""+qsid);
                getNetPostData(Urls.RECORDQSSHARE,new BaseModel(),map2,true);
            }
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        titleBar.delell();
    }

    /**
     * The thumbnail is the app's share icon decoded from resources. The link, title and empty
     * description are fixed, and the scene is the WeChat timeline.
     */
    private void shareFreiend() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_fenxiang);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://share.example/resources/mobileapp/shareHongbao/index.html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "占卜算命首单免费，和易经大师一对一咨询，注册即赠200现金券”";
        msg.description = "";
        Bitmap thumb = bmp;
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void AcdoError(String arg0, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
