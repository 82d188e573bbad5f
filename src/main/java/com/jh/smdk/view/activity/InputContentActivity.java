/*
 * Collects one piece of text and sets it as the activity result under the extra "con", using the
 * launch type as the result code. The type and a prompt, read from the intent extra "con", set the
 * hint and the title. Type 7 limits the text to 17 characters and type 5 switches the keyboard to
 * numbers. The button checks the text, then either finishes with the result or shows a toast.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.utils.ToastUtils;

/**
 *输入一段内容，并作为结果返回给上一个页面
 */
public class InputContentActivity extends BaseActivity {

    /**
     * Same key as the literal "type" that initView reads.
     */
    public static final String TYPE = "type";
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.bt_input)
    Button btInput;
    int type;
    String tishi;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, InputContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_input);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is missing, which selects the general non-empty check.
        type = getIntent().getIntExtra("type", 0);
        tishi = getIntent().getStringExtra("con");
        Log.i("QWE", type + "---type");
        etInput.setHint(tishi);
        // Type 7 adds the 17-character note to the hint set just above.
        if (type == 7) {
            etInput.setHint(tishi + "(17字以内)");
        }
        if (type == 5) {
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        etInput.requestFocus();

        btInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String con = etInput.getText().toString();
                Log.i("qwe",con);
                //type为7时，限制17字以内
                if (type == 7){
                    // Accepts lengths 1 to 17: a 17-character entry is returned, while an empty
                    // entry or one of 18 characters shows the toast.
                    if (con.length() > 0 && con.length() < 18){
                        Intent intent = new Intent();
                        intent.putExtra("con",con);
                        // The type is used as the result code instead of RESULT_OK, so the caller
                        // can tell by the code which field was entered.
                        setResult(type, intent);
                        finish();
                    }else {
                        ToastUtils.showToast(InputContentActivity.this,"请重新输入"+tishi+",17字以内");
                    }
                }else {
                    if (con.length() > 0){
                        Intent intent = new Intent();
                        intent.putExtra("con",con);
                        setResult(type, intent);
                        finish();
                    }else {
                        ToastUtils.showToast(InputContentActivity.this,"请输入"+tishi);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The title comes from the same prompt extra used as the hint.
        titleBar.showTitle(tishi);
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void AcdoError(String message, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
