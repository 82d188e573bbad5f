/*
 * Fixes the page type to UserViewPageTabFragment, so createFragment returns it without a cast.
 */
package com.jh.smdk.viewpager;

import com.jh.smdk.view.fragment.UserViewPageTabFragment;

/**
 * 用户中心的标签页
 */
public class UserTabInfo extends BaseTabInfo<UserViewPageTabFragment> {

    public UserTabInfo(int id, String name, long tabid, Class<? extends UserViewPageTabFragment> clss) {
        super(id, name, tabid, clss);
    }
}
