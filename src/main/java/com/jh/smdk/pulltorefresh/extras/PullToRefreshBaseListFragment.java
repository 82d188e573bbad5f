/*
 * Lets a ListFragment show a pull-to-refresh list. onCreateView returns whatever view the subclass
 * builds, and that view must contain a list with the android.R.id.list id for ListFragment to
 * find.
 */
package com.jh.smdk.pulltorefresh.extras;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jh.smdk.pulltorefresh.PullToRefreshBase;

/**
 * ListFragment whose list is a pull-to-refresh list made by the subclass.
 */
abstract class PullToRefreshBaseListFragment<T extends PullToRefreshBase<? extends AbsListView>> extends ListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// container is not passed on, so the subclass inflates without a parent.
		return onCreatePullToRefreshListView(inflater, savedInstanceState);
	}

	protected abstract T onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState);
}
