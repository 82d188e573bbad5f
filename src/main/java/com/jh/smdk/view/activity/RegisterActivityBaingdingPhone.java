/*
 * Binds a mobile number to an account through an SMS code. The code button checks the number
 * against isMobileNO and checks connectivity. It then starts a 60-second lockout and requests a
 * code, and the reply stores the code in code1. The register button compares the typed code with
 * code1 on the device and then posts the user id and mobile to one of two endpoints. A
 * RegisterModel result of 0 hands a result Intent back to the caller, chosen by activityId. Every
 * outcome, including any error, finishes the screen.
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
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.RegisterModel;
import com.jh.smdk.model.ShortMessageModel;
import com.jh.smdk.wxapi.WXEntryActivity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Model.BaseModel;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivityBaingdingPhone extends BaseActivity {
	public static final int RESULT_CODE = 1;

	@ViewInject(R.id.et_login_user_phone)
	private EditText et_phone;
	@ViewInject(R.id.et_login_pverification_code)
	private EditText et_code;
	@ViewInject(R.id.btn_code)
	private Button btn_code;

	/**
	 * Holds the code from the SMS reply; it stays 0 until a reply arrives, and while it is 0 every
	 * typed code is refused.
	 */
	private long code1;
	private String phone;
	private String code;
	private RegisterModel registerModel;
	private ShortMessageModel shortMessageModel;
	private BaseModel model;

	/**
	 * Keys read from the launching extras in initView and written back into the result bundle.
	 */
	private static final String USERID = "USERID";
	private static final String USERNAME = "USERNAME";
	private static final String PASWROD = "PASWROD";
	private long UserId;
	private String UserName;
	private String Paswrod;
	public static String ISUserFragment = "isUserFragmentid";
	private boolean isUserFragmentis = false;
	public TimeCount time;
	/**
	 * Never assigned after this, so the agreement check in onClick never blocks.
	 */
	private boolean isagress = true;
	private static final String ACTIVITY = "ACtivity";
	/**
	 * Chooses the result target: 0 returns to WXEntryActivity, 1 to AMMLoginResultActivity, and
	 * any other value sets no result.
	 */
	private int activityId;
	private boolean is = false;

	public static void launch(Context context) {
		context.startActivity(new Intent(context,
				RegisterActivityBaingdingPhone.class));
	}

	@Override
	public void initView() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_register_phone_bangding);

		// Extras are read only when bundle is non-null; otherwise UserId and activityId stay 0 and
		// the names stay null.
		if (bundle != null) {
			UserId = getIntent().getExtras().getLong(USERID);
			activityId = getIntent().getExtras().getInt(ACTIVITY);
			UserName = getIntent().getExtras().getString(USERNAME);
			Paswrod = getIntent().getExtras().getString(PASWROD);
			isUserFragmentis = getIntent().getExtras().getBoolean(
					ISUserFragment);
		}
		// 60 seconds in total, ticking each second, which drives the button label and lockout in
		// TimeCount.
		time = new TimeCount(60000, 1000);
		btn_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phone = et_phone.getText().toString();

				if (isMobileNO(phone)) {
					boolean isok = isOk(getApplicationContext());
					if (isok) {
						// The timer starts before the request is sent, so the button is locked
						// even if the request later fails.
						time.start();
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("mobile", phone);
						getNetPostData(Urls.SENDREGISTERSMS, shortMessageModel,
								params);
					} else {
						ToastUtils.showToast(getApplicationContext(),
								"网络不稳定,请检查网络");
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
			// Only the length is checked here; the stricter isMobileNO pattern is applied only
			// when a code is requested.
			if (phone.length() != 11) {
				et_phone.requestFocus();
				et_phone.setError(getString(R.string.register_input_mobile_err));
				break;
			}

			// The typed text is compared with code1's decimal form, for example a code of 4821
			// matches only "4821".
			if (code1 != 0 && code.equals(code1 + "")) {
				HashMap<String, String> params1 = new HashMap<String, String>();
				// With no logged-in user, the id from the extras goes to SAVEMEMBERMOBILE2. A
				// logged-in user with a non-zero UserId uses SAVEMEMBERMOBILE. Otherwise the
				// logged-in user's own id goes to SAVEMEMBERMOBILE2.
				if (MasterApplication.context().getmUser() == null) {
					params1.put("userId", UserId + "");
					params1.put("mobile", phone);
					this.getNetPostData(Urls.SAVEMEMBERMOBILE2, registerModel,
							params1, true);
				} else if (StringUtil.isNotBlank(UserId + "") && UserId != 0) {
					params1.put("userId", UserId + "");
					TLog.error("xxx ccc  " + UserId);
					params1.put("mobile", phone);
					this.getNetPostData(Urls.SAVEMEMBERMOBILE, registerModel,
							params1, true);
				} else {
					params1.put("userId", MasterApplication.context()
							.getmUser().getUserId() + "");
					TLog.error("xxx cc  "
							+ MasterApplication.context().getmUser().getUserId());
					params1.put("mobile", phone);
					this.getNetPostData(Urls.SAVEMEMBERMOBILE2, registerModel,
							params1, true);
				}

			} else {
				et_code.requestFocus();
				et_code.setError(getString(R.string.register_input_code_err));
				break;
			}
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
	public void AcdoError(String message, Object ob) {
		// Any failed request closes the screen without a message.
		finish();
	}

	@Override
	public void AcdoStuffWithResult(Object ob) {
		if (ob instanceof ShortMessageModel) {
			shortMessageModel = (ShortMessageModel) ob;
			ToastUtils.showToast(mContext, "短信获取成功");
			// Stores the server-side code that the register button checks against.
			code1 = shortMessageModel.getData().getvCode();
		}
		if (ob instanceof RegisterModel) {
			registerModel = (RegisterModel) ob;
			// Only result 0 counts as bound; any other value is reported as the number already
			// being bound.
			if (registerModel.getResult() == 0) {
				ToastUtils.showToast(mContext, "绑定成功");
				if (StringUtil.isNotBlank(UserId + "")) {
					is = true;
					// The "back" flag and saved credentials go back to the caller through
					// setResult before finish().
					if (activityId == 0) {
						Intent intent = new Intent(this, WXEntryActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("back", is);
						bundle.putString(USERNAME, UserName);
						bundle.putString(PASWROD, Paswrod);
						bundle.putBoolean(ISUserFragment, false);
						intent.putExtras(bundle);
						setResult(RESULT_CODE, intent);
					} else if (activityId == 1) {
						Intent intent = new Intent(this,
								AMMLoginResultActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("back", is);
						bundle.putString(USERNAME, UserName);
						bundle.putString(PASWROD, Paswrod);
						bundle.putBoolean(ISUserFragment, false);
						intent.putExtras(bundle);
						setResult(RESULT_CODE, intent);
					}
					finish();
				} else {
					finish();
				}

			} else {
				ToastUtils.showToast(mContext, "该手机号已绑定！");
				finish();
			}
		}

	}

	/**
	 * 判断手机号码规范
	 * 
	 * @param mobiles
	 *            the mobiles
	 * @return true, if is mobile no
	 */
	public static boolean isMobileNO(String mobiles) {
		// Accepts 11 digits with prefix 13x, 15x or 17x (except 4), 18x, 145 or 147: "13812345678"
		// matches, "15412345678" does not.
		Pattern p = Pattern
				.compile("^(13[0-9]|15[012356789]|17[012356789]|18[0-9]|14[57])\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * 倒计时类
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onFinish() {// 计时完毕时触发
			// Unlocks the button once the 60 seconds run out so a new code can be requested.
			btn_code.setText("重新获取");
			btn_code.setBackground(getResources().getDrawable(
					R.drawable.edit_vaildata));
			btn_code.setClickable(true);

		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick keeps the button locked and shows whole seconds left by integer division,
			// for example 45500 ms shows "45秒".
			btn_code.setClickable(false);
			btn_code.setBackground(getResources().getDrawable(
					R.drawable.edit_waild));
			btn_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	public static boolean isOk(Context c) {
		// Returns true as soon as any reported network is connected; a missing manager or network
		// list gives false.
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] infos = cm.getAllNetworkInfo();
			if (infos != null) {
				for (NetworkInfo ni : infos) {
					if (ni.isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When opened from the user fragment, Back brings MainActivity forward with key 0 instead
		// of just closing. Returning false lets every key, Back included, continue to default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
