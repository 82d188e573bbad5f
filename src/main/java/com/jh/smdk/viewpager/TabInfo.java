/*
 * Fixes the page type to ViewPageTabFragment; TabInfo1 extends it with the same constructor.
 */
package com.jh.smdk.viewpager;

import com.jh.smdk.view.fragment.ViewPageTabFragment;

/**
 * BaseViewPagerFragment 的标签页
 */
public class TabInfo extends BaseTabInfo<ViewPageTabFragment> {

    public TabInfo(int id, String name, long tabid, Class<? extends ViewPageTabFragment> clss) {
        super(id, name, tabid, clss);
    }
}
