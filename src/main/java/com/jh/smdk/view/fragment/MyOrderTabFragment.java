/*
 * Builds a five-tab pager of order lists, one MyOrderViewPageTabFragment per status id 0, 1, 8, 9
 * and 10. All tabs are created in initView, with the first tab selected.
 */
package com.jh.smdk.view.fragment;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseOrderViewPagerFragment;
import com.jh.smdk.viewpager.OrderTabInfo;

public class MyOrderTabFragment extends BaseOrderViewPagerFragment {


    @Override
    public void RefreshFragment() {
        // Resets the current tab's data. mTabs is indexed without a check, so initView must have
        // filled it first.
        mTabs.get(mCurrentTab).fragment.ResetData();
    }

    @Override
    public void initView() {
        // For each tab the first and third arguments carry the same status id.
        mTabs.add(new OrderTabInfo(0, "未完成", 0, MyOrderViewPageTabFragment.class));//获取未完成订单列表
        mTabs.add(new OrderTabInfo(1, "已完成", 1, MyOrderViewPageTabFragment.class));
        mTabs.add(new OrderTabInfo(8, "投诉中", 8, MyOrderViewPageTabFragment.class));
        mTabs.add(new OrderTabInfo(9, "投诉成功", 9, MyOrderViewPageTabFragment.class));
        mTabs.add(new OrderTabInfo(10, "投诉失败", 10, MyOrderViewPageTabFragment.class));
        mCurrentTab = 0;
        mPager.setAdapter(viewPagerAdapter);
        mPager.setOnPageChangeListener(this);
        // Keeps all five pages loaded, so none are rebuilt when switching tabs.
        mPager.setOffscreenPageLimit(mTabs.size());
        mIndicator.init(mCurrentTab,mTabs, mPager);
        mPager.setCurrentItem(mCurrentTab);
        mLastTab = mCurrentTab;
        // 设置Page之间间距
        mPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        // 设置Page间间距的drawable
        mPager.setPageMarginDrawable(R.color.bg_title);
    }

    @Override
    public void initData() {


    }
    @Override
    public void AcdoError(String errorCode, Object ob) {

    }
    @Override
    public void AcdoStuffWithResult(Object ob) {

    }

}
