/*
 * Lets a user who arrived from the WeChat login screen bind that WeChat identity to an existing
 * account by entering a username and password. launch carries the WeChat code, openId and access
 * token in as extras, and initView reads them back. The login button stays disabled until both
 * fields hold text. Pressing it posts the credentials plus openId and access token to
 * Urls.CHECKLOGINBYWX. A UserModel delivered to AcdoStuffWithResult then stores the session,
 * registers with JPush and Easemob, optionally reports master status and hands over to
 * MainActivity.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.model.MasterStatusModel;
import com.jh.smdk.model.UserModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AMMLoginActivity extends BaseActivity {

    @ViewInject(R.id.et_amm_login_name)
    private EditText mEtUsername;
    @ViewInject(R.id.et_amm_login_code)
    private EditText mEtPassword;
    @ViewInject(R.id.btn_amm_login_login)
    private Button mBtnLogin;

    /**
     * Passed to getNetPostData as the response target and replaced by the UserModel that comes
     * back in AcdoStuffWithResult.
     */
    private UserModel userModel;
    /**
     * Response target for the master-status post; because it is not a UserModel, its reply never
     * re-enters the login branch of AcdoStuffWithResult.
     */
    private MasterStatusModel mMasterStatusModel;

    private static final String TAG = "LoginActivity";

    /**
     * mPassword and mUserName are refreshed by the text watchers and read again from the fields on
     * every click, so the values saved after login are the ones that were submitted.
     */
    private String mPassword;
    private String mUserName;
    private String openId;
    private String code;
    private String accesstoken;

    /**
     * Extras use the key constants of AMMLoginResultActivity, so both screens read the same names;
     * the argument order here is code, openId, accesstoken.
     */
    public static void launch(Context context, String code, String openId, String accesstoken) {
        Intent registerIntent = new Intent(context,AMMLoginActivity.class);
        registerIntent.putExtra(AMMLoginResultActivity.AMM_OPEN_ID,openId);
        registerIntent.putExtra(AMMLoginResultActivity.AMMCODE,code);
        registerIntent.putExtra(AMMLoginResultActivity.ACCESSTOKEN,accesstoken);
        context.startActivity(registerIntent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_amm_login);
        isShowTitle(true);
        // Any missing extra comes back null and is sent as-is in the login request.
        code=getIntent().getStringExtra(AMMLoginResultActivity.AMMCODE);
        openId=getIntent().getStringExtra(AMMLoginResultActivity.AMM_OPEN_ID);
        accesstoken=getIntent().getStringExtra(AMMLoginResultActivity.ACCESSTOKEN);
        // inits disables the button before attaching the watchers, so the screen starts disabled
        // until both fields get text.
        inits();
        userModel=new UserModel();
        mMasterStatusModel = new MasterStatusModel();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("绑定微信并登录");

    }

    @Override
    public void AcdoError(String arg0, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // Only a UserModel result is handled; any other response, such as the master-status reply,
        // falls through untouched.
        if (ob instanceof UserModel) {
            userModel=(UserModel)ob;
            MasterApplication.context().setmUser(userModel.getData());
            //保存用户数据到本地
            SharedPreferencesUtils.setParam(mContext, "UserName", mUserName);
            SharedPreferencesUtils.setParam(mContext, "Password", mPassword);
            TLog.log("username:" + userModel.getData().getUserName());
            //启动服务
            startService(MasterApplication.getServiceIntent());
            //通过极光推送将别名和标签一起设置
            JPushInterface.setAliasAndTags(getApplicationContext(), userModel.getData().getUserName(), null, mTagsCallback);
            //登录环信
            EMChatManager.getInstance().login(userModel.getData().getUserName(), userModel.getData().getPassword(), new EMCallBack() {
                // The Easemob login completes asynchronously and may finish after this activity
                // has closed; its callbacks only log, and on success they load groups and
                // conversations.
                @Override
                public void onError(int arg0, String arg1) {
                    TLog.log("环信登录失败：错误码：" + arg0 + "错误信息：" + arg1);
                }

                @Override
                public void onProgress(int arg0, String arg1) {
                    TLog.log("环信登录中");

                }

                @Override
                public void onSuccess() {
                    TLog.log("环信登录成功");
                    //加载所有群组
                    EMGroupManager.getInstance().loadAllGroups();

                    //将所有会话信息加载到内存
                    EMChatManager.getInstance().loadAllConversations();
                }
            });
            // Role type 1 triggers a status post with status "1" for this user id; the id is
            // turned into text by concatenation, e.g. 42 becomes "42".
            if (userModel.getData().getRoleType() == 1) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", userModel.getData().getUserId() + "");
                map.put("status", "1");
                getNetPostData(Urls.SAVEMASTERSTATUS, mMasterStatusModel, map, true);
            }
            // MainActivity opens with key 0 and this screen finishes right after, so back does not
            // return to the bind form.
            Intent mIntent = new Intent();
            mIntent.setClass(this, MainActivity.class);
            mIntent.putExtra("key", 0);
            startActivity(mIntent);
            overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
            this.finish();
        }
    }
    /**
     * Both watchers apply the same rule: the button is enabled with the normal background only
     * when neither field is empty, otherwise it is disabled and grey.
     */
    private void inits(){//初始化编辑框
        mBtnLogin.setEnabled(false);
        mBtnLogin.setBackgroundResource(R.drawable.btn_login_shape_gray);
        mEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the new username text while the password is read from its field; e.g.
                // username "a" with an empty password keeps the button disabled.
                mPassword = mEtPassword.getText().toString();
                if (!s.toString().isEmpty() && !mPassword.isEmpty()) {
                    mBtnLogin.setEnabled(true);
                    mBtnLogin.setBackgroundResource(R.drawable.btn_login);
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setBackgroundResource(R.drawable.btn_login_shape_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the username watcher: s is the new password and the username is read
                // from its field.
                mUserName = mEtUsername.getText().toString();
                if (!s.toString().isEmpty() && !mUserName.isEmpty()) {
                    mBtnLogin.setEnabled(true);
                    mBtnLogin.setBackgroundResource(R.drawable.btn_login);
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setBackgroundResource(R.drawable.btn_login_shape_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Validates again on click, focusing and flagging the first blank field, and only sends the
     * request when both fields are filled.
     */
    @OnClick({ R.id.btn_amm_login_login})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.btn_amm_login_login:{
                //登陆绑定第三方
                mUserName = mEtUsername.getText().toString();
                mPassword = mEtPassword.getText().toString();
                if (StringUtils.isBlank(mUserName)) {
                    mEtUsername.requestFocus();
                    mEtUsername.setError("用户名不可为空");
                } else if (StringUtils.isBlank(mPassword)) {
                    mEtPassword.requestFocus();
                    mEtPassword.setError("密码不可为空");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userName", mUserName);
                    params.put("password", mPassword);
                    // openId and accessToken link the WeChat identity to the account named by
                    // userName.
                    params.put("openId",openId);
                    params.put("accessToken", accesstoken);
                    getNetPostData(Urls.CHECKLOGINBYWX, userModel, params);
                }
                break;}

        }
    }
    /**
     * Result of setting the JPush alias; code 0 is logged as success, 6002 as a timeout, and any
     * other code is ignored.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    TLog.log("Set tag and alias success");
                    break;
                case 6002:
                    TLog.log("Failed to set alias and tags due to timeout. Try again after 60s.");
                    break;
            }
        }

    };
    /**
     * onResume and onPause report each visit to Umeng analytics and must stay paired so session
     * time is counted.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
