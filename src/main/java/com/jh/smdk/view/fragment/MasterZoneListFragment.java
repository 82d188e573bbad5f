/*
 * Sets up a tab pager of four master categories, each tab a ViewPageTabFragment given a type id of
 * -1, 3, 2 or 0. initData fills info, then Data rebuilds mTabs from it and wires up the pager and
 * indicator. Data then posts handler message 2 after 200 ms, and AcdoError sends message 2 at
 * once. RefreshFragment acts only on the fragment of the current tab.
 */
package com.jh.smdk.view.fragment;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseViewPagerFragment;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.model.InforTypeModel;
import com.jh.smdk.model.InforTypeModels;
import com.jh.smdk.viewpager.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class MasterZoneListFragment extends BaseViewPagerFragment {

    /**
     * Tab definitions in display order; each entry's type id is handed to its tab.
     */
    private List<InforTypeModels> info = new ArrayList<InforTypeModels>();
    @Override
    public void RefreshFragment() {
        // The size check keeps the index in range when the tabs have not been built or were
        // cleared in onDestroy.
        if (mTabs.size() > mCurrentTab) {
            mTabs.get(mCurrentTab).fragment.deletData3();
            mTabs.get(mCurrentTab).fragment.RefreshFragment();
        }

        TLog.log("FreeConsultationFragment-RefreshFragment");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Handler message 1 goes out before the tabs are built; Data later schedules message 2.
        myHandler.sendEmptyMessage(1);
        info.add(new InforTypeModels(-1, "推荐", false));
        info.add(new InforTypeModels(3, "热门", false));
        info.add(new InforTypeModels(2, "新晋", false));
        info.add(new InforTypeModels(0, "本地", false));
        Data();
        // The preference "IDd" is reset to 0 each time the data is set up.
        SharedPreferencesUtils.setParam(getActivity(),"IDd",0);
        llsetVisibility(0);
    }

    public void Data() {
        if (mTabs != null) {
            if (mTabs.size() > 0) {
                mTabs.clear();
            }
            for (int i = 0; i < info.size(); i++) {
                // An entry becomes a tab if its name is not blank or its id is zero or more, so
                // all four entries here pass. The list index becomes the TabInfo's first argument.
                if (StringUtil.isNotBlank(info.get(i).getTypeName())||info.get(i).getTypeId()>=0) {
                    mTabs.add(new TabInfo(i,info.get(i).getTypeName(), info.get(i).getTypeId(), ViewPageTabFragment.class));
                }
            }
            mCurrentTab = 0;
            mPager.setOnPageChangeListener(this);
            // Keeps every tab's page alive, so switching tabs does not rebuild them.
            mPager.setOffscreenPageLimit(mTabs.size());
            mIndicator.init(mCurrentTab, mTabs, mPager);
            // With no tabs the pager gets a null adapter.
            if (mTabs.size() == 0) {
                viewPagerAdapter = null;
            }
            mPager.setAdapter(viewPagerAdapter);
            mPager.setCurrentItem(mCurrentTab);
            mLastTab = mCurrentTab;
            // 设置Page之间间距
            mPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
            // 设置Page间间距的drawable
            mPager.setPageMarginDrawable(R.color.bg_title);

        }
        myHandler.sendMessageDelayed(myHandler.obtainMessage(2), 200);
    }

    @Override
    public void AcdoError(String errorCode, Object ob) {
        myHandler.sendEmptyMessage(2);
    }

    @Override
    public void onDestroy() {
        // After both lists are cleared, RefreshFragment's size check fails, so it no longer
        // reaches a tab fragment.
        if (info != null) {
            info.clear();
        }
        if (mTabs != null) {
            mTabs.clear();
        }
        super.onDestroy();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof InforTypeModel) {
        }
    }
}
