package com.jh.smdk.view.activity;

import com.jh.smdk.base.BaseActivity;

/**
 * Activity whose BaseActivity hooks are all empty: it sets no layout, loads nothing and ignores
 * results and errors.
 */
public class WaittingForCall extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void AcdoError(String tag, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
