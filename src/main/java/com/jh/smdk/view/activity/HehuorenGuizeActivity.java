/*
 * Static page for the partner rules. It only sets the layout and title; no data is loaded and the
 * network callbacks are empty.
 */
package com.jh.smdk.view.activity;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;

/**
 * 合伙人规则
 */
public class HehuorenGuizeActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_hehuorenguize);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("合伙人规则");
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
