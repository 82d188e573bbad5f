/*
 * Sets up the user-centre pager with three tabs: personal centre, certified master and help
 * centre. Each tab is a UserViewPageTabFragment, told apart by its tab number. initView fills the
 * inherited tab list first, then wires the pager, indicator and starting page.
 */
package com.jh.smdk.view.fragment;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseUserViewPagerFragment;
import com.jh.smdk.viewpager.UserTabInfo;

/**
 * 个人中心
 */
public class UserTabFragment extends BaseUserViewPagerFragment {

    @Override
    public void RefreshFragment() {

    }

    @Override
    public void initView() {
        mTabs.add(new UserTabInfo(0, "个人中心", 0, UserViewPageTabFragment.class));
        mTabs.add(new UserTabInfo(1, "认证大师", 1, UserViewPageTabFragment.class));
        mTabs.add(new UserTabInfo(2, "帮助中心", 2, UserViewPageTabFragment.class));
        mCurrentTab = 0;
        mPager.setAdapter(viewPagerAdapter);
        mPager.setOnPageChangeListener(this);
        // The offscreen limit equals the tab count (3), so no tab page is destroyed when the user
        // swipes between them.
        mPager.setOffscreenPageLimit(mTabs.size());
        mIndicator.init(mCurrentTab, mTabs, mPager);
        mPager.setCurrentItem(mCurrentTab);
        // Recorded as the starting tab so later page-change handling has a previous tab to compare
        // against.
        mLastTab = mCurrentTab;
        mPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        mPager.setPageMarginDrawable(R.color.bg_title);
    }

    @Override
    public void initData() {

    }

    @Override
    public void AcdoError(String type, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }

}
