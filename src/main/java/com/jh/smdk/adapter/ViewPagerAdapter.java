/*
 * Builds pages lazily as the pager asks for positions; FragmentStatePagerAdapter keeps the saved
 * state of pages that are out of view. The tabs list is held by reference. After the caller edits
 * it and calls notifyDataSetChanged, every page is rebuilt from its current contents.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jh.smdk.view.fragment.ViewPageTabFragment;
import com.jh.smdk.viewpager.TabInfo;

import java.util.ArrayList;

/**
 * BaseViewPagerFragment的分页适配器：每个TabInfo建一个ViewPageTabFragment，参数"tabid"为该栏目id；
 * 页面显示时刷新它。
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<TabInfo> tabs = null;
    Context context = null;

    public ViewPagerAdapter(Context context, FragmentManager fm, ArrayList<TabInfo> tabs) {
        super(fm);
        this.tabs = tabs;
        this.context = context;
    }

    // 相当于adapter中的getView
    @Override
    public Fragment getItem(int pos) {
        TabInfo tab = tabs.get(pos);
        Fragment fragment = tab.createFragment();
        Bundle b = new Bundle();
        // The fragment reads the id from its arguments under the key "tabid" as a long. Arguments
        // are kept when the framework recreates the fragment.
        b.putLong("tabid", tab.getTabid());
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据变化时所有页面重建
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null tab list yields zero pages instead of an exception.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Every page object must be a ViewPageTabFragment. TabInfo.createFragment has to return
        // that type, or this cast throws ClassCastException.
        ViewPageTabFragment fragment = (ViewPageTabFragment) object;
        // Skips a fragment that is not yet attached to an activity, so RefreshFragment only runs
        // on one that has a host.
        if (fragment.getActivity() != null) {
            fragment.RefreshFragment();
        }
        super.setPrimaryItem(container, position, object);
    }
}
