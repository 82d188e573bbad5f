/*
 * Registers a new account and binds it to WeChat. launch carries the openid, code and access token
 * in the intent, and initView reads them back. The register button checks the form, then posts the
 * login name, password, mobile, birth date, openId and accessToken to Urls.REGISTERBYWX. The birth
 * field accepts no typing; a date picker stores year, month and day in mYear/mMonth/mDay, and
 * updateDisplay writes them back as yyyy-MM-dd. On a RegisterModel result the login name and
 * password are saved to shared preferences, LoginAll is opened and this screen finishes.
 */
package com.jh.smdk.view.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.smdk.Dialog.DateTimePickDialogUtil;
import com.jh.smdk.InterFace.EditTextWithTimeInterFace;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.RegisterModel;
import com.jh.smdk.view.widget.EditTextWithTime;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AMMRegisterActivity extends BaseActivity implements EditTextWithTimeInterFace {
    private String code;
    private String openId;
    private String accessToken;
    @ViewInject(R.id.fr_register_et_loginname)
    private EditText et_loginname;
    @ViewInject(R.id.fr_register_et_username)
    private EditText et_username;
    @ViewInject(R.id.fr_register_et_pwd)
    private EditText et_pwd;
    @ViewInject(R.id.fr_register_et_pwd_again)
    private EditText et_pwd_again;
    @ViewInject(R.id.fr_register_et_mobile)
    private EditText et_mobile;
    @ViewInject(R.id.fr_register_et_birth)
    private EditTextWithTime et_birth;
    @ViewInject(R.id.tv_register_protocol)
    private TextView tv_protocol;
    @ViewInject(R.id.fr_register_cb_agree)
    private CheckBox cb_agree;
    @ViewInject(R.id.fr_register_cb_show_pwd)
    private CheckBox cb_show_pwd;
    /**
     * Mirrors cb_agree's checked state and is changed only in onClick. Registration is refused
     * with a toast while it is false.
     */
    private boolean isagress = false;

    private RegisterModel registerModel;
    /**
     * loginname and pwd are fields rather than locals because AcdoStuffWithResult saves them after
     * the register response arrives.
     */
    private String loginname;
    private String pwd;
    private String mobile;
    /**
     * Year, month and day last chosen in the picker, seeded with today in initData. mMonth is
     * zero-based as in Calendar, so updateDisplay adds one.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Packs the identifiers into intent extras under the keys that initView reads back.
     */
    public static void launch(Context context, String openId, String nikeName, String hearder, String code, String accessToken) {
        Intent registerIntent = new Intent(context, AMMRegisterActivity.class);
        registerIntent.putExtra("openid", openId);
        registerIntent.putExtra("nickname", nikeName);
        registerIntent.putExtra("headimgurl", hearder);
        registerIntent.putExtra("code", code);
        registerIntent.putExtra("accessToken", accessToken);
        context.startActivity(registerIntent);

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        setContentView(R.layout.activity_register);
        et_birth.setActivity(this);
        // showDialog is called for every touch event this listener receives. The dialog is built
        // once by onCreateDialog and refreshed by onPrepareDialog on each show.
        et_birth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(DATE_DIALOG);
                return false;
            }
        });
        code = getIntent().getStringExtra("code");
        accessToken = getIntent().getStringExtra("accessToken");
        openId = getIntent().getStringExtra("openid");
        // The user-name field is hidden, so the user cannot type into it.
        et_username.setVisibility(View.GONE);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initData() {
        registerModel = new RegisterModel();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // With TYPE_NULL no soft keyboard opens, so the birth date can come only from a picker.
        et_birth.setInputType(InputType.TYPE_NULL);//设置不允许输入
        // Seeding from today makes the first picker open on the current date.
        Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("注册并绑定微信");
    }

    @OnClick({R.id.fr_register_btn_register, R.id.fr_register_cb_show_pwd, R.id.tv_register_protocol, R.id.fr_register_cb_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fr_register_cb_agree://同意协议
                if (cb_agree.isChecked()) {
                    isagress = true;
                } else {
                    isagress = false;
                }
                break;
            case R.id.tv_register_protocol://查看协议
                AgreementActivity.launch(this, "file:///android_asset/agreement.html", "算命大咖注册协议");
                break;
            case R.id.fr_register_btn_register://注册
                // Agreement is checked first, so an unchecked box blocks registration even when
                // every field would pass.
                if (!isagress) {
                    ToastUtils.showToast(this, R.string.protocol_detail);
                    break;
                }
                loginname = et_loginname.getText().toString();//登录名重点
                String username = et_username.getText().toString();//用户名，不重要
                pwd = et_pwd.getText().toString();
                String pwdagain = et_pwd_again.getText().toString();
                mobile = et_mobile.getText().toString();
                String birth = et_birth.getText().toString();

                // Checks run in order, and each failure focuses its field, sets an error and
                // breaks. Only the first problem is reported.
                if (StringUtil.isBlank(loginname)) {
                    et_loginname.requestFocus();
                    et_loginname.setError(getString(R.string.register_input_loginname));
                    break;
                }
                if (StringUtil.isBlank(pwd)) {
                    et_pwd.requestFocus();
                    et_pwd.setError(getString(R.string.register_input_pwd));
                    break;
                }
                // The password must be 6 to 20 characters inclusive; for example, 5 or 21
                // characters fail, while 6 and 20 pass.
                if (pwd.length() < 6) {
                    et_pwd.requestFocus();
                    et_pwd.setError(getString(R.string.register_input_pwd_err));
                    break;
                }
                if (pwd.length() > 20) {
                    et_pwd.requestFocus();
                    et_pwd.setError(getString(R.string.register_input_pwd_err));
                    break;
                }
                if (StringUtil.isBlank(pwdagain) || !pwdagain.equals(pwd)) {
                    et_pwd_again.requestFocus();
                    et_pwd_again.setError(getString(R.string.register_input_pwd_again_err));
                    break;
                }
                if (StringUtil.isBlank(mobile)) {
                    et_mobile.requestFocus();
                    et_mobile.setError(getString(R.string.register_input_mobile));
                    break;
                }
                // Only the length is tested here, so any 11 characters pass this step.
                if (mobile.length() != 11) {
                    et_mobile.requestFocus();
                    et_mobile.setError(getString(R.string.register_input_mobile_err));
                    break;
                }
                if (StringUtil.isBlank(birth)) {
                    et_birth.requestFocus();
                    et_birth.setError(getString(R.string.register_input_birth));
                    break;
                }
                // The class lists ASCII and full-width punctuation. find on username succeeds if
                // any single listed character appears anywhere in it.
                String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(username);
                // matches requires the whole login name to be letters, digits or underscore; for
                // example, abc_1 passes and abc-1 fails. The pattern allows an empty string, but
                // blank names were already rejected above.
                if (!loginname.matches("[0-9A-Za-z_]*")) {
                    et_loginname.requestFocus();
                    et_loginname.setError(getString(R.string.register_input_loginname));
                    break;
                }
                if (m.find()) {
                    et_username.requestFocus();
                    et_username.setError(getString(R.string.register_input_name_err));
                    break;
                }
                HashMap<String, String> params = new HashMap<>();
                // Picker text such as 1990-05-07 fails this yyyy-MM-dd HH pattern and throws. The
                // nested fallback then parses it as yyyy-MM-dd, and date stays null only if both
                // formats fail.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
                Date date = null;
                try {
                    date = sdf.parse(birth);
                } catch (ParseException e) {
                    try {
                        date = new SimpleDateFormat("yyyy-MM-dd").parse(birth);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }
                // birth text that cannot be parsed
                if (date == null) {
                    et_birth.requestFocus();
                    et_birth.setError(getString(R.string.register_input_birth));
                    break;
                }
                // Formatting back through yyyy-MM-dd normalises the date. SimpleDateFormat is
                // lenient by default, so text like 1990-13-01 parses and is sent as 1991-01-01.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH");
                String birthDate = sdf1.format(date);
                String birthTime = sdf2.format(date);
                params.put("userName", loginname);
                params.put("password", pwd);
                params.put("mobile", mobile);
                params.put("birthDate", birthDate);
                params.put("openId", openId);
                params.put("accessToken", accessToken);
                getNetPostData(Urls.REGISTERBYWX, registerModel, params);
                break;
            case R.id.fr_register_cb_show_pwd://是否显示密码
                if (cb_show_pwd.isChecked()) {
                    // Checking the box shows both password fields as plain text. Unchecking
                    // restores the masked text-password type on both.
                    et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_pwd_again.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_pwd_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent pairs onResume with the onPause call below to record page sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void AcdoStuffWithResult(Object ob) {
        // Only a RegisterModel result is acted on; other objects are ignored. The saved UserName
        // and Password are the values captured when the request was sent.
        if (ob instanceof RegisterModel) {
            registerModel = (RegisterModel) ob;
            ToastUtils.showToast(mContext, "注册成功");
            SharedPreferencesUtils.setParam(mContext, "UserName", loginname);
            SharedPreferencesUtils.setParam(mContext, "Password", pwd);
            // finish removes the registration screen, so going back from the login screen does not
            // return here.
            LoginAll.launch(this);
            finish();
        }
    }

    @Override
    public void AcdoError(String errorMsg, Object url) {

    }

    @Override
    public void addButtonListener() {
        // Attaches a date-time picker helper to et_birth, seeded with the current time from
        // TimeZoneUtil.getNowTime().
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, TimeZoneUtil.getNowTime());
        dateTimePicKDialog.dateTimePicKDialog(et_birth);
    }


    /**
     * ID passed to showDialog. onCreateDialog ignores the id and always builds the date picker.
     */
    static final int DATE_DIALOG = 1;
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplay();
                }
            };

    /**
     * Pads month and day to two digits so the text fits the yyyy-MM-dd fallback parse. For
     * example, year 1990, mMonth 4 and mDay 7 give 1990-05-07.
     */
    private void updateDisplay() {
        et_birth.setText(new StringBuilder()
                        .append(mYear).append("-")
                        .append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1)).append("-")
                        .append((mDay < 10) ? "0" + mDay : mDay)
        );
    }



    /**
     * The Activity's managed-dialog mechanism calls this once per id and reuses the dialog
     * afterwards, so the initial date here applies only to the first show.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, R.style.datePickerDialog, mDateSetListener, mYear, mMonth, mDay);
    }

    /**
     * Runs before every show, so a reused dialog opens on the latest mYear/mMonth/mDay.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
    }

}
