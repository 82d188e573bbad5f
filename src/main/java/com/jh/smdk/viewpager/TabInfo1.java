/*
 * Only a new name for TabInfo, so it also creates ViewPageTabFragment pages.
 */
package com.jh.smdk.viewpager;

import com.jh.smdk.view.fragment.ViewPageTabFragment;

/**
 * BaseViewPagerFragment1 的标签页，与 TabInfo 相同
 */
public class TabInfo1 extends TabInfo {

    public TabInfo1(int id, String name, long tabid, Class<? extends ViewPageTabFragment> clss) {
        super(id, name, tabid, clss);
    }
}
