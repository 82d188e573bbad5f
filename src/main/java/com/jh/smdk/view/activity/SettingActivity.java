/*
 * Settings menu that routes to the personal data, password and head photo screens and handles
 * logout. Logout asks for confirmation first. On confirm, when the user's role type is 1 it posts
 * status 0 to the server. It then clears the cached and stored login, opens the login screen, and
 * shuts down the background service and the chat session before closing.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.jh.smdk.Dialog.CustomDialog;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.model.MasterStatusModel;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity{

    public static void launch(Context from){
        from.startActivity(new Intent(from, SettingActivity.class));
    }

    @Override
    public void initView() {
    setContentView(R.layout.activity_setting);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("设置");
    }

    @OnClick({R.id.ac_setting_change_password_rl, R.id.ac_setting_logout_rl, R.id.ac_setting_set_head_rl, R.id.ac_setting_perfect_information_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_setting_perfect_information_rl://完善个人信息
                PersonalDataActivity.launch(this);
                break;
            case R.id.ac_setting_change_password_rl://修改密码
                ChangPasswordActivity.launch(this);
                break;
            case R.id.ac_setting_set_head_rl://设置头像
                SetHeadPortraitActivity.launch(this);
                break;

            case R.id.ac_setting_logout_rl: //退出
                // Cancel only dismisses the dialog; every logout step runs in the confirm listener
                // below.
                CustomDialog.showDialog(this,"退出登录", "是否确认退出登录",true,"取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },"确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the analytics user profile before the user data is cleared.
                        MobclickAgent.onProfileSignOff();
                        //退出登录时，如果是师傅，将师傅的状态改为下线
                        if (MasterApplication.context().getmUser().getRoleType()==1){
                            Map<String,String> map=new HashMap<>();
                            map.put("userId",""+MasterApplication.context().getmUser().getUserId());
                            map.put("status","0");
                            // The status request is only started here; logout carries on without
                            // waiting for its reply, and AcdoStuffWithResult ignores it.
                            getNetPostData(Urls.SAVEMASTERSTATUS,new MasterStatusModel(),map,true);
                        }
                        // The cached user, the stored user id and the saved password are cleared,
                        // so the next launch has no saved login.
                        MasterApplication.context().setmUser(null);
                        SharedPreferencesUtils.setParam(SettingActivity.this, "userId", "");
                        SharedPreferencesUtils.setParam(SettingActivity.this, "Password", "");
                        // The login screen is started before this activity finishes, so the user
                        // lands there after logout.
                        LoginAll.launch(SettingActivity.this);
                        MasterApplication.context().exitt();
                        //停止后台服务
                        stopService(MasterApplication.getServiceIntent());
                        //退出环信
                        EMChatManager.getInstance().logout();
                        dialog.dismiss();
                        // finish closes this screen after the dialog is dismissed; System.gc only
                        // requests a collection.
                        finish();
                        System.gc();
                    }
                });

                break;
        }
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
    public void AcdoError(String url, Object error) {

    }

    @Override
    public void AcdoStuffWithResult(Object result) {

    }
}
