/*
 * Community tab that only inflates a layout. Every lifecycle and callback hook is empty, so it
 * loads nothing and a refresh does nothing.
 */
package com.jh.smdk.view.fragment;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseFragment;

/**
 * 主页面的社区页：MainActivity只声明了它，从不创建，所以这里没有内容。
 */
public class NewShequFragment extends BaseFragment {

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_shequ);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void RefreshFragment() {

    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
