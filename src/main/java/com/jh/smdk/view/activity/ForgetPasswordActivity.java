/*
 * Resets a password in two network steps. The code button checks that the phone field is not blank
 * and that the device is online, starts a 60-second lockout, and requests FORGERASS with the
 * username. That reply supplies vCode, which is saved to preferences, and userId. Submitting
 * checks the agreement box, the fields, the password length and the entered code, then posts
 * userId and newPassword to SAVENEWPASSWORD. The RegisterModel reply stores the phone number and
 * moves on to LoginAll.
 */
package com.jh.smdk.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity1;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.ForgetPasswordModel;
import com.jh.smdk.model.RegisterModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseActivity1 {
    @ViewInject(R.id.fr_register_cb_agree)
    private CheckBox cb_agree;
    /**
     * Starts true, follows the checkbox on each click, and blocks submission while false.
     */
    private boolean isagress = true;

    @Override
    public void initTitleBar() {
    }
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }
    @ViewInject(R.id.et_login_user_phone)
    private EditText et_phone;
    @ViewInject(R.id.et_login_pverification_code1)
    private EditText et_code;
    @ViewInject(R.id.et_login_pwd)
    private EditText et_pwd;
    private String phone;
    private String code;
    /**
     * The expected code, taken from the FORGERASS reply or from the saved "VerificationCode"
     * preference.
     */
    private long code1;
    private String pwd;
    private RegisterModel registerModel;
    private ForgetPasswordModel forgetPasswordModel;
    @ViewInject(R.id.btn_code)
    private Button btn_code;
    /**
     * Stays 0 until a code reply arrives in this instance, and submission requires it to be
     * non-zero, even when a code is already saved in preferences.
     */
    private long userId;

    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_register2);
        forgetPasswordModel=new ForgetPasswordModel();
        registerModel = new RegisterModel();
        // 60000 ms total with 1000 ms ticks; for example, 45300 ms left shows "45秒" on the button.
        time = new TimeCount(60000, 1000);
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = et_phone.getText().toString();
                if (StringUtil.isBlank(phone)) {
                    et_phone.requestFocus();
                    et_phone.setError(getString(R.string.register_input_username));
                } else if (isOk(ForgetPasswordActivity.this)) {
                    // The timer starts before the request, so the button stays locked for the full
                    // countdown even if the request fails.
                    time.start();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("username", phone);
                    // AcdoStuffWithResult handles a ForgetPasswordModel result by storing its code
                    // and userId.
                    getNetGetData(Urls.FORGERASS,forgetPasswordModel,params);
                } else {
                    ToastUtils.showToast(getApplicationContext(), "网络不稳定,请检查网络");
                }
            }
        });
    }
    @Override
    public void initData() {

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
    /**
     * Accepts 11 digits: a listed three-digit prefix followed by eight digits. "13812345678"
     * matches, while "16012345678" does not.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^(13[0-9]|15[012356789]|17[012356789]|18[0-9]|14[57])[0-9]{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    /**
     * Returns true as soon as any network reports that it is connected, and false when the service
     * or the network list is null.
     */
    public static boolean isOk(Context context) {
        boolean isOk = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] netWorkInfo = connectivityManager.getAllNetworkInfo();
            if (netWorkInfo != null) {
                for (NetworkInfo ni : netWorkInfo) {
                    if (ni.isConnected()) {
                        isOk = true;
                        return isOk;
                    }
                }
            }
        }
        return isOk;
    }
    @Override
    public void AcdoError(String tag, Object result) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // The code is saved to preferences as a decimal string so the submit branch can read it
        // back.
        if (ob instanceof ForgetPasswordModel) {
            forgetPasswordModel = (ForgetPasswordModel) ob;
            ToastUtils.showToast(mContext, "短信获取成功");
            code1 =forgetPasswordModel.getData().getvCode();
            SharedPreferencesUtils.setParam(mContext, "VerificationCode", code1 + "");
            com.mivoLin.Utils.TLog.error("code received eeeee");
            userId =forgetPasswordModel.getData().getUserId();
            com.mivoLin.Utils.TLog.error(userId + " eeeee");
        }
        // Reply to the SAVENEWPASSWORD post: saves the phone number as "UserName", then calls
        // exit, opens LoginAll and finishes.
        if (ob instanceof RegisterModel) {
            registerModel = (RegisterModel) ob;
            ToastUtils.showToast(mContext, "修改密码成功");
            SharedPreferencesUtils.setParam(mContext, "UserName", phone);
            MasterApplication.context().exit();
            LoginAll.launch(this);
            finish();


        }
        }

    /**
     * btn_code is listed here but has no case, so its behavior comes only from the listener set in
     * initView.
     */
    @OnClick({R.id.tv_back, R.id.tv_register_protocol, R.id.fr_register_cb_agree, R.id.btn_code, R.id.fr_register_btn_register })
    public void onClick(View view) {
        switch (view.getId()) {

            // Copies the checkbox state into isagress.
            case R.id.fr_register_cb_agree:
                if(cb_agree.isChecked()) {
                    isagress = true;
                } else {
                    isagress = false;
                }
                break;
            case R.id.tv_register_protocol:
                AgreementActivity.launch(this, "file:///android_asset/agreement.html", "算命大咖注册协议");
                break;
            case R.id.fr_register_btn_register:
                // The checks run in this order: agreement, blank phone, blank password, blank
                // code, then password length; only the first failure is reported.
                if (!isagress) {
                    ToastUtils.showToast(this, R.string.protocol_detail);
                }else {
                    phone = et_phone.getText().toString();
                    pwd = et_pwd.getText().toString();
                    code = et_code.getText().toString();
                if (StringUtil.isBlank(phone)) {
                    et_phone.requestFocus();
                    et_phone.setError(getString(R.string.register_input_username));
                } else if (StringUtil.isBlank(pwd)) {
                    et_pwd.requestFocus();
                    et_pwd.setError(getString(R.string.register_input_pwd));
                } else if (StringUtil.isBlank(code)) {
                    et_code.requestFocus();
                    et_code.setError(getString(R.string.register_input_code));
                } else if (pwd.length() < 6) {
                    et_pwd.requestFocus();
                    et_pwd.setError(getString(R.string.register_input_pwd_err));
                } else if (pwd.length() > 20) {
                    et_pwd.requestFocus();
                    et_pwd.setError(getString(R.string.register_input_pwd_err));
                } else {
                    // A blank stored code becomes 0, which clears the code field and leaves code1
                    // as it was. A stored "4821" sets code1 to 4821.
                    String VerificationCode = (String) SharedPreferencesUtils.getParam(mContext, "VerificationCode", "");
                    // no code requested yet: treat as 0
                    long code2 = StringUtil.isBlank(VerificationCode) ? 0 : Long.parseLong(VerificationCode);
                    if (code2 == 0) {
                        et_code.setText("");
                    } else {
                        code1 = code2;
                        TLog.error("ooooo");
                    }
                    // The entry must equal code1 written in decimal, so entering "4821" against
                    // 4821 passes.
                    if (userId != 0 && code.equals("" + code1)) {
                        Map<String, String> params1 = new HashMap<String, String>();
                        params1.put("userId",""+userId);
                        params1.put("newPassword",pwd);
                        // Its reply arrives as a RegisterModel and is handled in the second branch
                        // of AcdoStuffWithResult.
                        getNetPostData(Urls.SAVENEWPASSWORD,registerModel,params1);
                    } else {
                        et_code.requestFocus();
                        et_code.setError(getString(R.string.register_input_code_err));
                    }
                }
                }
                break;
        }
    }

    /**
     * Locks btn_code and shows the remaining seconds while counting down, then makes it clickable
     * again with the "重新获取" text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            btn_code.setClickable(false);
            // setBackground needs API 16, which is why the method carries the TargetApi
            // annotation.
            btn_code.setBackground(getResources().getDrawable(
                    R.drawable.edit_waild));
            btn_code.setText(millisUntilFinished / 1000 + "秒");
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            btn_code.setText("重新获取");
            btn_code.setBackground(getResources().getDrawable(
                    R.drawable.edit_vaildata));
            btn_code.setClickable(true);
        }
    }

    /**
     * Created in initView before the code button's listener can call start.
     */
    public ForgetPasswordActivity.TimeCount time;
}
