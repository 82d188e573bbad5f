/*
 * Fixes the tab's page type to MasterDetailsListFragment, so createFragment returns that type
 * without a cast.
 */
package com.jh.smdk.viewpager;

import com.jh.smdk.view.fragment.MasterDetailsListFragment;

/**
 * 大师详情的标签页
 */
public class MasterDetailsTabInfo extends BaseTabInfo<MasterDetailsListFragment> {

    public MasterDetailsTabInfo(int id, String name, long tabid, Class<? extends MasterDetailsListFragment> clss) {
        super(id, name, tabid, clss);
    }
}
