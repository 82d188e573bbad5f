package com.jh.smdk.view.fragment;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.base.MasterApplication;

/**
 * 主页面的社区页：以社区类型（TabType为2）载入咨询/专家两页的列表。
 * 翻页时BaseViewPagerFragment发出action.Personalhomepage广播，由MainActivity切换标题栏。
 */
public class NewShequFragment extends BaseFragment {

    private FreeConsultationFragment freeConsultationFragment;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_shequ);
    }

    @Override
    public void initView() {
        MasterApplication.TabType = 2;
        freeConsultationFragment = new FreeConsultationFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_shequ, freeConsultationFragment).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void RefreshFragment() {
        freeConsultationFragment.RefreshFragment();
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
