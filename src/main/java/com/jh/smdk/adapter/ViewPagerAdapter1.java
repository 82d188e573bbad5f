/*
 * Supplies ViewPager pages from TabInfo1 entries: getItem asks each tab to create its fragment
 * with the tab id under "tabid", and instantiateItem links the fragment back to its tab.
 * setPrimaryItem then uses that link to refresh the current page. POSITION_NONE from
 * getItemPosition forces all pages to be rebuilt on notifyDataSetChanged.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.view.fragment.ViewPageTabFragment;
import com.jh.smdk.viewpager.TabInfo1;

import java.util.ArrayList;

public class ViewPagerAdapter1 extends FragmentStatePagerAdapter {

	ArrayList<TabInfo1> tabs = null;
	Context context = null;

	public ViewPagerAdapter1(Context contet, FragmentManager fm,
			ArrayList<TabInfo1> tabs) {
		super(fm);
		this.tabs = tabs;
		this.context = contet;
	}

	// 相当于adapter中的getView
	@Override
	public Fragment getItem(int pos) {
		Fragment fragment = null;
		// Returns null for a null list, an index at or past its size, or a null entry.
		if (null != tabs && pos < tabs.size()) {
			TabInfo1 tab = tabs.get(pos);
			if (null == tab) {
				return null;
			}
			fragment = tab.createFragment();
			Bundle b = new Bundle();
			b.putLong("tabid", tab.getTabid());
			fragment.setArguments(b);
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
		return (null != tabs && tabs.size() > 0) ? tabs.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TabInfo1 tab = tabs.get(position);
		ViewPageTabFragment  fragment = (ViewPageTabFragment) super
				.instantiateItem(container, position);
		// Arguments are written only while the fragment is not yet added; a reused fragment that
		// is already added keeps the arguments it has.
		if (!fragment.isAdded()) {
			Bundle b = new Bundle();
			b.putLong("tabid", tab.getTabid());
			fragment.setArguments(b);
		}
		tab.fragment = (ViewPageTabFragment )  fragment;
		TLog.error("instantiateItem");
		return fragment;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		TLog.error("setPrimaryItem&&" + position);
		// Calls RefreshFragment only when the page's fragment has an activity, relying on
		// instantiateItem having filled tab.fragment first.
		if (tabs.get(position).fragment.getActivity() != null) {
			tabs.get(position).fragment.RefreshFragment();
		}
		super.setPrimaryItem(container, position, object);
	}


}
