/*
 * Shows a full-screen welcome page with two buttons and registers itself with MasterApplication.
 * One button opens MainActivity and closes this screen. The other starts a WeChat login
 * authorization through a WeChat API handle kept statically in MasterApplication and created on
 * first use.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.jh.smdk.R;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class OneKeyRegisterActivity extends Activity {

    private ImageButton btn_one_key_register;
    private ImageButton btn_go_for_a_walk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView below, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.viewpager_page3);
        MasterApplication.context().addActivity(this);
        btn_one_key_register = (ImageButton) findViewById(R.id.btn_one_key_register);
        btn_go_for_a_walk = (ImageButton) findViewById(R.id.btn_go_for_a_walk);

        btn_go_for_a_walk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent();
                mIntent.setClass(OneKeyRegisterActivity.this, MainActivity.class);
                // MainActivity gets extra "key" set to 0, and finish() drops this page so Back
                // does not return to it.
                mIntent.putExtra("key", 0);
                startActivity(mIntent);
                finish();
            }
        });
        btn_one_key_register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The handle is shared and static, so it is built only if no earlier tap or other
                // code has set it.
                if (MasterApplication.mWxApi == null)
                    MasterApplication.mWxApi = WXAPIFactory.createWXAPI(OneKeyRegisterActivity.this,
                            "YOUR_WECHAT_APP_ID", false);
                // The request is sent only when WeChat is installed and supports the API;
                // otherwise a toast is shown instead.
                if (!MasterApplication.mWxApi.isWXAppInstalled()) {
                    ToastUtils.showToast(OneKeyRegisterActivity.this, "请先安装微信应用");
                } else if (!MasterApplication.mWxApi.isWXAppSupportAPI()) {
                    ToastUtils.showToast(OneKeyRegisterActivity.this, "请先更新微信应用");
                } else {

                    SendAuth.Req req = new SendAuth.Req();
                    // WeChat echoes the state string back in its auth response.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    MasterApplication.mWxApi.sendReq(req);
                    // This toast appears right after the hand-off, without waiting for the user's
                    // answer in WeChat.
                    ToastUtils.showToast(OneKeyRegisterActivity.this, "授权开始");
                }
            }
        });
    }

}
