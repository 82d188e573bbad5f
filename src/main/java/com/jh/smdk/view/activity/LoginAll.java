/*
 * Runs the sign-in and phone-registration screen, switching between three LinearLayout panels from
 * click handlers and the back key. Password login posts the credentials; on success SignIn stores
 * the user, sets a JPush alias, logs into the Easemob chat service and opens MainActivity.
 * Registration first requests an SMS code, whose value the server returns and which is kept in
 * code1 and in preferences; the register button compares the typed code against it, posts the
 * registration, and on success reuses SignIn to log in with the same phone and password. Two
 * CountDownTimers lock the code button for 60 s and the register button for 5 s. mUserName and
 * mPassword must hold the posted values before SignIn runs, because it persists them.
 */
package com.jh.smdk.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.google.gson.Gson;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity3wu;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.MD5Utils;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.MasterStatusModel;
import com.jh.smdk.model.UserModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Utils.StringUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose lifecycle hooks come from BaseActivity3wu; only initView does work, and the
 * remaining abstract hooks are left empty.
 */
public class LoginAll  extends BaseActivity3wu {

    @ViewInject(R.id.et_login_username)//用户名
    private EditText mEtUsername;
    @ViewInject(R.id.et_login_pwd)//密码
    private EditText mEtPassword;


    /**
     * Prefilled from preferences in initView and later overwritten with the exact values of each
     * login request; SignIn saves these fields, not the request parameters, so the two must match.
     */
    private String mUserName;
    private String mPassword;

    /**
     * Login-type switches for doLoginByOtherType; onClick only ever passes LOGIN_WX.
     */
    private static final int LOGIN_WX = 0x01;
    private static final int LOGIN_QQ=0x02;
    public static final  String USERKEY="save_user";
    /**
     * Replaced by every Gson parse in SignIn and WXCallbackk; the instance's getClass() supplies
     * the parse target, so it must be non-null before any response arrives, which initView
     * ensures.
     */
    private UserModel userModel;
    @ViewInject(R.id.fr_register_cb_agree)
    private CheckBox cb_agree;
    //是否勾选
    private boolean isagress=true;
    /**
     * Replaced by the SubmitLogin parse; like userModel it must be non-null because its getClass()
     * is the Gson target type.
     */
    private MasterStatusModel mMasterStatusModel;


    /**
     * Starts this screen with no extras; nothing in this class reads the intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginAll.class);
        context.startActivity(intent);
    }

    /**
     * 初始化布局文件
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_login_all);
        mMasterStatusModel=new MasterStatusModel();
        MasterApplication.context().addActivity(this);
        strPhoneModule= android.os.Build.MODEL;
        userModel=new UserModel();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // time2 runs 5 s and time3 60 s, both ticking once a second; each is built once here and
        // restarted with start() on every use.
        time2=new TimeCount2(5*1000,1*1000);
        time3=new TimeCount3(60*1000,1*1000);
        // getParam returns the "" default when nothing was saved; the String cast relies on these
        // keys having been written as Strings, as SignIn does.
        mUserName = (String) SharedPreferencesUtils.getParam(mContext, "UserName", "");
        mPassword = (String) SharedPreferencesUtils.getParam(mContext, "Password", "");
        // Prefills only when no user is logged in; if either value is non-blank both fields are
        // set, so one of them may be filled with an empty string.
        if (MasterApplication.context().getmUser()==null){//填入保存的账号密码
            if (StringUtils.isNotBlank(mUserName)||StringUtils.isNotBlank(mPassword)){
                mEtUsername.setText(mUserName);
                mEtPassword.setText(mPassword);
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void AcdoStuffWithResult(Object result) {

    }

    @Override
    public void AcdoError(String id, Object error) {

    }

    /**
     * One handler for every clickable view; the two panel links keep exactly one of ac_sign_in and
     * ac_sms_registration visible and hide ac_sign_in_forget_password.
     */
    @OnClick({R.id.ll_login_weixin,R.id.tv_forget_password,R.id.tv_user_logo,R.id.tv_user_sms_register
            ,R.id.btn_login,R.id.btn_code,R.id.fr_register_cb_agree,R.id.tv_register_protocol,R.id.fr_register_btn_register})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login_weixin://微信登录
                doLoginByOtherType(LOGIN_WX);
                break;
            case R.id.tv_forget_password://忘记密 码
                // Resets the stored code to "0", so a later register attempt reads 0 from
                // preferences and falls back to the in-memory code1.
                SharedPreferencesUtils.setParam(mContext,"VerificationCode","0");
                ForgetPasswordActivity.launch(this);
                break;
            case R.id.tv_user_logo://用户登录
                ac_sign_in_forget_password.setVisibility(View.GONE);
                ac_sms_registration.setVisibility(View.GONE);
                ac_sign_in.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_user_sms_register://手机号注册
                ac_sign_in_forget_password.setVisibility(View.GONE);
                ac_sign_in.setVisibility(View.GONE);
                ac_sms_registration.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_login:        //登录
                // The params map is built before validation but is only sent once both fields are
                // non-empty.
                mUserName = mEtUsername.getText().toString();
                mPassword = mEtPassword.getText().toString();
                Map<String, String> params = new HashMap<String, String>();
                params.put("userName", mUserName);
                params.put("password", mPassword);
                if (StringUtil.isEmpty(mUserName)) {
                    mEtUsername.requestFocus();
                    mEtUsername.setError(getString(R.string.login_user_name_hint));
                    return;
                }
                if (StringUtil.isEmpty(mPassword)) {
                    mEtPassword.requestFocus();
                    mEtPassword.setError(getString(R.string.login_pwd_hint));
                    return;
                }
                if (!mUserName.isEmpty() && !mPassword.isEmpty()) {
                    OkHttpUtils.post().url(Urls.LOGIN).params(params)
                            .build().connTimeOut(30 * 1000)
                            .execute(new SignIn() {});
                }
                break;
            case R.id.btn_code://获取验证码
                // The pattern check runs before the network check; the 60 s countdown then starts
                // before the request, so the button stays locked even if the request fails.
                phone = et_phone.getText().toString();
                if (isMobileNO(phone)){
                    if (isOk(this)){
                        time3.start();
                        Map<String, String> param = new HashMap<String, String>();
                        param.put("mobile",phone);
                        // The device model from Build.MODEL is sent alongside the number.
                        param.put("clientmodel",strPhoneModule);

                        OkHttpUtils.post().url(Urls.SENDREGISTERSMS).params(param)
                                .build().connTimeOut(30 * 1000)
                                .execute(new WXCallback(){});

                    }else {
                        ToastUtils.showToast(this, "网络不稳定,请检查网络");
                    }
                }else {
                    et_phone.requestFocus();
                    et_phone.setError(getString(R.string.register_input_mobile_err));
                    return;
                }
                break;
            // Keeps isagress equal to the checkbox state after the click has toggled it.
            case R.id.fr_register_cb_agree:
                if (cb_agree.isChecked()){
                    isagress=true;
                }else {
                    isagress=false;
                }
                break;
            case  R.id.tv_register_protocol://注册协议
                AgreementActivity.launch(this,"file:///android_asset/agreement.html","算命大咖注册协议");
                break;
            case R.id.fr_register_btn_register://注册按钮
                // The agreement check comes first, so no field errors are shown while it is
                // unchecked.
                if (!isagress){
                    ToastUtils.showToast(this,R.string.protocol_detail);
                return;
                }
                phone = et_phone.getText().toString();
                pwd = et_pwd.getText().toString();
                code = et_code.getText().toString();
                if (StringUtil.isBlank(phone)) {
                    et_phone.requestFocus();
                    et_phone.setError(getString(R.string.register_input_mobile));
                    return;
                }
                if (StringUtil.isBlank(pwd)) {
                    et_pwd.requestFocus();
                    et_pwd.setError(getString(R.string.register_input_pwd));
                    return;
                }
                if (StringUtil.isBlank(code)) {
                    et_code.requestFocus();
                    et_code.setError(getString(R.string.register_input_code));
                    return;
                }
                // Accepted password lengths are 6 to 20 inclusive; for example, 5 or 21 characters
                // both get the same error text.
                if (pwd.length()<6){
                    et_pwd.requestFocus();
                    et_pwd.setError(getString(R.string.register_input_pwd_err));
                    return;
                }
                if (pwd.length()>20){
                    et_pwd.requestFocus();
                    et_pwd.setError(getString(R.string.register_input_pwd_err));
                    return;
                }
                // Only the length is checked here, not the isMobileNO pattern used for the code
                // button.
                if (phone.length()!=11){
                    et_phone.requestFocus();
                    et_phone.setError(getString(R.string.register_input_mobile_err));
                return;
                }
                // A non-zero stored code overrides code1; a stored "0" clears the typed code and
                // keeps code1. parseLong succeeds because the only values written are "0" and
                // code1+"".
                String VerificationCode = (String) SharedPreferencesUtils.getParam(mContext,"VerificationCode", "0");
               long code2= Long.parseLong(VerificationCode);
                if (code2==0){
                    et_code.setText("");
                }else {
                    code1=code2;
                }
                TLog.error("checking verification code");
                // 0 means no code was received; the check is string equality against the decimal
                // form, so with code1 = 4821 only "4821" passes and "04821" fails.
                if (code1==0 || !code.equals(code1+"")){

                    et_code.requestFocus();

                    et_code.setError(getString(R.string.register_input_code_err));

                    return;

                }
                // CountDownTimer fires onTick as soon as it starts, so the register button is
                // unclickable from this moment for 5 s.
                time2.start();
                Map<String, String> param = new HashMap<String, String>();
                param.put("password",pwd);
                param.put("mobile",phone);
                param.put("clientmodel",strPhoneModule);
                // WXCallbackk handles the reply and, on success, starts the login itself.
                OkHttpUtils.post().url(Urls.FESTREGISTER).params(param)
                        .build().connTimeOut(30 * 1000)
                        .execute(new WXCallbackk(){});
                break;
            default:
                break;
        }
    }

    /***
     * 根据登陆类型进行第三方登陆
     *
     * @param loginType
     */
    private void doLoginByOtherType(int loginType) {
        switch (loginType) {
            case LOGIN_QQ:  //QQ登陆
                doLoginByQQ();
                break;
            case LOGIN_WX:  //微信登陆
                doLoginByWX();
                // Called right after the authorization request is sent, before the user has
                // answered it.
                MasterApplication.setIsBang(3);
                break;
            default:
                break;
        }
    }

    /**
     * 微信登录
     */
    private void doLoginByWX() {
        // Created lazily and stored on MasterApplication, so later calls and other screens reuse
        // the same instance.
        if(MasterApplication.mWxApi ==null) {
            MasterApplication.mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }
         if(!MasterApplication.mWxApi.isWXAppInstalled()){
            ToastUtils.showToast(this, "请先安装微信应用");
            return ;
        }
        if(!MasterApplication.mWxApi.isWXAppSupportAPI()){
            ToastUtils.showToast(this, "请先更新微信应用");
            return;
        }
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MasterApplication.mWxApi.sendReq(req);
         ToastUtils.showToast(this, "授权开始" );

    }



    /**
     * Created once in initView and used by both doLoginByQQ and onActivityResult.
     */
    private Tencent mTencent;
    /***
     * 使用QQ登陆
     */
    private void doLoginByQQ() {
        //判断当前是否授权
        if (mTencent != null && !mTencent.isSessionValid()) {
            // The login only starts when there is no valid session; with a valid session nothing
            // happens.
            mTencent.login(this, "all", listener);
        }
    }

    /**
     * Receives results both from mTencent.login and from onActivityResult; every callback only
     * writes a log line, and onComplete returns early on a null or empty JSON response.
     */
    IUiListener listener=new IUiListener() {
        @Override
        public void onComplete(Object response) {
            TLog.log("LoginActivity---onComplete");
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse != null && jsonResponse.length() == 0) {
                return;
            }
        }

        @Override
        public void onError(UiError uiError) {
            TLog.log("LoginActivity---onError");
        }

        @Override
        public void onCancel() {
            TLog.log("LoginActivity---onCancel");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TLog.log("-->onActivityResult " + requestCode  + " resultCode=" + resultCode);
        // QQ登录及应用栏的请求码
        if(requestCode == 11101 ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode,resultCode,data,listener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    //  别名处理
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
                default:
                    break;
            }
        }
    };

    /**
     * Back from the sign-in or registration panel shows the forgot-password panel; back while that
     * panel is visible opens MainActivity with key 0 and finishes this screen. Every key returns
     * false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (ac_sign_in_forget_password.getVisibility()==View.GONE){
             ac_sign_in_forget_password.setVisibility(View.VISIBLE);
                ac_sign_in.setVisibility(View.GONE);
                ac_sms_registration.setVisibility(View.GONE);
            }else {
                Intent mIntent = new Intent();
                mIntent.setClass(this, MainActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mIntent.putExtra("key", 0);
                startActivity(mIntent);
                finish();
            }
        }
        return false;
    }

    /**
     * Shared by the login button and the post-registration login; the body is read to a String in
     * parseNetworkResponse and decoded into UserModel in onResponse.
     */
    public class SignIn extends com.zhy.http.okhttp.callback.Callback<String>{

        @Override
        public String parseNetworkResponse(Response response) throws IOException {
            String str = response.body().string();
            com.mivoLin.Utils.TLog.log(str);
            return str;
        }

        @Override
        public void onError(Call call, Exception e) {
            com.mivoLin.Utils.TLog.log("onError:"+e.getMessage());
        }

        @Override
        public void onResponse(String response) {
            if (response!=null){
                Gson gson=new Gson();
                // A result of 0 means success; any other value shows the server's message.
                userModel=gson.fromJson(response,userModel.getClass());
                if (userModel.getResult()==0){
                    //登录成功
                    MasterApplication.context().exitt();
                    MasterApplication.context().setmUser(userModel.getData());
                    // 保存用户名密码
                    SharedPreferencesUtils.setParam(mContext, "UserName", mUserName);
                    SharedPreferencesUtils.setParam(mContext, "Password", mPassword);
                    //保存用户id
                    SharedPreferencesUtils.setParam(mContext, "userId", userModel.getData().getUserId()+"");
                    TLog.log("username:"+userModel.getData().getUserName());

                    // 修改别名
                    JPushInterface.setAliasAndTags(getApplicationContext(), userModel.getData().getUserName(), null, mTagsCallback);

                    // The chat login uses the MD5 digest of the password, not the plain text; on
                    // success the groups and conversations are loaded, and failures are only
                    // logged.
                    EMChatManager.getInstance().login(userModel.getData().getUserName(),MD5Utils.MD5(mPassword), new EMCallBack() {//回调
                        @Override
                        public void onSuccess() {
                            TLog.log("环信登录成功");
                            EMGroupManager.getInstance().loadAllGroups();
                            EMChatManager.getInstance().loadAllConversations();
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                            TLog.log("环信登录中");
                        }
                        @Override
                        public void onError(int code, String message) {
                            TLog.log("环信登录失败：错误码："+code+"错误信息："+message);
                        }
                    });
                        //初始化状态
                        if (userModel.getData().getRoleType()==1){
                            Map<String, String> map = new HashMap<>();
                            map.put("userId", userModel.getData().getUserId()+"");
                            map.put("status",1+"");

                            OkHttpUtils.post().url(Urls.SAVEMASTERSTATUS).params(map).build().connTimeOut(30000)
                                    .execute(new SubmitLogin() {});
                        }
                    Intent mIntent = new Intent();
                    mIntent.setClass(LoginAll.this, MainActivity.class);
                    // CLEAR_TOP lets an existing MainActivity instance in the task be reused
                    // instead of stacking a new one.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mIntent.putExtra("key", 0);
                    startActivity(mIntent);
                    ToastUtils.showToast(mContext, "登录成功");
                    LoginAll.this.finish();
                }else {  //账号或密码错误
                    ToastUtils.showToast(mContext,userModel.getMessage());
                }
            }
        }
    }

    /**
     * Stores the status reply in mMasterStatusModel; network errors are silently ignored.
     */
    public class SubmitLogin extends com.zhy.http.okhttp.callback.Callback<String>{
        @Override
        public String parseNetworkResponse(Response response) throws IOException {
            String str = response.body().string();
            return str;
        }

        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            if (response!=null){
                Gson gson=new Gson();
                mMasterStatusModel=gson.fromJson(response,mMasterStatusModel.getClass());
            }
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount3 extends CountDownTimer {
        public TimeCount3(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * setBackground needs API 16, hence the TargetApi annotation.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            btn_codee.setClickable(false);
            btn_codee.setBackground(getResources().getDrawable(R.drawable.edit_waild));//设置按钮为灰色，这时是不能点击的
            // Integer division drops the fraction, so 59 400 ms remaining shows "59秒".
            btn_codee.setText(millisUntilFinished / 1000 + "秒");

        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            btn_codee.setText("重新获取");
            btn_codee.setBackground(getResources().getDrawable(R.drawable.edit_vaildata));
            btn_codee.setClickable(true);// 设置可点击
        }
    }

    /**
     * 定义一个倒计时的内部类  按钮——
     */
    class TimeCount2 extends CountDownTimer {
        public TimeCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            register_btn_register.setClickable(false);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            register_btn_register.setClickable(true);// 设置可点击
        }
    }
    //  手机号验证
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern
                .compile("^(13[0-9]|15[012356789]|17[01235678]|18[0-9]|14[57])\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    //网络监测
    public static boolean isOk(Context context){
        boolean connecteds = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm!=null){
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos!=null){
                for (NetworkInfo ni:infos){
                    // 是否已经连接
                    if(ni.isConnected()){
                        connecteds=true;
                        break;
                    }
                }
            }
        }
        return connecteds;
    }
    @ViewInject(R.id.et_login_pverification_code)
    private EditText et_code;
    @ViewInject(R.id.et_login_user_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_login_pwdd)
    private EditText et_pwd;
    @ViewInject(R.id.ac_sms_registration)
    private LinearLayout ac_sms_registration;
    @ViewInject(R.id.ac_sign_in)
    private LinearLayout ac_sign_in;
    @ViewInject(R.id.ac_sign_in_forget_password)
    private LinearLayout ac_sign_in_forget_password;
    //获取验证码按钮
    @ViewInject(R.id.btn_code)
    private Button btn_codee;
    //手机号码
    private String phone;
    //密码
    private String pwd;
    //验证码
    private String code;
    //倒计时用户类
    public TimeCount2 time2;
    @ViewInject(R.id.fr_register_btn_register)
    private Button register_btn_register;
    /**
     * Set from Build.MODEL in initView and sent as clientmodel with both the SMS and registration
     * requests.
     */
    private String strPhoneModule;
    //验证码回调类
    public class WXCallback extends com.zhy.http.okhttp.callback.Callback<String> {
        @Override
        public String parseNetworkResponse(Response response) throws IOException {
            String str = response.body().string();
            com.mivoLin.Utils.TLog.log(str);
            return str;
        }

        @Override
        public void onError(Call call, Exception e) {
            com.mivoLin.Utils.TLog.log("onError:"+e.getMessage());
        }

        @Override
        public void onResponse(String response) {
            if (response!=null){
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    int resule=jsonObject.getInt("result");
                    String data=jsonObject.getString("data");
                    if (resule==0){
                        JSONObject jsonObjectt=new JSONObject(data);
                        ToastUtils.showToast(LoginAll.this, "获取验证码成功");
                        //保存服务端返回的验证码
                         code1=(long)jsonObjectt.getLong("vCode");
                        SharedPreferencesUtils.setParam(mContext,"VerificationCode",code1+"");

                    }else {
                        ToastUtils.showToast(LoginAll.this, "获取验证码失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    //  验证码倒计时
    public TimeCount3  time3;
    //    验证码
    private long code1;
    //点击注册回调类
    public class WXCallbackk extends com.zhy.http.okhttp.callback.Callback<String> {
        @Override
        public String parseNetworkResponse(Response response) throws IOException {
            String str = response.body().string();
            com.mivoLin.Utils.TLog.log(str);
            return str;
        }

        @Override
        public void onError(Call call, Exception e) {
            com.mivoLin.Utils.TLog.log("onError:"+e.getMessage());
        }

        @Override
        public void onResponse(String response) {
            if (response!=null){
                Gson gson=new Gson();
                userModel=gson.fromJson(response,userModel.getClass());
                if (userModel.getResult()==0){
                    SharedPreferencesUtils.setParam(mContext,"BindWeChat",false);
                    SharedPreferencesUtils.setParam(mContext,"is",true);
                    ToastUtils.showToast(mContext,"注册成功");
                    // 登录成功时SignIn保存的是这两个值
                    mUserName = phone;
                    mPassword = pwd;
                    Map<String, String> params2 = new HashMap<String, String>();
                    params2.put("userName", phone);
                    params2.put("password", pwd);
                    OkHttpUtils.post().url(Urls.LOGIN).params(params2)
                            .build().connTimeOut(30 * 1000)
                            .execute(new SignIn(){});
                }else if (userModel.getResult()==2){
                    ToastUtils.showToast(LoginAll.this, "该手机号已经注册");
                }else {
                    ToastUtils.showToast(LoginAll.this, "注册失败");

                }
            }
        }
    }
}
