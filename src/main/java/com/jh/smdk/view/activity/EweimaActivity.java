/*
 * Builds a QR code image for a URL that carries the intent's "id", shows it inside a scroll view,
 * and captures the whole scroll view as a saved bitmap so it can be shared to the WeChat timeline.
 * A background thread writes the QR file. The UI thread then picks the visible images and
 * background according to "type", and for types 2, 4, 5 and 6 it captures and shares right away.
 * Every capture stores its saved path in filename and sends 1 (share) or 2 (toast) to handler, and
 * ShareForWeiXinSceneTimeline reads that path. The "action.share.activity.sharing" broadcast sets
 * result 101 and closes the screen; onDestroy unregisters the receiver and deletes the last
 * capture.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.view.widget.QRCodeUtil;
import com.jh.smdk.view.widget.ScreenShotScrollView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

public class EweimaActivity extends Activity{
    @Bind(R.id.iv_shengcheng)
    ImageView ivShengcheng;
    @Bind(R.id.scroll_shengcheng)
    ScrollView scrollShengcheng;
    @Bind(R.id.iv_back_2)
    ImageView ivBack2;
    @Bind(R.id.bt_web_share5)
    Button btWebShare5;
    @Bind(R.id.iv_shengcheng2)
    ImageView ivShengcheng2;
    /**
     * Created in onCreate with the app id and used only to send the timeline share request.
     */
    private IWXAPI api;
    /**
     * Path returned by the most recent savePic call; each capture overwrites it, handler case 1
     * shares it and onDestroy deletes that one file.
     */
    private String filename;
    /**
     * Shown before the automatic captures and dismissed first thing in
     * ShareForWeiXinSceneTimeline.
     */
    private ProgressDialog pd;
    /**
     * Display mode from the intent, defaulting to 1: 1 and 3 only show the QR code, 2, 4 and 5
     * show it and share at once, and 6 hides both images and shares.
     */
    private int type;
    /**
     * Defaults to 0 when the intent has no "id"; it is appended to the QR URL.
     */
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_erweima);
        ButterKnife.bind(this);
        //向微信注册
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        //创建一个IntentFilter对象
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.share.activity.sharing");
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(this.mRefreshBroadcastReceiver, intentFilter);
        id = getIntent().getLongExtra("id", 0);
        type = getIntent().getIntExtra("type",1);
        Log.i("qwe", id + "-----" + type);
        pd = new ProgressDialog(this);
        pd.setMessage("正在生成图片。。。");

        btWebShare5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //点击按钮进行分享的截屏
                // This Handler is created on the main thread, so the capture runs there about 100
                // ms after the click. Only msg.what is sent, through sendEmptyMessage; the
                // obtained Message object itself is never delivered.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //先截长图，并保存
                        Bitmap bitmap = ScreenShotScrollView.getBitmapByView(scrollShengcheng);
                        filename = ScreenShotScrollView.savePic(bitmap);
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        handler.sendEmptyMessage(msg.what);
                    }
                }, 100);
            }
        });
        ivBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A long press captures and saves without sharing (message 2 only shows a toast).
        // Returning true consumes the press, so the click listener's finish() does not also run.
        ivBack2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //先截长图，并保存
                        Bitmap bitmap = ScreenShotScrollView.getBitmapByView(scrollShengcheng);
                        filename = ScreenShotScrollView.savePic(bitmap);
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        handler.sendEmptyMessage(msg.what);
                    }
                }, 100);
                return true;
            }
        });
        // The millisecond timestamp gives each run its own QR file under getFileRoot, for example
        // "qr_1234.jpg".
        final String filePath = getFileRoot(this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        // QR creation runs off the main thread, and the view changes go through runOnUiThread
        // because views may only be touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Asks for a 300x300 image with the launcher icon bitmap, written to filePath.
                // When this returns false nothing is shown and no automatic share happens.
                boolean isSuccess = QRCodeUtil.createQRImage("http://www.app-host.example/resources/weixin/home.html?unitFrom="+id, 300, 300, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), filePath);
                if (isSuccess) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Types 1 and 3 only display the QR code and wait for the share button
                            // or a long press.
                            if (type == 3 || type == 1) {
                                ivShengcheng.setVisibility(View.VISIBLE);
                                ivShengcheng.setImageBitmap(BitmapFactory.decodeFile(filePath));
                            }
                            // Automatic share: the dialog stays up until the handler's case 1
                            // dismisses it inside ShareForWeiXinSceneTimeline.
                            if (type == 2){
                                ivShengcheng.setVisibility(View.VISIBLE);
                                ivShengcheng.setImageBitmap(BitmapFactory.decodeFile(filePath));
                                pd.show();
                                ivBack2.setBackgroundResource(R.drawable.shengcheng);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        //先截长图，并保存
                                        Bitmap bitmap = ScreenShotScrollView.getBitmapByView(scrollShengcheng);
                                        filename = ScreenShotScrollView.savePic(bitmap);
                                        handler.sendEmptyMessage(1);
                                    }
                                }, 100);
                            }
                            if (type == 4){
                                ivShengcheng.setVisibility(View.VISIBLE);
                                ivShengcheng.setImageBitmap(BitmapFactory.decodeFile(filePath));
                                pd.show();
                                ivBack2.setBackgroundResource(R.drawable.usererweima);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        //先截长图，并保存
                                        Bitmap bitmap = ScreenShotScrollView.getBitmapByView(scrollShengcheng);
                                        filename = ScreenShotScrollView.savePic(bitmap);
                                        handler.sendEmptyMessage(1);
                                    }
                                }, 100);
                            }
                            if (type == 5){
                                // Type 5 shows the code in the second image view and hides the
                                // first.
                                ivShengcheng2.setVisibility(View.VISIBLE);
                                ivShengcheng.setVisibility(View.GONE);
                                ivShengcheng2.setImageBitmap(BitmapFactory.decodeFile(filePath));
                                pd.show();
                                ivBack2.setBackgroundResource(R.drawable.sharemore);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        //先截长图，并保存
                                        Bitmap bitmap = ScreenShotScrollView.getBitmapByView(scrollShengcheng);
                                        filename = ScreenShotScrollView.savePic(bitmap);
                                        handler.sendEmptyMessage(1);
                                    }
                                }, 100);
                            }
                            // Type 6 captures the scroll view with neither QR image visible.
                            if (type == 6){
                                ivShengcheng2.setVisibility(View.GONE);
                                ivShengcheng.setVisibility(View.GONE);
                                pd.show();
                                ivBack2.setBackgroundResource(R.drawable.sharemore);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        //先截长图，并保存
                                        Bitmap bitmap = ScreenShotScrollView.getBitmapByView(scrollShengcheng);
                                        filename = ScreenShotScrollView.savePic(bitmap);
                                        handler.sendEmptyMessage(1);
                                    }
                                }, 100);
                            }
                        }
                    });
                }
            }
        }).start();
        // This runs at once, before the background thread finishes, so for types 2, 4 and 5 the
        // background set later on the UI thread replaces it. For example, type 4 first gets
        // shengcheng here and later usererweima.
        if (type ==3){
            ivBack2.setBackgroundResource(R.drawable.usererweima);
        }else {
            ivBack2.setBackgroundResource(R.drawable.shengcheng);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRefreshBroadcastReceiver);
        // filename is null if no capture ever ran, so nothing is deleted in that case.
        if (filename !=null) {
            File file = new File(filename);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Uses the app-specific external files directory when storage is mounted and that directory is
     * available, and otherwise falls back to internal storage.
     */
    private String getFileRoot(Context context) {
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is registered, but the check keeps the receiver tied to it.
            if (intent.getAction().equals("action.share.activity.sharing")) {
                // The result is set before finish so the caller receives 101.
                EweimaActivity.this.setResult(101);
                finish();
                ToastUtils.showToast(EweimaActivity.this,"分享成功");
            }
        }
    };
    /**
     * Built in a field initializer while the activity is constructed on the main thread, so
     * handleMessage also runs there.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ShareForWeiXinSceneTimeline(filename);
                    break;
                case 2:
                    //提示保存成功
                    Toast.makeText(EweimaActivity.this, "图片已保存到根目录", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @param path 分享的图片路径
     * @description 向朋友圈分享
     **/
    public void ShareForWeiXinSceneTimeline(String path) {
        pd.dismiss();
        String extDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Drops the first 8 characters of the saved path and puts the external storage root in
        // front. For example, "abcdefgh/p.png" becomes extDir + "//" + "/p.png".
        String filePath = extDir + File.separator + "/" + path.substring(8);
        File file = new File(filePath);//转换为文件类型

        // If the rebuilt path does not exist, the user is asked to retry and nothing is sent.
        if (file.exists()) {
            Bitmap bmp = BitmapFactory.decodeFile(filePath);
            WXImageObject imgObj = new WXImageObject(bmp);//微信SDK里面介绍的将图片库的图片分享到微信至少需要设置mediaObject以及thumbData属性

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            //设置缩略图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 10, 10, true);
            bmp.recycle();
            msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is "img" followed by the current milliseconds, for example
            // "img1234".
            req.transaction = buildTransaction("img");
            req.message = msg;
            // Timeline scene, so the image is posted to the user's moments and not to a chat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;// 0：微信好友，1：朋友圈
            api.sendReq(req);
        }else {
            Toast.makeText(EweimaActivity.this, "图片生成失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null type gives the bare millisecond value, and any other value is used as a prefix to it.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
