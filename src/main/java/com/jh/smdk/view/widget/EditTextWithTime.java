/*
 * On each touch that ends with ACTION_UP, calls addButtonListener on the object passed to
 * setActivity; without one, it acts as a plain EditText.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jh.smdk.InterFace.EditTextWithTimeInterFace;

/**
 * 选择日期时间的输入框：点击时交给所在界面弹出日期时间选择框（addButtonListener）
 */
public class EditTextWithTime extends EditText {
    private EditTextWithTimeInterFace mActivity;

    public EditTextWithTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(EditTextWithTimeInterFace activity) {
        mActivity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mActivity != null) {
            mActivity.addButtonListener();
        }
        // Default handling still runs, so focus and the cursor behave as usual.
        return super.onTouchEvent(event);
    }
}
