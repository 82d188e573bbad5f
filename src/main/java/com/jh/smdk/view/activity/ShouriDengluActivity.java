/*
 * Daily first-login notice page that only shows its layout and closes, through its OK button or a
 * touch outside its window; it loads no data and ignores request results.
 */
package com.jh.smdk.view.activity;

import android.view.View;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 每日首次登录的提示：MainActivity在首次刷新积分成功后打开。
 */
public class ShouriDengluActivity extends BaseActivity {

    @Override
    public void initView() {
        // Touching outside the window also finishes the page.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_shouridenglu);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_shouri_ok)
    public void onClick(View v) {
        finish();
    }

    @Override
    public void initTitleBar() {
        titleBar.delell();
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
