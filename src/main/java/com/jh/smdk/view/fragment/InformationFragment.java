/*
 * Builds its tabs from the server. initData posts to Urls.INFOTYPES with an empty parameter map.
 * When an InforTypeModel result arrives, each entry of its data list becomes one
 * ViewPageTabFragment tab with its type name and id. RefreshFragment clears and reloads only the
 * current page.
 */
package com.jh.smdk.view.fragment;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseViewPagerFragment;
import com.jh.smdk.common.Urls;
import com.jh.smdk.model.InforTypeModel;
import com.jh.smdk.viewpager.TabInfo;

import java.util.HashMap;

/**
 * 资讯的fragment
 */

public class InformationFragment extends BaseViewPagerFragment {
    private InforTypeModel inforTypeModel;

    @Override
    public void RefreshFragment() {

        if (mTabs.size() > mCurrentTab) {
            mTabs.get(mCurrentTab).fragment.deletData1();
            mTabs.get(mCurrentTab).fragment.RefreshFragment();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        inforTypeModel = new InforTypeModel();
        myHandler.sendEmptyMessage(1);
        getNetPostData(Urls.INFOTYPES, inforTypeModel, new HashMap<String, String>(), false);
        llsetVisibility(0);
    }

    public void uplodeData() {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof InforTypeModel) {
            if (mTabs != null) {
                if (mTabs.size() > 0) {
                    mTabs.clear();
                }
                inforTypeModel = (InforTypeModel) ob;
                // Tab index i follows the order of the returned list; an empty list leaves mTabs
                // empty.
                for (int i = 0; i < inforTypeModel.getData().size(); i++) {
                    InforTypeModel.InforType info = (InforTypeModel.InforType) inforTypeModel.getData().get(i);
                    mTabs.add(new TabInfo(i, info.getTypeName(), info.getTypeId(),
                            ViewPageTabFragment.class));
                }
                mCurrentTab = 0;
                // Unlike the consultation screen, the adapter is set even when no tabs were built.
                mPager.setAdapter(viewPagerAdapter);
                mPager.setOnPageChangeListener(this);
                // The offscreen limit equals the tab count, so every page stays created.
                mPager.setOffscreenPageLimit(mTabs.size());
                mIndicator.init(mCurrentTab, mTabs, mPager);
                try {
                    // The try lets an error in selecting the first page be printed without
                    // stopping the margin setup below.
                    mPager.setCurrentItem(mCurrentTab);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mLastTab = mCurrentTab;
                // 设置Viewpager页面间隔
                mPager.setPageMargin(getResources().getDimensionPixelSize(
                        R.dimen.page_margin_width));
                // 设置间隔背景颜色
                mPager.setPageMarginDrawable(R.color.bg_title);
            }
            // Message 2 is posted 200 ms later only for InforTypeModel results; AcdoError posts it
            // immediately.
            myHandler.sendMessageDelayed(myHandler.obtainMessage(2), 200);
        }
    }

    @Override
    public void AcdoError(String message, Object ob) {
        myHandler.sendEmptyMessage(2);
    }
}
