/*
 * Sets up a pager with two order tabs, unfinished and completed. Both are shown by
 * MyOrderViewPageTabFragment, with type codes 2 and 3. The pager opens on tab 0, keeps the
 * indicator and last-tab state in step, and draws a margin between pages.
 */
package com.jh.smdk.view.fragment;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseOrderViewPagerFragment;
import com.jh.smdk.viewpager.OrderTabInfo;

// 我的订单
public class CustomerOrderTabFragment extends BaseOrderViewPagerFragment {

    @Override
    public void RefreshFragment() {

    }

    @Override
    public void initView() {

        mTabs.add(new OrderTabInfo(0, "未完成", 2, MyOrderViewPageTabFragment.class));
        mTabs.add(new OrderTabInfo(1, "已完成", 3, MyOrderViewPageTabFragment.class));

        mCurrentTab = 0;
        mPager.setAdapter(viewPagerAdapter);
        mPager.setOnPageChangeListener(this);
        // The off-screen limit equals the tab count, so both tab pages stay loaded instead of
        // being rebuilt on each swipe.
        mPager.setOffscreenPageLimit(mTabs.size());
        mIndicator.init(mCurrentTab, mTabs, mPager);
        mPager.setCurrentItem(mCurrentTab);
        // Starting mLastTab at the current tab means the first page change is measured from tab 0.
        mLastTab = mCurrentTab;

        //是否添加两个viewpager页面中间的间隔
        mPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        mPager.setPageMarginDrawable(R.color.bg_title);
    }

    @Override
    public void initData() {

    }

    @Override
    public void AcdoError(String message, Object result) {
    }

    @Override
    public void AcdoStuffWithResult(Object result) {

    }
}
