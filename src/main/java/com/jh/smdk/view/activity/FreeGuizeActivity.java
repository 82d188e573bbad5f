/*
 * Shows an image from the url2 extra and, when the share text is tapped, downloads the url3 image
 * and posts it to the WeChat timeline. Success is learned through a broadcast with action
 * action.share.activity.sharing. The receiver registered in onCreate stores a per-id flag in
 * shared preferences and closes the screen. onDestroy unregisters that same receiver, pairing with
 * the single registration made in onCreate.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jh.smdk.R;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class FreeGuizeActivity extends Activity {

    @Bind(R.id.iv_freeguize)
    ImageView ivFreeguize;
    @Bind(R.id.tv_freeguize_share)
    TextView tvFreeguizeShare;
    @Bind(R.id.rel_freeguize)
    RelativeLayout relFreeguize;
    /**
     * url2 is the image shown on screen and url3 is the image actually shared, so the two can
     * differ.
     */
    String url2,url3;
    private long id;
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freeguize);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.share.activity.sharing");
        registerReceiver(mRefreshBroadcastReceiver, filter);

        url2=getIntent().getStringExtra("url2");
        url3=getIntent().getStringExtra("url3");
        // idd defaults to 0 when absent, so every such launch writes the same flag key, shareok0.
        id=getIntent().getLongExtra("idd",0);
        Glide.with(this).load(url2).into(ivFreeguize);
        tvFreeguizeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share image is fetched asynchronously, and shared runs only once Glide
                // delivers a bitmap, so a load that never completes sends nothing.
                Glide.with(FreeGuizeActivity.this).load(url3).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        shared(resource);
                    }
                });
            }
        });

    }


    private void shared(Bitmap bmp) {
        WXImageObject imgobj=new WXImageObject(bmp);
        WXMediaMessage msg=new WXMediaMessage();
        msg.mediaObject=imgobj;
        // The thumbnail is the full image scaled down to 10 by 10 pixels with filtering.
        Bitmap thumbBmp=Bitmap.createScaledBitmap(bmp,10,10,true);

        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp,true);

        SendMessageToWX.Req req=new SendMessageToWX.Req();
        // The transaction tag is img followed by the current millisecond count, which keeps
        // successive requests distinct.
        req.transaction=buildTransaction("img");
        req.message=msg;
        // WXSceneTimeline posts to the timeline rather than to a single chat.
        req.scene= SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);

    }
    /**
     * The filter built in onCreate admits only this action, so the check passes for every
     * broadcast routed here. With id 42, the stored key is shareok42, set to true, before the
     * screen finishes.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("qwe",action);
            if(action.equals("action.share.activity.sharing"))
            {
                ToastUtils.showToast(FreeGuizeActivity.this,"分享成功！");
                SharedPreferencesUtils.setParam(FreeGuizeActivity.this,"shareok"+id,true);

                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean r;
        // Back closes this screen directly and returns true, so the key event counts as handled.
        // All other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            r = true;
        } else {
            r = super.onKeyDown(keyCode, event);
        }
        return r;
    }
}
