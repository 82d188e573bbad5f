/*
 * Lets the user pick a date and a 24-hour time. The OK button combines both into one Calendar,
 * formats it, and returns it with RESULT_OK; leaving any other way sets no result.
 */
package com.jh.smdk.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 选择出生日期和时辰，以"yyyy-MM-dd HH:mm"放在"time"里返回给上一个页面
 */
public class TimePickerActivity extends BaseActivity {

    @ViewInject(R.id.dp_timepicker_date)
    private DatePicker dp_date;
    @ViewInject(R.id.tp_timepicker_time)
    private TimePicker tp_time;

    @Override
    public void initView() {
        setContentView(R.layout.activity_timepicker);
        // Hours run 0 to 23, matching the HH in the result format.
        tp_time.setIs24HourView(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("出生时间");
    }

    @OnClick(R.id.bt_timepicker_ok)
    public void onClick(View v) {
        Calendar chosen = Calendar.getInstance();
        // DatePicker months are zero-based like Calendar's, so they pass through unchanged: year
        // 1990, month 4, day 3 at 14:05 becomes "1990-05-03 14:05". Seconds keep the current
        // time's value, but the format drops them.
        chosen.set(dp_date.getYear(), dp_date.getMonth(), dp_date.getDayOfMonth(),
                tp_time.getCurrentHour(), tp_time.getCurrentMinute());
        Intent intent = new Intent();
        intent.putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(chosen.getTime()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
