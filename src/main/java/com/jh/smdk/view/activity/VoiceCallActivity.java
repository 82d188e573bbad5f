/*
 * Call page with no real call: it shows the "username" extra and a notice that no service exists,
 * and the hang-up button just finishes the page.
 */
package com.jh.smdk.view.activity;

import android.view.View;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 语音通话：对方为"username"。本应用没有通话服务，页面只说明无法通话，挂断即关闭。
 */
public class VoiceCallActivity extends BaseActivity {

    @ViewInject(R.id.tv_voicecall_username)
    private TextView tv_username;
    @ViewInject(R.id.tv_voicecall_hint)
    private TextView tv_hint;

    // 通话名称，用于标题和提示
    protected String callName() {
        return "语音通话";
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_voicecall);
        // A missing extra leaves the name empty.
        tv_username.setText(getIntent().getStringExtra("username"));
        // callName() can be overridden, so a subclass changes both this hint and the title; the
        // base class shows "暂无语音通话服务，无法接通".
        tv_hint.setText("暂无" + callName() + "服务，无法接通");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle(callName());
    }

    @OnClick(R.id.bt_voicecall_hangup)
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
