/*
 * Fixes the page type to MyOrderViewPageTabFragment, so createFragment returns that type with no
 * cast.
 */
package com.jh.smdk.viewpager;

import com.jh.smdk.view.fragment.MyOrderViewPageTabFragment;

/**
 * 订单和资金明细的标签页
 */
public class OrderTabInfo extends BaseTabInfo<MyOrderViewPageTabFragment> {

    public OrderTabInfo(int id, String name, long tabid, Class<? extends MyOrderViewPageTabFragment> clss) {
        super(id, name, tabid, clss);
    }
}
