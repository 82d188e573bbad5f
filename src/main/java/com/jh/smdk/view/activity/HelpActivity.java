/*
 * Shows the help center, a titled static layout whose rows open chat, complaint, usage
 * instructions and about screens, plus a sign-out button. Sign-out asks for confirmation first. On
 * confirm it posts status 0 for a role-1 user, clears the stored login, starts the login screen,
 * calls exitt on the application, stops the service and logs out of chat. The result callbacks are
 * empty, so no server reply is acted on.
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
import com.jh.smdk.model.MyOrderModel;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class HelpActivity extends BaseActivity
{
    /**
     * No task flag is added, so the context passed in should be an Activity for startActivity to
     * succeed.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_help);
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initTitleBar()
    {
        getTitleBar().showTitle("帮助中心");
    }

    /**
     * Each of the five ids listed in the annotation has a matching case in the switch below.
     */
    @OnClick({R.id.ac_help_contact_customer_service_rl_people, R.id.ac_help_contact_customer_service_rl,
            R.id.ac_help_system_instructions_rl, R.id.ac_help_about_master_rl, R.id.btn_theme_gray_sign_out })
    public void onClick(View view)
    {
        switch (view.getId()){
            case R.id.ac_help_contact_customer_service_rl_people:
                // 无昵称时拼出打码手机号（结果未使用）
                String name = MasterApplication.context().getmUser().getNickname();
                if (name == null) {
                    String mobile = MasterApplication.context().getmUser().getMobile();
                    if (mobile != null) {
                        String dd = mobile.substring(0, 3);
                        String et = mobile.substring(6, 11);
                        String zhsn = dd + "****" + et;
                    }
                }
                MyOrderModel.Order order = null;

                ChatActivity.launch(mContext,"asdfgh","","", order,5,2);
                break;
            case R.id.ac_help_contact_customer_service_rl:
                OrderComplaintActivity.launch(mContext,0l,"",0l,"","",2);
                break;
            case R.id.ac_help_system_instructions_rl:
                // The usage instructions come from a bundled asset page, so they are shown without
                // a network request.
                AgreementActivity.launch(this, "file:///android_asset/xitongshiyongshuoming.htm", "系统使用说明");
                break;
            case R.id.ac_help_about_master_rl:
                AboutActivity.launch(this);
                break;
            case R.id.btn_theme_gray_sign_out:
                // Only the confirm button changes any state; cancel just closes the dialog.
                CustomDialog.showDialog(this, "退出登录", "是否确认退出登录", true, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onProfileSignOff();//记录用户注销
                        // The status post reads the user id before the user is cleared below.
                        // Moving it after setmUser(null) would read from a null user.
                        if(MasterApplication.context().getmUser().getRoleType()==1){
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("userId", ""+MasterApplication.context().getmUser().getUserId());
                            map.put("status","0");
                            // The reply goes to the empty AcdoStuffWithResult, and the steps below
                            // do not depend on it.
                            getNetPostData(Urls.SAVEMASTERSTATUS, new MasterStatusModel(), map, true);
                        }

                        // Clearing the in-memory user, the stored userId and the saved password
                        // keeps the next start from logging in again.
                        MasterApplication.context().setmUser(null);
                        SharedPreferencesUtils.setParam(HelpActivity.this, "userId", "");
                        SharedPreferencesUtils.setParam(HelpActivity.this, "Password", "");
                        LoginAll.launch(HelpActivity.this);
                        MasterApplication.context().exitt();
                        stopService(MasterApplication.getServiceIntent());
                        // logout
                        EMChatManager.getInstance().logout();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Pairs with the call in onPause, so the analytics session covers only the time this
        // screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void AcdoError(String url, Object error)
    {

    }

    @Override
    public void AcdoStuffWithResult(Object result)
    {

    }
}
