/*
 * Binds a mobile number to an account. Tapping the code button checks the number's format and
 * connectivity, starts a 60-second lock on the button, and posts the number to the SMS endpoint.
 * The SMS reply's code is kept in code1. The register button then checks the typed number and code
 * against code1 and posts the binding to one of two endpoints. A result of 0 hands the user's
 * name, password and a back flag to the caller through RESULT_CODE and closes the screen.
 */
package com.jh.smdk.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.RegisterModel;
import com.jh.smdk.model.ShortMessageModel;
import com.jh.smdk.wxapi.WXEntryActivity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定手机
 */

public class RegisterActivityBaingdingPhonee extends BaseActivity {
	@ViewInject(R.id.et_login_user_phone)
	private EditText et_phone;

	@ViewInject(R.id.et_login_pverification_code)
	private EditText et_code;

	@ViewInject(R.id.btn_code)
	private Button btn_code;


	/**
	 * Counts down while the code button stays locked after an SMS request.
	 */
	public TimeCount time;


	/**
	 * Read from the launch extras and stays 0 without them; sent as userId when no user is logged
	 * in, or when the logged-in user has no mobile.
	 */
	private long UserId;


	private String UserName;

	private String code;


	private String phone;

	/**
	 * Extra keys, read in initView and written again into the result bundle on a successful
	 * binding.
	 */
	private static final String USERID = "USERID";
	private static final String PASWROD = "PASWROD";
	private static final String USERNAME = "USERNAME";
	public static final int RESULT_CODE = 1;

	
	private String Paswrod;
	
	private ShortMessageModel shortMessageModel;
	
	private boolean isagress = true;
	
	private RegisterModel registerModel;
	
	private boolean is = false;// 判断来路

	/**
	 * Code returned by the SMS request; 0 means none has arrived yet, which blocks binding.
	 */
	private long code1;
	public static String ISUserFragment = "isUserFragmentid";
	private boolean isUserFragmentis = false;
	public static void launch(Context context) {
		context.startActivity(new Intent(context,
				RegisterActivityBaingdingPhone.class));
	}

	@Override
	public void initView() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_register_phone_bangding);
		// Extras are read only when the inherited bundle is non-null, and getExtras() is then used
		// without its own null check.
		if (bundle != null) {
			UserId = getIntent().getExtras().getLong(USERID);
			UserName = getIntent().getExtras().getString(USERNAME);
			Paswrod = getIntent().getExtras().getString(PASWROD);
			isUserFragmentis = getIntent().getExtras().getBoolean(ISUserFragment);
		}

		// 60000 ms total in 1000 ms ticks, so the button counts down seconds for one minute.
		time = new TimeCount(60000, 1000);

		btn_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phone = et_phone.getText().toString();
				if (isMobileNO(phone)) {
					if (isOk(getApplicationContext())) {
						
						// The timer starts before the request is sent, so the button locks even if
						// the request later fails.
						time.start();
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("mobile", phone);
						// The reply comes back through AcdoStuffWithResult as a ShortMessageModel.
						getNetPostData(Urls.SENDREGISTERSMS, shortMessageModel,
								params);
					}
					else {
						ToastUtils.showToast(getApplicationContext(), "网络不稳定,请检查网络");
						
					}
				
			
				} else {
					et_phone.requestFocus();
					et_phone.setError(getString(R.string.register_input_mobile_err));
				}
			}
		});
		
	}

	@Override
	public void initData() {
		shortMessageModel = new ShortMessageModel();
		registerModel = new RegisterModel();
	}

	@Override
	public void initTitleBar() {
		getTitleBar().showTitle(R.string.add_phone);
	}

	@OnClick({ R.id.fr_register_btn_register, 2131624431 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fr_register_btn_register:
			if (!isagress) {
				ToastUtils.showToast(this, R.string.protocol_detail);
				break;
			}
			phone = et_phone.getText().toString();
			code = et_code.getText().toString();

			if (StringUtil.isBlank(phone)) {
				et_phone.requestFocus();
				et_phone.setError(getString(R.string.register_input_mobile));
				break;
			}

			if (StringUtil.isBlank(code)) {
				et_code.requestFocus();
				et_code.setError(getString(R.string.register_input_code));
				break;
			}

			// Only the length is checked here, not the prefix pattern of isMobileNO, so any 11
			// characters pass.
			if (phone.length() != 11) {
				et_phone.requestFocus();
				et_phone.setError(getString(R.string.register_input_mobile_err));
				break;
			}
			// The typed code must equal code1's decimal text exactly: code1 1234 matches "1234"
			// but not "01234".
			if (code1 == 0 || !code.equals(code1 + "")) {
				et_code.requestFocus();
				et_code.setError(getString(R.string.register_input_code_err));
				break;
			}

			HashMap<String, String> params = new HashMap<String, String>();

			// No logged-in user posts the extras' UserId to SAVEMEMBERMOBILE2. A logged-in user
			// with a mobile posts their own id to SAVEMEMBERMOBILE. A logged-in user without one
			// falls back to UserId and SAVEMEMBERMOBILE2.
			if (MasterApplication.context().getmUser() == null) {
				params.put("userId", UserId + "");
				params.put("mobile", phone);
				getNetPostData(Urls.SAVEMEMBERMOBILE2, registerModel, params);
			} else {
				if (StringUtil.isNotBlank(MasterApplication.context()
						.getmUser().getMobile())) {
					params.put("userId", MasterApplication.context().getmUser()
							.getUserId() + "");
					params.put("mobile", phone);
					getNetPostData(Urls.SAVEMEMBERMOBILE, registerModel, params);

				} else {
					params.put("userId", UserId + "");
					params.put("mobile", phone);
					getNetPostData(Urls.SAVEMEMBERMOBILE2, registerModel, params);
				}

			}

			break;
		default:
			break;
		}
	}

	@Override
	public void AcdoError(String opm, Object ob) {
	}

	@Override
	public void AcdoStuffWithResult(Object ob) {

		if (ob instanceof ShortMessageModel) {
			shortMessageModel = (ShortMessageModel) ob;

			ToastUtils.showToast(mContext, "短信获取成功");
			// This code is what onClick later compares the typed code against.
			code1 = shortMessageModel.getData().getvCode();
		}
		// 绑定手机
		if (ob instanceof RegisterModel) {
			registerModel = (RegisterModel) ob;
			// The request task also hands on result 2 "该手机号已绑定！", which binds nothing.
			if (registerModel.getResult() != 0) {
				ToastUtils.showToast(mContext, registerModel.getMessage());
				return;
			}

			ToastUtils.showToast(mContext, "绑定成功");
			if (StringUtil.isNotBlank(UserId + "")) {
				is = true;
			// The caller receives back, the name, the password and ISUserFragment set to false,
			// with result code 1.
			Intent i=new Intent(RegisterActivityBaingdingPhonee.this, WXEntryActivity.class);
			Bundle bundle=new Bundle();
			bundle.putBoolean("back", is);
			bundle.putString(USERNAME, UserName);
			bundle.putString(PASWROD, Paswrod);
			bundle.putBoolean(ISUserFragment,false);
			i.putExtras(bundle);
			setResult(RESULT_CODE, i);
			finish();
				
			} else {
				finish();
			}

		}
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onTick(long millisUntilFinished) {

			// Each tick disables the button again and shows the greyed background.
			btn_code.setClickable(false);
			btn_code.setBackground(getResources().getDrawable(
					R.drawable.edit_waild));
			// Integer division drops the fraction: 45500 ms left shows "45秒".
			btn_code.setText(millisUntilFinished / 1000 + "秒");

		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onFinish() {
			// When time runs out, the button is enabled again with its normal background so a new
			// code can be requested.
			btn_code.setText("重新获取");

			btn_code.setBackground(getResources().getDrawable(
					R.drawable.edit_vaildata));
			btn_code.setClickable(true);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics sessions are opened here and closed in onPause, so the two calls stay
		// paired.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 验证手机格式
	 */
	public static boolean isMobileNO(String mobiles) {
		// Matches 11 digits in total: one of the listed three-digit prefixes, then eight digits.
		// 13912345678 matches, but 16612345678 and a 10-digit number do not.
		String telRegex = "^(13[0-9]|15[012356789]|17[012356789]|18[0-9]|14[57])\\d{8}$";
		// 验证手机号
		Pattern p = Pattern.compile(telRegex);
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	// 判断网络是否可用
	public static boolean isOk(Context context) {
		boolean result = false;

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			// Reports true as soon as any network says it is connected; a missing service or list
			// gives false.
			NetworkInfo[] infos = cm.getAllNetworkInfo();
			if (infos != null) {
				for (NetworkInfo ni : infos) {
					if (ni.isConnected()) {
						result = true;
						break;
					}
				}
			}
		}

		return result;

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When opened from the user fragment, the back key brings MainActivity forward with
			// key 0 instead of only closing this screen.
			if (isUserFragmentis) {
				Intent mIntent = new Intent();  
        		mIntent.setClass(this, MainActivity.class);  
        		mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
        		mIntent.putExtra("key", 0);  
        		startActivity(mIntent);  
        		finish();  
			} else {
				finish();
			}
			
			
		}
		return false;
	
	}

}
