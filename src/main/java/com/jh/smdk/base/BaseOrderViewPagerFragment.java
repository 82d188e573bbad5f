/*
 * Serves as the base for a fragment that pages through order tabs in a ViewPager under a title
 * indicator and runs HTTP requests behind a shared progress dialog. onCreateView inflates the
 * layout and builds the adapter from mTabs, then calls initView and initData. The page-change
 * callbacks move the indicator and track the current and last tab indices. The request helpers
 * pass this fragment as the TasksCallBack. TaskStart counts dialog-showing requests; results and
 * errors lower that count, dismiss the dialog at zero and go on to the abstract Acdo hooks.
 */
package com.jh.smdk.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.smdk.R;
import com.jh.smdk.adapter.OrderViewPagerAdapter;
import com.jh.smdk.viewpager.OrderTabInfo;
import com.jh.smdk.viewpager.OrderTitleIndicator;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.tasks.DoGetHttpTasks;
import com.mivoLin.tasks.DoPostHttpTasks;
import com.mivoLin.tasks.TasksCallBack;

import java.util.ArrayList;
import java.util.Map;

public abstract class BaseOrderViewPagerFragment extends Fragment
		implements ViewPager.OnPageChangeListener, TasksCallBack {
	public static final String EXTRA_TAB = "tab";
	public static final String EXTRA_QUIT = "extra.quit";

	/**
	 * Index of the page most recently selected.
	 */
	protected int mCurrentTab = 0;
	/**
	 * Index where the pager last settled; it stays -1 until the first idle state.
	 */
	protected int mLastTab = -1;

	/**
	 * Tabs that back the adapter. onDestroyView replaces this with a new empty list rather than
	 * null.
	 */
	protected ArrayList<OrderTabInfo> mTabs = new ArrayList<OrderTabInfo>();

	private ProgressDialog mProgressDialog;

	public OrderTitleIndicator getIndicator() {
		return mIndicator;
	}

	protected View view;

	public abstract void initView();

	public abstract void initData();

	/**
	 * Number of dialog-showing requests still pending; the dialog closes when it returns to 0.
	 */
	private int NetworkConnectionNumber = 0;
	protected ViewPager mPager;
	protected OrderTitleIndicator mIndicator;
	protected OrderViewPagerAdapter viewPagerAdapter = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.tab_fr_orderbaseviewpager_title,
				container, false);
		FragmentManager fm = getChildFragmentManager();
		if (fm == null)
			fm = getChildFragmentManager();
		// The adapter is built from mTabs, and pages come from tabs added later through addTabInfo
		// or addTabInfos.
		viewPagerAdapter = new OrderViewPagerAdapter(getActivity(), fm, mTabs);
		mPager = (ViewPager) view
				.findViewById(R.id.tab_fr_orderbaseviewpager_pager);
		mIndicator = (OrderTitleIndicator) view
				.findViewById(R.id.tab_fr_orderbaseviewpager_pagerindicator);
		// The subclass hooks run after the pager and indicator have been found; initView runs
		// before initData.
		initView();
		initData();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Afterwards mTabs is a new empty list, ready for the next view and its adapter.
		mTabs.clear();
		mPager.removeAllViews();
		mTabs = new ArrayList<OrderTabInfo>();
		// mPager and mIndicator are null afterwards, so navigate and the page callbacks need a new
		// onCreateView first.
		mPager = null;
		mIndicator = null;
		super.onDestroyView();
	}

	/**
	 * Adds a page and refreshes the adapter, which exists only after onCreateView.
	 */
	public void addTabInfo(OrderTabInfo tab) {
		mTabs.add(tab);
		viewPagerAdapter.notifyDataSetChanged();
	}

	public void addTabInfos(ArrayList<OrderTabInfo> tabs) {
		mTabs.addAll(tabs);
		viewPagerAdapter.notifyDataSetChanged();
	}

	public abstract void RefreshFragment();

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Turns ViewPager's page index and pixel offset into an absolute scroll position. For
		// example, width 720, margin 0, position 2 and offset 100 give 720*2+100 = 1540.
		mIndicator
				.onScrolled((mPager.getWidth() + mPager.getPageMargin()) * arg0
						+ arg2);
	}

	@Override
	public void onPageSelected(int position) {
		mIndicator.onSwitched(position);
		mCurrentTab = position;

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// mLastTab changes only when the pager settles, so during a swipe it still holds the
		// previous page.
		if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
			mLastTab = mCurrentTab;
		}
	}

	/**
	 * Returns the first tab info with the given id, or null if none has it.
	 */
	protected OrderTabInfo getFragmentById(int id) {
		if (mTabs != null) {
			int nSize = mTabs.size();
			for (int i = 0; i < nSize; i++) {
				OrderTabInfo mTabInfo = mTabs.get(i);
				if (mTabInfo.getId() == id) {
					return mTabInfo;
				}
			}
		} else {
			return null;
		}

		return null;
	}

	/**
	 * There is no break, so with duplicate ids the last match is shown, and an unknown id leaves
	 * the pager where it is.
	 */
	public void navigate(int navIndentity) {
		int nSize = mTabs.size();
		for (int i = 0; i < nSize; i++) {
			OrderTabInfo mTabInfo = mTabs.get(i);
			if (mTabInfo.getId() == navIndentity) {
				mPager.setCurrentItem(i);
			}
		}
	}

	/**
	 * The helpers fill unused dialog text, map and files with null and default the dialog flag to
	 * true. Each starts its task at once with this fragment as the callback.
	 */
	public void getNetPostData(String url, BaseModel Model,
			boolean Isshow_Dialog) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, null, null, null,
				Model, this, Isshow_Dialog);
		task.OkHttpPost();
	}

	public void getNetPostData(String url, BaseModel Model,
			Map<String, String> map) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, null, map, null, Model,
				this, true);
		task.OkHttpPost();
	}

	public void getNetPostData(String url, String dislogtoask, BaseModel Model,
			Map<String, String> map) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, dislogtoask, map, null,
				Model, this, true);
		task.OkHttpPost();
	}

	public void getNetPostData(String url, BaseModel Model,
			Map<String, String> map, boolean Isshow_Dialog) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, null, map, null, Model,
				this, Isshow_Dialog);
		task.OkHttpPost();
	}

	public void getNetPostData(String url, BaseModel Model,
			Map<String, String> map, String[] files) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, null, map, files,
				Model, this, true);
		task.OkHttpPost();
	}

	public void getNetPostData(String url, BaseModel Model,
			Map<String, String> map, String[] files, boolean Isshow_Dialog) {
		DoPostHttpTasks task = new DoPostHttpTasks(url, null, map, files,
				Model, this, Isshow_Dialog);
		task.OkHttpPost();
	}


	public void getNetGetData(String url, BaseModel Model,
			boolean Isshow_Dialog) {
		DoGetHttpTasks task = new DoGetHttpTasks(url, null, null, null, Model,
				this, Isshow_Dialog);
		task.OkHttpGet();
	}

	public void getNetGetData(String url, BaseModel Model,
			Map<String, String> map) {
		DoGetHttpTasks task = new DoGetHttpTasks(url, null, map, null, Model,
				this, true);
		task.OkHttpGet();
	}

	public void getNetGetData(String url, String dislogtoask, BaseModel Model,
			Map<String, String> map) {
		DoGetHttpTasks task = new DoGetHttpTasks(url, dislogtoask, map, null,
				Model, this, true);
		task.OkHttpGet();
	}

	public void getNetGetData(String url, BaseModel Model,
			Map<String, String> map, boolean Isshow_Dialog) {
		DoGetHttpTasks task = new DoGetHttpTasks(url, null, map, null, Model,
				this, Isshow_Dialog);
		task.OkHttpGet();
	}

	public void getNetGetData(String url, BaseModel Model,
			Map<String, String> map, String[] files) {
		DoGetHttpTasks task = new DoGetHttpTasks(url, null, map, files, Model,
				this, true);
		task.OkHttpGet();
	}

	public void getNetGetData(String url, BaseModel Model,
			Map<String, String> map, String[] files, boolean Isshow_Dialog) {
		DoGetHttpTasks task = new DoGetHttpTasks(url, null, map, files, Model,
				this, Isshow_Dialog);
		task.OkHttpGet();
	}


	@Override
	public void TaskStart(String dislogtoask, boolean Isshowdialog) {
		if (Isshowdialog) {
			NetworkConnectionNumber = NetworkConnectionNumber + 1;
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(getActivity());
				mProgressDialog.setMessage(dislogtoask);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.show();
			} else {
				mProgressDialog.setMessage(dislogtoask);
				if (!mProgressDialog.isShowing()) {
					mProgressDialog.show();
				}
			}
		}
	}

	@Override
	public void doStuffWithResult(Object obj) {
		// Any finished task decrements the count while it is positive: going from 2 to 1 keeps the
		// dialog, and going from 1 to 0 dismisses it.
		if (NetworkConnectionNumber > 0) {
			NetworkConnectionNumber = NetworkConnectionNumber - 1;
			if (NetworkConnectionNumber == 0 && mProgressDialog != null
					&& mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
		AcdoStuffWithResult(obj);
	}

	public abstract void AcdoStuffWithResult(Object obj);


	public abstract void AcdoError(String TaskCount, Object obj);

	@Override
	public void doError(String TaskCount, Object obj, boolean Isshow_Dialog) {
		// The boolean argument is not read here, so no toast is shown; errors release the dialog
		// count the same way results do.
		if (NetworkConnectionNumber > 0) {
			NetworkConnectionNumber = NetworkConnectionNumber - 1;
			if (NetworkConnectionNumber == 0 && mProgressDialog != null
					&& mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
		AcdoError(TaskCount, obj);
	}

}
