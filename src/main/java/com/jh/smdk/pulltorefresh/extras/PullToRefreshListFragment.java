/*
 * Supplies the list view for the base pull-to-refresh list fragment: the creation hook builds a
 * new PullToRefreshListView on the fragment's activity, ignoring the inflater and saved state.
 */
package com.jh.smdk.pulltorefresh.extras;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.jh.smdk.pulltorefresh.PullToRefreshListView;

/**
 *  pull-to-refresh
 *
 */
public class PullToRefreshListFragment extends PullToRefreshBaseListFragment<PullToRefreshListView> {

	@Override
	protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
		return new PullToRefreshListView(getActivity());
	}
}
