/*
 * onCreate sets no-title mode, stores the context, then calls initView and initData, in that
 * order; initTitleBar runs again on every resume.
 */
package com.jh.smdk.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.lidroid.xutils.ViewUtils;

/**
 * 无标题栏、无框架布局、无网络封装的基类Activity：子类直接设置布局并自己发请求。
 */
public abstract class BaseActivity3wu extends FragmentActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before initView, where subclasses set their layout, because requesting a
        // window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        initTitleBar();
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Unlike BaseActivity, this replaces the whole window content; injection runs afterwards
        // so the views it looks up already exist.
        super.setContentView(layoutResID);
        ViewUtils.inject(this);// 注入view和事件
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initTitleBar();

    public abstract void AcdoError(String error, Object object);

    public abstract void AcdoStuffWithResult(Object result);
}
