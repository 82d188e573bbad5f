/*
 * Shows the About screen. It fills a TextView with the package versionName read from
 * MasterApplication and records page sessions through MobclickAgent.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity {
    @ViewInject(R.id.ac_about_version)
    private TextView tv_version;

    public static void launch(Context from) {
        Intent aboutIntent = new Intent(from, AboutActivity.class);
        from.startActivity(aboutIntent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_about);
        // No space is inserted, so a version name of 2.1 shows as Version2.1.
        tv_version.setText("Version" + MasterApplication.context().getmPkg().versionName);
    }

    @Override
    public void initData() {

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
    public void initTitleBar() {
        getTitleBar().showTitle("关于");
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }

    @Override
    public void AcdoError(String errorMsg, Object url) {

    }
}
