/*
 * Supplies one fragment page per OrderTabInfo to a ViewPager. getItem creates each fragment with a
 * "tabid" argument. instantiateItem then records the live fragment on its tab, and setPrimaryItem
 * uses that record to refresh whichever page becomes current. Because getItemPosition always
 * reports POSITION_NONE, notifyDataSetChanged drops and rebuilds every page.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.view.fragment.MyOrderViewPageTabFragment;
import com.jh.smdk.viewpager.OrderTabInfo;

import java.util.ArrayList;

/**
 *
 * 功  能: 订单标签页pageadapter
 */
public class OrderViewPagerAdapter extends FragmentStatePagerAdapter {

	ArrayList<OrderTabInfo> tabs = null;
	Context context = null;
	public OrderViewPagerAdapter(Context context,FragmentManager fm,ArrayList<OrderTabInfo> tabs) {
		super(fm);
		this.tabs = tabs;
		this.context = context;
	}

	@Override
	public Fragment getItem(int pos) {
		// Returns null when the tab list is null, the position is past its end, or the tab at that
		// slot is null.
		if(tabs!=null&&pos<tabs.size())
		{
			OrderTabInfo tabclass = tabs.get(pos);
			if(tabclass==null)
				return null;

			Fragment fragment = tabclass.createFragment();
            Bundle args = new Bundle();
            args.putLong("tabid", tabclass.getTabid());
            fragment.setArguments(args);
			TLog.error("getItem");
			return fragment;
		}
		TLog.error("getItem");
		return null ;

	}

    @Override
    public int getItemPosition(Object object) {
        // Always reporting POSITION_NONE makes the pager treat every existing page as removed when
        // the data changes, so all pages are recreated.
        return POSITION_NONE;
    }

    @Override
	public int getCount() {
		// Yields 0 both for a null list and for an empty one.
		return (tabs!=null && tabs.size()>0) ? tabs.size() : 0;
	}
	
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		OrderTabInfo tabclass = tabs.get(position);
		MyOrderViewPageTabFragment fragment = (MyOrderViewPageTabFragment)
        super.instantiateItem(container, position);
        Bundle args = new Bundle();
        args.putLong("tabid", tabclass.getTabid());
        fragment.setArguments(args);
        // Recording the fragment here is what lets setPrimaryItem reach it, so instantiateItem
        // must run for a position before that position becomes primary.
        tabclass.fragment = fragment;
        TLog.error("instantiateItem");

        return fragment;
	}

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

    	TLog.error("setPrimaryItem&&"+position);
        // Refreshes only when the fragment is attached to an activity, so a page that is not yet
        // attached is not asked to reload.
        if(tabs.get(position).fragment.getActivity()!=null){
        	tabs.get(position).fragment.RefreshFragment();
        }
        super.setPrimaryItem(container, position, object);
    }
}
