/*
 * Hosts MyOrderTabFragment, the screen for orders the user has bought, and refreshes it on request
 * through a broadcast. initView registers a receiver for "action.refreshorder" and then places the
 * fragment into R.id.ac_myorder_tab. Each matching broadcast calls the fragment's RefreshFragment,
 * and onDestroy unregisters the receiver. The network callbacks are empty here.
 */
package com.jh.smdk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.view.fragment.MyOrderTabFragment;
import com.umeng.analytics.MobclickAgent;

public class MyOrderActivity extends BaseActivity {

		
	public static void launch(Context context){
		Intent intent = new Intent(context,MyOrderActivity.class);
        context.startActivity(intent);
	}

	MyOrderTabFragment fragment;
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter admits only this action, so the equals check repeats it; a broadcast with
			// a null action would throw here.
			if (intent.getAction().equals("action.refreshorder")) {
				RefreshFragments();
			}
		}
	};
	@Override
	public void AcdoError(String arg0, Object ob) {
		
	}

	@Override
	public void AcdoStuffWithResult(Object ob) {
		
	}

	@Override
	public void initData() {

		
	}

	@Override
	public void initTitleBar() {
		getTitleBar().showTitle("我购买的订单");
	}

	@Override
	public void initView() {
		fragment = new MyOrderTabFragment();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.refreshorder");
		// This registration in initView is paired with unregisterReceiver in onDestroy, which
		// keeps the receiver from outliving the activity.
		registerReceiver(mRefreshBroadcastReceiver, filter);
        setContentView(R.layout.activity_myorder);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.ac_myorder_tab, fragment).commit();
	}

	public void RefreshFragments() {
		// The null check covers a broadcast that arrives before initView has created the fragment.
		if (fragment != null)
			fragment.RefreshFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mRefreshBroadcastReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
