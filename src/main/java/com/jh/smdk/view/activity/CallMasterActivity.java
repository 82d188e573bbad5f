/*
 * Shows a full-screen window with no title bar whose window type lets it appear over the lock
 * screen. initView reads the other user's id from bundle. Tapping reject posts a REJECT push
 * message from the current user to that id, and the back key is swallowed so it cannot close the
 * screen.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.model.PushBack;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CallMasterActivity extends BaseActivity {

    private PushBack pushBack;
    /**
     * Id of the user who receives the reply, read from the bundle key "fromUserId". It stays null
     * when bundle is null and is then sent as toUserId as is.
     */
    private String fromUserId;

    public static void launch(Context context) {
        Intent intent = new Intent(context, CallMasterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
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
    public void initView() {
        setContentView(R.layout.activity_callmaster);
        /**初始化model**/
        pushBack = new PushBack();
        /**接受参数**/
        if (bundle != null) {
            fromUserId = bundle.getString("fromUserId");
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
    }

    @OnClick({R.id.ac_callmaster_wait_reject_btn, R.id.ac_callmaster_wait_accept_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_callmaster_wait_reject_btn:
                Map<String, String> map = new HashMap<>();
                // The roles are swapped for the reply: the current user becomes fromUserId and the
                // stored sender becomes toUserId.
                map.put("fromUserId", MasterApplication.context().getmUser().getUserId() + "");
                map.put("toUserId", fromUserId);
                map.put("msgType", "REJECT");
                getNetPostData(Urls.PUSHMSG, pushBack, map, true);
                break;
            default:
                break;

        }
    }

    @Override
    public void AcdoError(String errorMessage, Object ob) {


    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }

    @Override
    public void onAttachedToWindow() {

        // Sets the window type before the superclass attaches the window. TYPE_KEYGUARD_DIALOG is
        // the type that lets the window show over the keyguard.
        this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        super.onAttachedToWindow();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen stays open. All other keys go to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
