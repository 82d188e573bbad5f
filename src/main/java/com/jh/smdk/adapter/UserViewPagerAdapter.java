/*
 * Supplies the ViewPager's pages from a list of UserTabInfo; each tab creates its own fragment,
 * which gets the tab id in its "tabid" argument. instantiateItem stores the live fragment back
 * into its tab so that setPrimaryItem can refresh the page that becomes current. Returning
 * POSITION_NONE makes every page be rebuilt when the data set changes.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.view.fragment.UserViewPageTabFragment;
import com.jh.smdk.viewpager.UserTabInfo;

import java.util.ArrayList;

public class UserViewPagerAdapter extends FragmentStatePagerAdapter {

	ArrayList<UserTabInfo> tabs = null;
	Context context = null;

	public UserViewPagerAdapter(Context contet, FragmentManager fm,
			ArrayList<UserTabInfo> tabs) {
		super(fm);
		this.tabs = tabs;
		this.context = contet;
	}

	// 相当于adapter中的getView
	@Override
	public Fragment getItem(int pos) {
		Fragment fragment = null;
		// A null list or a position past the end yields a null fragment instead of an exception.
		if (null != tabs && pos < tabs.size()) {
			UserTabInfo tab = tabs.get(pos);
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
		// The base class returns the saved fragment or one built by getItem; storing it in
		// tab.fragment is what setPrimaryItem later reads.
		UserTabInfo tab = tabs.get(position);
		UserViewPageTabFragment fragment = (UserViewPageTabFragment) super
				.instantiateItem(container, position);
		Bundle b = new Bundle();
		b.putLong("tabid", tab.getTabid());
		fragment.setArguments(b);
		tab.fragment = (UserViewPageTabFragment) fragment;
		TLog.error("instantiateItem");
		return fragment;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		TLog.error("setPrimaryItem&&" + position);
		// Refreshes only while the fragment is attached to an activity; ViewPager may call this
		// more than once for the same position.
		if (tabs.get(position).fragment.getActivity() != null) {
			tabs.get(position).fragment.RefreshFragment();
		}
		super.setPrimaryItem(container, position, object);
	}



}
