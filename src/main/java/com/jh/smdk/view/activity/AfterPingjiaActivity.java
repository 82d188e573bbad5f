/*
 * Confirmation page shown after a rating is submitted. The OK button just closes it.
 */
package com.jh.smdk.view.activity;

import android.view.View;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 评价成功后的页面。返回结果码101，问题详情页据此重新加载回答列表。
 */
public class AfterPingjiaActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_afterpingjia);
        // Set in initView rather than on OK, so the caller receives 101 whether the page closes by
        // OK or by Back.
        setResult(101);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("评价成功");
    }

    @OnClick(R.id.bt_afterpingjia_ok)
    public void onClick(View v) {
        finish();
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
