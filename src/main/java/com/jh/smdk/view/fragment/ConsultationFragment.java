/*
 * A BaseViewPagerFragment whose lifecycle and result callbacks are all empty, so it adds no
 * behavior to its base class.
 */
package com.jh.smdk.view.fragment;

import com.jh.smdk.base.BaseViewPagerFragment;

public class ConsultationFragment extends BaseViewPagerFragment {
    @Override
    public void RefreshFragment() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void AcdoStuffWithResult(Object result) {

    }

    @Override
    public void AcdoError(String message, Object result) {

    }
}
