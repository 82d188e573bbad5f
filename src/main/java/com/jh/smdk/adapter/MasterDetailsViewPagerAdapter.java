/*
 * Supplies one MasterDetailsListFragment page per MasterDetailsTabInfo to a ViewPager and passes
 * each tab's id to its page as the "tabid" argument. instantiateItem stores the page in the tab's
 * fragment field, and setPrimaryItem later uses that field to refresh the page that becomes
 * current. getItemPosition reports every page as changed, so a data set change makes the pager
 * rebuild all of its pages.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.view.fragment.MasterDetailsListFragment;
import com.jh.smdk.viewpager.MasterDetailsTabInfo;

import java.util.ArrayList;

public class MasterDetailsViewPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<MasterDetailsTabInfo> tabs = null;

    Context context = null;

    public MasterDetailsViewPagerAdapter(Context context,FragmentManager fm , ArrayList<MasterDetailsTabInfo> tabs) {
        super(fm);
        this.tabs = tabs;
        this.context = context;
    }

    @Override
    public Fragment getItem(int pos) {
        Fragment fragment = null;
        // A null list, a position past the end or a null tab all give null instead of a fragment.
        if (tabs != null && pos < tabs.size()) {
            MasterDetailsTabInfo tab = tabs.get(pos);
            if (tab == null) {
                return null;
            }
            fragment = tab.createFragment();
            Bundle args = new Bundle();
            args.putLong("tabid", tab.getTabid());
            fragment.setArguments(args);
        }
        TLog.error("getItem");
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Returns tabs.size(), or 0 when the list is null.
        return tabs != null && tabs.size() > 0 ? tabs.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MasterDetailsTabInfo tab = tabs.get(position);
        // The cast requires every tab's createFragment to return a MasterDetailsListFragment.
        MasterDetailsListFragment fragment = (MasterDetailsListFragment) super.instantiateItem(container, position);
        // The tabid argument is set only on first creation; later calls return the pager's page,
        // which the tab then holds.
        if (tab.fragment == null) {
            Bundle args = new Bundle();
            args.putLong("tabid", tab.getTabid());
            fragment.setArguments(args);
        }
        tab.fragment = fragment;
        TLog.error("instantiateItem");
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        TLog.error("setPrimaryItem&&" + position);
        // Relies on instantiateItem having stored the page in the tab first. The refresh only runs
        // once that page is attached to an activity.
        if (tabs.get(position).fragment.getActivity() != null) {
            tabs.get(position).fragment.RefreshFragment();
        }
        super.setPrimaryItem(container, position, object);
    }
}
