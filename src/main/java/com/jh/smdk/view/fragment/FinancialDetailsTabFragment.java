/*
 * Sets up a pager with four money-flow tabs: recharge, withdrawal, income and expense. All four
 * are shown by MyOrderViewPageTabFragment, with type codes 4 to 7. The pager opens on tab 0, and
 * its indicator and last-tab state start there. A margin is drawn between pages.
 */
package com.jh.smdk.view.fragment;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseOrderViewPagerFragment;
import com.jh.smdk.viewpager.OrderTabInfo;

// 资金明细
public class FinancialDetailsTabFragment extends BaseOrderViewPagerFragment {

    @Override
    public void RefreshFragment() {

    }

    @Override
    public void initView() {

        mTabs.add(new OrderTabInfo(0, "充值", 4, MyOrderViewPageTabFragment.class));
        mTabs.add(new OrderTabInfo(1, "提现", 5, MyOrderViewPageTabFragment.class));
        mTabs.add(new OrderTabInfo(2, "收入", 6, MyOrderViewPageTabFragment.class));
        mTabs.add(new OrderTabInfo(3, "支出", 7, MyOrderViewPageTabFragment.class));

        mCurrentTab = 0;
        mPager.setAdapter(viewPagerAdapter);
        mPager.setOnPageChangeListener(this);
        // With four tabs the limit is 4, so every tab page stays loaded while the user swipes
        // between them.
        mPager.setOffscreenPageLimit(mTabs.size());
        mIndicator.init(mCurrentTab, mTabs, mPager);
        mPager.setCurrentItem(mCurrentTab);
        // Keeps the last-tab record equal to the starting tab before any page change occurs.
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
