/*
 * Shows the waiting screen while a DIAL push request is sent from fromuserid to touserid. While
 * the screen is up, a broadcast receiver for the call action shows each received msgType as a
 * toast. A push result of 0 shows a success toast; a result of 1 shows a failure toast and closes
 * the screen.
 */
package com.jh.smdk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.PushBack;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 等待大师接听界面
 *
 */
public class WaitMasterActivity extends BaseActivity {

    private MyReceiver receiver;
    private PushBack pushBack;
    /**
     * Empty strings are sent in the push request when the activity was started without extras.
     */
    private String fromuserid = "";
    private String touserid = "";

    public static String FROMUSERID = "fromuserid";
    public static String TOUSERID = "touserid";

    public static void launch(Context context, String fromuserid, String touserid) {
        Intent intent = new Intent(context, WaitMasterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(FROMUSERID, fromuserid);
        bundle.putString(TOUSERID, touserid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_waitmaster);
        if (this.bundle != null) {
            fromuserid = bundle.getString(FROMUSERID);
            touserid = bundle.getString(TOUSERID);
        }


        pushBack = new PushBack();
        //发送jpush请求
        Map<String, String> map = new HashMap<>();
        map.put("fromUserId",fromuserid );
        map.put("toUserId",touserid );
        map.put("msgType","DIAL");
        // The PushBack template comes back through AcdoStuffWithResult.
        getNetPostData(Urls.PUSHMSG, pushBack, map , true);

        //注册接受广播
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this call action reach MyReceiver.
        filter.addAction("android.intent.action.callaction");
        registerReceiver(receiver, filter);
    }


    public class MyReceiver extends BroadcastReceiver{
        //内部类，当广播响应时候，更新数据
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("OnReceiver");
            // Reads msgType from the broadcast extras and shows it unchanged as a toast.
            String msgType = intent.getExtras().getString("msgType");
            //在这里处理透传消息
            ToastUtils.showToast(WaitMasterActivity.this, msgType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initView.
        unregisterReceiver(receiver);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void AcdoError(String tag, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if(ob instanceof PushBack){
            pushBack = (PushBack) ob;
            // Results other than 0 and 1 change nothing.
            if(pushBack.getResult() == 0) {
                ToastUtils.showToast(WaitMasterActivity.this,"推送成功显示拨号界面");
            }
            else if(pushBack.getResult() == 1){
                ToastUtils.showToast(WaitMasterActivity.this,"拨号失败请重试");
                finish();
            }
        }
    }
}
