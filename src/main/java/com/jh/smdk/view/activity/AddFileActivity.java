/*
 * Collects a name, a sex and a birth date and time for a new record and posts them to the server.
 * initView binds the views, keeps the type, introduction and imgUrl extras, and loads the user id
 * from preferences. It also seeds the date and time fields with the current moment. The pickers
 * and the sex dialog change those fields and their labels. The save row builds a form map from
 * them and posts it. When a SaveFileModle result arrives, the activity opens ChoiceFileActivity
 * with the same three extras and finishes.
 */
package com.jh.smdk.view.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.SaveFileModle;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加档案信息
 */
public class AddFileActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_addfile_back)
    ImageView ivAddfileBack;
    @Bind(R.id.tv_addfile_title)
    TextView tvAddfileTitle;
    @Bind(R.id.tv_addfile_sex)
    TextView tvAddfileSex;
    @Bind(R.id.iv_addfile_arrow1)
    ImageView ivAddfileArrow1;
    @Bind(R.id.tv_addfile_date)
    TextView tvAddfileDate;
    @Bind(R.id.iv_addfile_arrow2)
    ImageView ivAddfileArrow2;
    @Bind(R.id.tv_addfile_time)
    TextView tvAddfileTime;
    @Bind(R.id.iv_addfile_arrow3)
    ImageView ivAddfileArrow3;
    @Bind(R.id.rel_addfile_check)
    RelativeLayout relAddfileCheck;
    @Bind(R.id.rel_addfile_sex)
    RelativeLayout relAddfileSex;
    @Bind(R.id.rel_addfile_date)
    RelativeLayout relAddfileDate;
    @Bind(R.id.rel_addfile_time)
    RelativeLayout relAddfileTime;
    @Bind(R.id.et_addfile_name)
    EditText etAddfileName;


    /**
     * Date and time parts of the birthday. mMonth is zero-based, as in Calendar.MONTH and
     * DatePicker. They are seeded in initView, overwritten by the pickers and read when saving.
     */
    int mYear;
    int mMonth;
    int mDay;
    int mHour;
    int mMinute;
    int age;
    int selectYear;

    final int DIALOG_SEX = 1;
    /**
     * Ids passed to showDialog and matched in onCreateDialog.
     */
    final int DIALOG_DATE = 2;
    final int DIALOG_TIME = 3;


    private String name;
    private String sex = "男";
    /**
     * Sex options. Index 0 is the item checked by default in dialogSex and equals the initial
     * value of sex.
     */
    final String[] items = new String[]{"男", "女"};
    private int sexid;
    private String userId;
    private String birthday;
    private SaveFileModle modle;
    private int result;
    private int type;
    private String introduction;
    private String imgUrl;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_addfile);
        ButterKnife.bind(this);
        MasterApplication.context().addActivityToCache("addfileactivity", this);


        Intent intent = getIntent();
        // type falls back to 1 when the extra is absent. introduction and imgUrl stay null if
        // their extras are missing.
        type = intent.getIntExtra("type", 1);
        introduction = intent.getStringExtra("introduction");
        imgUrl = intent.getStringExtra("imgUrl");

        // Falls back to an empty string when nothing is stored. The value is sent as memberid.
        userId = (String) SharedPreferencesUtils.getParam(this, "userId", "");


        ivAddfileBack.setOnClickListener(this);
        relAddfileCheck.setOnClickListener(this);
        relAddfileDate.setOnClickListener(this);
        relAddfileSex.setOnClickListener(this);
        relAddfileTime.setOnClickListener(this);


        // 默认使用当前日期和时间
        final Calendar ca = Calendar.getInstance();
        // These values also become the saved birthday, so a user who never opens a picker saves
        // the moment the screen was built.
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        mHour = ca.get(Calendar.HOUR_OF_DAY);
        mMinute = ca.get(Calendar.MINUTE);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().delell();
    }

    @Override
    public void AcdoError(String s, Object o) {

    }

    @Override
    public void AcdoStuffWithResult(Object o) {
        // Only a SaveFileModle result is handled, and any other result is ignored. A null
        // introduction is forwarded as the text "null" because of the string concatenation below.
        if (o instanceof SaveFileModle) {
            modle = (SaveFileModle) o;
            ToastUtils.showToast(AddFileActivity.this, "保存成功");
            Intent intent = new Intent(AddFileActivity.this, ChoiceFileActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("introduction", introduction + "");
            intent.putExtra("imgUrl", imgUrl);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_addfile_back:
                finish();
                break;
            case R.id.rel_addfile_sex:
                dialogSex();
                break;
            case R.id.rel_addfile_date:
                // Activity.showDialog calls onCreateDialog only the first time for each id and
                // reuses that dialog afterwards. Its starting values are therefore the ones held
                // when it was first built.
                showDialog(DIALOG_DATE);
                break;
            case R.id.rel_addfile_time:
                showDialog(DIALOG_TIME);
                break;
            case R.id.rel_addfile_check://保存数据
                name = etAddfileName.getText().toString();
                modle = new SaveFileModle();
                // Sex comes from the label text, not from the sex field. The label 男 gives 1, and
                // any other text gives 0.
                if (tvAddfileSex.getText().toString().equals("男")) {
                    sexid = 1;
                } else {
                    sexid = 0;
                }
                Map<String, String> map = new HashMap<>();
                // No zero padding, and a trailing space. Example: 1990, mMonth 4, day 7, 9:05
                // gives "1990-5-7 9:5:00 ", with one added to the month.
                birthday = mYear + "-" + (mMonth + 1) + "-" + mDay + " " + mHour + ":" + mMinute + ":00 ";

                // An empty name shows a toast, and nothing is sent.
                if (name.equals("")) {
                    Toast.makeText(AddFileActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
                } else if (birthday == null || birthday.equals("")) {
                    Toast.makeText(AddFileActivity.this, "请输入出生日期或时间", Toast.LENGTH_LONG).show();
                } else {
                    map.put("memberid", userId);
                    map.put("username", name);
                    map.put("sex", sexid + "");
                    map.put("sbirthday", birthday);
                    Log.i("qwe", map.toString());
                    // modle tells the base class which type to parse the response into. The parsed
                    // object comes back through AcdoStuffWithResult.
                    getNetPostData(Urls.ADDFILE, modle, map, true);

                }
                break;
        }

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Any other id, DIALOG_SEX included, returns null.
        Dialog dialog = null;
        switch (id) {
            case DIALOG_DATE:
                dialog = new DatePickerDialog(AddFileActivity.this, mdateListener, mYear, mMonth, mDay);
                break;
            case DIALOG_TIME:
                dialog = new TimePickerDialog(AddFileActivity.this, mtimeSetListener, mHour, mMinute, true);
                break;
        }
        return dialog;
    }

    //选择日期
    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // monthOfYear is zero-based and stored as it is. displayDate and the saved birthday
            // each add one.
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            displayDate();

        }
    };

    //选择时间
    private TimePickerDialog.OnTimeSetListener mtimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mHour = hourOfDay;
            mMinute = minute;
            displayTime();
        }
    };


    public void displayDate() {
        // Example: year 2000, mMonth 0, day 3 shows "2000-1-3 ".
        tvAddfileDate.setText(new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay).append(" "));

    }

    public void displayTime() {
        // Minutes are not padded: 14 and 5 show "14时5分".
        tvAddfileTime.setText(new StringBuffer().append(mHour).append("时").append(mMinute).append("分"));
    }

    private void dialogSex() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("性别");
        // Each tap writes the choice straight to the label, so the choice is kept even if the
        // dialog closes without 确定. The label is what the save reads.
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {//0为默认选项
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sex = items[which];
                tvAddfileSex.setText(sex);
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {//确定按钮关闭对话框
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
