/*
 * Static page showing an example hand-held ID card photo and its requirements. launch opens it
 * from any Context.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;

/**
 * 申请成为大师：手持身份证照片的示例和要求
 */
public class CardCampleActivity extends BaseActivity {

    public static void launch(Context context) {
        // No NEW_TASK flag is set, so context must be an Activity.
        context.startActivity(new Intent(context, CardCampleActivity.class));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_cardcample);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("照片示例");
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
