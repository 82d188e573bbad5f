/*
 * Shows the WeChat profile, nickname and round avatar, of a user who has just signed in with
 * WeChat. It offers three ways on: register a new account, bind an existing one through
 * AMMLoginActivity, or log in directly. Direct login posts openId and access token to
 * Urls.REGISTERWX while a 60-second TimeCount keeps that button unclickable. A successful
 * UserModel either sends a user without a mobile number to RegisterActivityBaingdingPhone and
 * waits in onActivityResult, or saves the credentials, starts the service and opens MainActivity.
 */
package com.jh.smdk.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.TagAliasCallback;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.BitmapUtils;
import com.jh.smdk.common.utils.EncryptUtil;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.model.WXModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Set;

public class AMMLoginResultActivity extends BaseActivity {

    public static final String TAG = "AMMLoginResultActivity";

    /**
     * Intent extra keys used by launch and read back in init; AMMLoginActivity uses the same keys,
     * so renaming one affects both screens.
     */
    public static final String AMM_OPEN_ID="openid";
    public static final String ACCESSTOKEN="accessToken";
    public static final String AMM_NICK_NAME="nickname";
    public static final String AMM_HEAD_IMAGE_URL="headimgurl";
    public static final String AMMCODE="code";

    @ViewInject(R.id.iv_amm_head_image)
    private ImageView iv_head;
    @ViewInject(R.id.tv_amm_nick)
    private TextView tv_nick;
    @ViewInject(R.id.btn_amm_result_register)
    private Button btn_register;
    @ViewInject(R.id.btn_amm_result_login)
    private Button btn_login;
    @ViewInject(R.id.btn_amm_result_log)
    private Button btn_login1;
    private String openId;
    private String nickName;
    private String headUrl;
    /**
     * code is only forwarded to the register and bind screens.
     */
    private String code;
    private String accesstoken;

    private UserModel userModel;
    private WXModel wxModel;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Created once in initView and restarted by each direct-login click.
     */
    public TimeCount time;


    /**
     * Argument order is openId, nickName, headUrl, code, accessToken; missing values reach init as
     * null.
     */
    public static void launch(Context context,String openId, String nickName, String headUrl, String code, String accessToken) {
        Intent registerIntent = new Intent(context, AMMLoginResultActivity.class);
        registerIntent.putExtra(AMM_OPEN_ID,openId);
        registerIntent.putExtra(AMM_NICK_NAME,nickName);
        registerIntent.putExtra(AMM_HEAD_IMAGE_URL,headUrl);
        registerIntent.putExtra(AMMCODE, code);
        registerIntent.putExtra(ACCESSTOKEN,accessToken);
        context.startActivity(registerIntent);
    }
    @Override
    public void initView() {
        setContentView(R.layout.activity_amm_login_result);
        init();
        //点击后在计时期间按钮不可点击
        time=new TimeCount(60000, 1000);
        btn_login1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the timer first blocks further taps for up to 60 s, so repeated taps do
                // not send duplicate REGISTERWX posts.
                time.start();
                HashMap<String,String> params=new HashMap<>();
                params.put("openId",openId);
                params.put("accessToken",accesstoken);
                 // A fresh UserModel is the response target each time, replacing whatever the last
                 // result left in userModel.
                 userModel=new UserModel();
                getNetPostData(Urls.REGISTERWX, userModel, params);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("微信登录");
    }

    @Override
    public void AcdoError(String arg0, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // Only a UserModel with result 0 is acted on; any other result code leaves the screen as
        // it is.
        if(ob instanceof UserModel){
            TLog.log("登陆成功");
            userModel=(UserModel)ob;
            if(userModel.getResult()==0) {
                Log.i("qwe", userModel.getData().toString());
                // Runs when StringUtil.isNotBlank rejects the mobile value, sending the user to
                // bind a phone and waiting for the answer in onActivityResult.
                if (!StringUtil.isNotBlank(userModel.getData().getMobile())) {
                    Intent intent = new Intent(AMMLoginResultActivity.this, RegisterActivityBaingdingPhone.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("USERID", userModel.getData().getUserId());
                    bundle.putString("USERNAME", userModel.getData().getUserName());
                    bundle.putBoolean("isUserFragmentid", false);
                    // onActivityResult reads USERNAME and PASWROD back from the result under these
                    // same spellings.
                    bundle.putString("PASWROD", "123456");
                    bundle.putInt("ACtivity", 1);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    try {
                        // The stored password is decrypted with the default key; if that throws,
                        // mpassword keeps its earlier value, and the concatenation below saves
                        // "null" when nothing was ever set.
                        mpassword = EncryptUtil.decrypt(EncryptUtil.getDefaultKey(), userModel.getData().getPassword());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SharedPreferencesUtils.setParam(mContext, "is", true);
                    SharedPreferencesUtils.setParam(mContext, "UserName", userModel.getData().getUserName());
                    SharedPreferencesUtils.setParam(mContext, "Password", "" + mpassword);
                    TLog.log("username:" + userModel.getData().getUserName());
                    //启动服务
                    startService(MasterApplication.getServiceIntent());
                    Intent mIntent = new Intent();
                    mIntent.setClass(this, MainActivity.class);
                    mIntent.putExtra("key", 0);
                    startActivity(mIntent);
                    finish();

                }
                // These two writes run on both branches, so is and userId are saved even while the
                // phone-binding screen is still open.
                SharedPreferencesUtils.setParam(mContext, "is", true);
                SharedPreferencesUtils.setParam(mContext, "userId", userModel.getData().getUserId() + "");
            }

        }
    }
    private String mpassword;

    /**
     * Reads every extra and shows the nickname; the avatar loads with the user_name_image
     * placeholder options and is swapped for a round copy once loading completes.
     */
    private void init() {
        Intent intent = getIntent();
        openId = intent.getStringExtra(AMM_OPEN_ID);
        nickName = intent.getStringExtra(AMM_NICK_NAME);
        headUrl = intent.getStringExtra(AMM_HEAD_IMAGE_URL);
        code = intent.getStringExtra(AMMCODE);
        accesstoken=intent.getStringExtra(ACCESSTOKEN);
        tv_nick.setText(nickName);
        ImageLoader.getInstance().displayImage(headUrl, iv_head, MyImageLoaderUtils.getOptions(R.drawable.user_name_image),new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The round bitmap is applied only when the URI is non-blank; view is iv_head, so
                // the cast to ImageView holds.
                if(StringUtils.isNotBlank(imageUri)){
                    Bitmap bitmap = BitmapUtils.toRoundBitmap(loadedImage);
                    ImageView imageView = (ImageView)view;
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

    }



    /**
     * btn_amm_result_log is listed but falls to default here; its request comes from the listener
     * set in initView. Register closes this screen, while the bind screen is pushed on top so back
     * returns here.
     */
    @OnClick({R.id.btn_amm_result_register,R.id.btn_amm_result_login,R.id.btn_amm_result_log })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_amm_result_register:
                AMMRegisterActivity.launch(this,openId,nickName,headUrl,code,accesstoken);
                this.finish();
                break;
            case R.id.btn_amm_result_login:
                //登录
                AMMLoginActivity.launch(this,code,openId,accesstoken);
                break;
            default:
                break;

        }
    }
    /**
     * Request code for the phone-binding screen; results are accepted only with resultCode 1, not
     * Activity.RESULT_OK, which is -1.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Finishes login after phone binding when the result says back is true; userModel.getData() in
     * the log is set, because this request is only started from AcdoStuffWithResult.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            Bundle bundle = data.getExtras();
            boolean back = bundle.getBoolean("back");
            String username = bundle.getString("USERNAME");
            String pasrword=bundle.getString("PASWROD");
            if (back) {
                SharedPreferencesUtils.setParam(mContext, "UserName", username);
                SharedPreferencesUtils.setParam(mContext, "Password", "" + pasrword);
                TLog.log("username:" + userModel.getData().getUserName());
                //启动服务
                startService(MasterApplication.getServiceIntent());
                Intent mIntent = new Intent();
                mIntent.setClass(this, MainActivity.class);
                mIntent.putExtra("key", 0);
                startActivity(mIntent);
                finish();

            }
        }
    }
    /**
     * Umeng analytics session tracking, paired with onPause.
     */
    public void onResume()  {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause()  {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Toggles btn_login1's clickability: every tick sets it unclickable and the finish makes it
     * clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 参数依次为总时长和计时的时间间隔
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() { // 计时完毕时触发
            btn_login1.setClickable(true);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) { // 计时过程中禁止点击
            btn_login1.setClickable(false);
        }
    }
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    TLog.log("Set tag and alias success");
                    break;
                case 6002:
                    TLog.log("Failed to set alias and tags due to timeout. Try again after 60s.");
           break; }
              }

    };

}
