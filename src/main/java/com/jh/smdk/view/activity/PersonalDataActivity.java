/*
 * Shows and edits the signed-in user's profile. initView requests the member's details, and
 * AcdoStuffWithResult fills the fields from the reply. The save click checks the inputs and posts
 * them. When the save reply reports success, the same callback copies the sent values into the
 * application's stored user and closes the screen. Both replies arrive through that one callback,
 * told apart by model type, so the fields set during the save click must still hold when the reply
 * comes back.
 */
package com.jh.smdk.view.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.smdk.Dialog.CustomDialog;
import com.jh.smdk.Dialog.DateTimePickDialogUtil;
import com.jh.smdk.InterFace.EditTextWithTimeInterFace;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.SaveUserDetailsModel;
import com.jh.smdk.model.UserDetailsModel;
import com.jh.smdk.view.widget.CircleTransform;
import com.jh.smdk.view.widget.EditTextWithTime;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseActivity implements EditTextWithTimeInterFace {

	/**
	 * Starts the screen with no extras, because the activity loads its own data from the stored
	 * user's id.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, PersonalDataActivity.class);
		context.startActivity(intent);

	}

	private long userId;
	@ViewInject(R.id.ac_personaldata_birthday)
	private EditTextWithTime et_birthday;
	@ViewInject(R.id.tv_gender)
	private TextView tv_gender;
	@ViewInject(R.id.ac_personaldata_name)
	private TextView et_personaldata_name;
	@ViewInject(R.id.ac_personaldata_phone)
	private TextView et_phone;
	@ViewInject(R.id.ac_personaldata_consignee)
	private TextView et_consignee;
	@ViewInject(R.id.ac_personaldata_relname)
	private TextView relname;
	@ViewInject(R.id.fr_user_name_image)
	private ImageView fr_user_name_image;
	/** 日期 */
	private int mYear;
	private int mMonth;
	private int mDay;

	/**
	 * Sex, Nickname, BirthDate, Phone and Consignee are read from the views when save is pressed;
	 * Nickname and Address are read again in the success callback.
	 */
	private String BirthDate, Sex, Phone, Qq, Consignee, Address, Email,
			Nickname;
	private ProgressDialog pd;
	
	private LayoutInflater	inflater;
	private UserDetailsModel mUserDetailsModel;
	private SaveUserDetailsModel mSaveUserDetailsModel;
	/**
	 * Hold the birth date and hour actually sent in the last save request, so the success callback
	 * stores exactly what the server received.
	 */
	private String mSavedBirthDate, mSavedBirthTime;

	@Override
	public void initView() {
		setContentView(R.layout.activity_personaldata);
		// The id is read once here and appended as a path segment, so an id of 42 requests
		// GETMEMBERDETAIL + "/42".
		userId = MasterApplication.context().getmUser().getUserId();
		// Until the fetch reply replaces it, this is an empty model; the save click reads its
		// birth time when the entered text has no hour.
		mUserDetailsModel = new UserDetailsModel();
		mSaveUserDetailsModel = new SaveUserDetailsModel();
		getNetGetData(Urls.GETMEMBERDETAIL + "/" + userId, mUserDetailsModel,true );
		
		inflater = getLayoutInflater();
		// Shown just before the save request is posted and dismissed in the success branch of the
		// result callback.
		pd = new ProgressDialog(this);
		pd.setMessage("正在保存信息。。。");
		
		// Gives the birthday field this activity, which implements EditTextWithTimeInterFace; its
		// addButtonListener opens the date and time picker.
		et_birthday.setActivity(this);
	}

	@Override
	public void initData() {
	}
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The avatar is reloaded on every resume from the stored user's thumbnail URL, so it
		// follows that value after returning from another screen.
		Glide.with(this)
		.load(MasterApplication.context().getmUser().getImgUrlThum())
		.placeholder(R.drawable.user_name_image_to)
		.error(R.drawable.user_name_image_to)
		.transform(new CircleTransform(this))
		.into(fr_user_name_image);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void initTitleBar() {
		getTitleBar().showTitle("个人资料");
	}

	@OnClick({
		R.id.ll_user,R.id.rl_gender_choice,R.id.ac_setting_change_password_rl,R.id.ac_personaldata_send
	})
	public void OnClick(View v){
	switch (v.getId()) {
	case R.id.ll_user://头像
		SetHeadPortraitActivity.launch(this);
		break;
	case R.id.rl_gender_choice://性别
		// Picking a gender only changes the label; nothing is sent until save is pressed.
		CustomDialog.showDialog(PersonalDataActivity.this, "","请选择性别",true, "女", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				tv_gender.setText("女");
				dialog.dismiss();
			}
		}, "男", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				tv_gender.setText("男");
				dialog.dismiss();
			}
		});
		break;
	case R.id.ac_setting_change_password_rl://修改密码
		ChangPasswordActivity.launch(PersonalDataActivity.this);
		break;
	case R.id.ac_personaldata_send: //保存
		Sex = tv_gender.getText().toString();
		Nickname = et_personaldata_name.getText().toString();
		BirthDate = et_birthday.getText().toString();
		Phone = et_phone.getText().toString();
		Consignee = relname.getText().toString();
		// Nickname errors return early. Length counts chars, so a nine-character nickname is
		// rejected.
		if (StringUtil.isBlank(Nickname)) {
			et_personaldata_name.requestFocus();
			et_personaldata_name.setError("请填写昵称");
			return;
		}else if(Nickname.length()>8){
			et_personaldata_name.requestFocus();
			et_personaldata_name.setError("昵称在8字以内，请重新输入");
			
			return;
		}
		// Only the first failing field gets an error, and the request is built only in the final
		// else, when every check has passed.
		if (StringUtil.isBlank(BirthDate)) {
			et_birthday.requestFocus();
			et_birthday.setError("请填写生日");
		} else if (StringUtil.isBlank(Consignee)) {
			relname.requestFocus();
			relname.setError("请填写姓名");
		} else if (StringUtil.isBlank(Phone)) {
			et_phone.requestFocus();
			et_phone.setError("请填写手机号");
		} else if (Phone.length()!=11) {
			et_phone.requestFocus();
			et_phone.setError(getString(R.string.register_input_mobile_err));
		} else if (!isMobileNO(Phone)) {
			et_phone.requestFocus();
			et_phone.setError(getString(R.string.register_input_mobile_err));
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", MasterApplication.context().getmUser()
					.getUserId() + "");
			map.put("sex", Sex);
			map.put("nickname", Nickname);
			map.put("qq", "");	
			map.put("mobile", Phone);
			map.put("email", "");
			
			String d="";
			String t="";
			// Text longer than ten characters is taken to carry an hour after the date:
			// "1990-05-12 08" parses to d "1990-05-12" and t "08". If parsing fails, the first ten
			// characters become the date and t stays empty. parse reads from the start of the
			// text, so trailing text after the hour is ignored.
			if (BirthDate.length()>10) {
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH");
				Date date = null;
				try {
					date = sdf1.parse(BirthDate);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat formatter1 = new SimpleDateFormat("HH");
				d = date != null ? formatter.format(date) : BirthDate.substring(0, 10); // 需要的"YYYY-MM-DD"的字符串形式
				t = date != null ? formatter1.format(date) : "";
			}else {
				d=BirthDate;
			}
			
			map.put("birthDate", d);
			// With no hour in the text, the birth time loaded from the server is sent back
			// unchanged, or empty if none was loaded. That loaded value needs mUserDetailsModel to
			// hold the fetched data.
			if (StringUtil.isBlank(t)) {
				map.put("birthTime",StringUtil.FormatData(mUserDetailsModel.getData().getBirthTime()));
			}else {
				map.put("birthTime", t);
			}
			map.put("aliaccount", "");
			map.put("realname", Consignee);
			map.put("address", "");
			// Stored for the success callback, because the request map is local to this click.
			mSavedBirthDate = d;
			mSavedBirthTime = map.get("birthTime");
			pd.show();
			getNetPostData(Urls.SAVEMEMBERDETAIL, mSaveUserDetailsModel, map, true);
		}
		break;
	default:
		break;
	}
	}

	@Override
	public void AcdoError(String arg0, Object ob) {
	}

	@Override
	public void AcdoStuffWithResult(Object ob) {

		// Any sex value other than "女", including an empty one, shows as "男".
		if (ob instanceof UserDetailsModel) {
			mUserDetailsModel = (UserDetailsModel) ob;
			if (StringUtil.FormatData(mUserDetailsModel.getData().getSex()).equals("女")) {
				tv_gender.setText("女");
			} else {
				tv_gender.setText("男");
			}
			et_personaldata_name.setText(StringUtil.FormatData(mUserDetailsModel.getData().getNickname()));
			// Date and time are joined with a space. With an empty time, "1990-05-12 " is 11
			// characters long and fails the "yyyy-MM-dd HH" parse, so saving sends the first ten
			// characters and falls back to the loaded birth time.
			et_birthday.setText(StringUtil.FormatData(mUserDetailsModel.getData().getBirthDate()+" "+mUserDetailsModel.getData().getBirthTime()));
			et_phone.setText(StringUtil.FormatData(mUserDetailsModel.getData().getMobile()));
			relname.setText(StringUtil.FormatData(mUserDetailsModel.getData().getRealname()));
			mUserDetailsModel.getData().getAccountBalance();
			// The photo from the fetched details replaces the thumbnail drawn in onResume, and
			// uses a different placeholder image.
			Glide.with(this)
			.load(mUserDetailsModel.getData().getHeadPhotoUrl())
			.placeholder(R.drawable.user_name_image)
			.error(R.drawable.user_name_image)
			.transform(new CircleTransform(this))
			.into(fr_user_name_image);
		}
		// A result of 0 counts as success; only then is the dialog dismissed, the stored user
		// updated and the screen finished.
		if (ob instanceof SaveUserDetailsModel) {
			mSaveUserDetailsModel = (SaveUserDetailsModel) ob;
			if (mSaveUserDetailsModel.getResult()==0) {
				pd.dismiss();
				ToastUtils.showToast(PersonalDataActivity.this, "保存成功");
				// Nickname still holds the text read during the save click that produced this
				// reply.
				MasterApplication.context().getmUser().setNickname(Nickname);
				MasterApplication.context().getmUser().setProfile(Address);
				// The stored user's birth fields are copied from the values just sent in the save.
				MasterApplication.context().getmUser().setBrith(mSavedBirthDate);
				MasterApplication.context().getmUser().setBrithTime(mSavedBirthTime);
				finish();
			}
		}
	}

	@Override
	public void addButtonListener() {// 生日日期
		// The picker starts from the current time given by TimeZoneUtil and writes its choice into
		// the birthday field.
		DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(PersonalDataActivity.this,TimeZoneUtil.getNowTime());
		dateTimePicKDialog.dateTimePicKDialog(et_birthday);
		
	}

	// 手机号验证
	public static boolean isMobileNO(String mobiles) {
		// Allowed prefixes are 13x, 145, 147, 15x and 17x except 154 and 174, and 18x, followed by
		// exactly eight more digits. The pattern is compiled again on each call.
		Pattern p = Pattern
				.compile("^(13[0-9]|15[012356789]|17[012356789]|18[0-9]|14[57])\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Stores the picked date and redraws the field as a date with no hour.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	private void updateDisplay() {
		// DatePicker months start at 0, so one is added, and months and days below 10 get a
		// leading zero: year 1990, month 4, day 7 gives "1990-05-07".
		et_birthday.setText(new StringBuilder().append(mYear).append("-")
				.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
				.append("-").append(mDay < 10 ? "0" + mDay : mDay));
	}

}
