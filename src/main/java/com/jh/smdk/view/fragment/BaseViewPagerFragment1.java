/*
 * A base fragment for a swipeable tab pager: it inflates a layout holding a ViewPager and a
 * TitleIndicator1, builds a ViewPagerAdapter1 over mTabs, then runs the subclass's initView and
 * initData. As a page-change listener it moves the indicator and tracks the current and last
 * settled tab. Its request helpers start DoGetHttpTasks or DoPostHttpTasks with this fragment as
 * callback. TaskStart, doStuffWithResult and doError share a counter so one progress dialog stays
 * up until the last counted request ends, and then hand results to the subclass's
 * AcdoStuffWithResult or AcdoError.
 */
package com.jh.smdk.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.smdk.R;
import com.jh.smdk.adapter.ViewPagerAdapter1;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.viewpager.TabInfo1;
import com.jh.smdk.viewpager.TitleIndicator1;
import com.lidroid.xutils.util.LogUtils;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.tasks.DoGetHttpTasks;
import com.mivoLin.tasks.DoPostHttpTasks;
import com.mivoLin.tasks.TasksCallBack;

import java.util.ArrayList;
import java.util.Map;

/**
 * 封装的底部带滑动指针的ViewPagerFragment
 */
public abstract class BaseViewPagerFragment1 extends Fragment implements ViewPager.OnPageChangeListener,TasksCallBack{

	public static final String EXTRA_QUIT = "extra.quit";

	public static final String EXTRA_TAB = "tab";

	/** 滑动指针 */
	protected TitleIndicator1 mIndicator;

	/* frgment管理 */
	protected FragmentManager fm;

	/** 主界面视图 */
	protected View view;

	/** Tab导航 */
	protected ArrayList<TabInfo1> mTabs = new ArrayList<TabInfo1>();

	/** 当前Tab */
	protected int mCurrentTab = 0;

	/** 最近选中的Tab */
	protected int mLastTab = -1;

	/** Page适配页 */
	protected ViewPager mPager;
	/**
	 * 获取指针
	 *
	 * @return
	 */
	public TitleIndicator1 getIndicator() {
		return mIndicator;
	}
	
	/**
	 * Fragment的Page适配器类
	 */
	protected ViewPagerAdapter1 viewPagerAdapter = null;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 获取必要组件
		view = inflater
				.inflate(R.layout.tab_fr_baseviewpager_title1, container, false);
		// The child fragment manager is kept across view recreation; tabs hosted here are children
		// of this fragment.
		if (fm == null) {
			fm = getChildFragmentManager();
		}
		// onDestroyView sets mTabs to null, so a recreated view needs a fresh list.
		if (mTabs == null) {
			mTabs = new ArrayList<TabInfo1>();
		}
		viewPagerAdapter = new ViewPagerAdapter1(getActivity(), fm, mTabs);
		mPager = (ViewPager) view.findViewById(R.id.tab_fr_baseviewpager_pager);

		mIndicator = (TitleIndicator1) view
				.findViewById(R.id.tab_fr_baseviewpager_pagerindicator);
		// The adapter, pager and indicator are assigned before initView so the subclass can use
		// them there.
		initView();
		initData();
		return view;
	}
	public abstract void initView();
	public abstract void initData();

	@Override
	public void onDestroyView() {
		// 释放资源
		mTabs.clear();
		// References are dropped so the destroyed view tree is not held; getFragmentById checks
		// mTabs for null because of this.
		mPager.removeAllViews();

		mTabs = null;
		mPager = null;
		mIndicator = null;
		super.onDestroyView();
	}

	/**
	 * 添加Tabinfo
	 *
	 * @param tabInfo
	 */
	public void addTabInfo(TabInfo1 tabInfo) {
		mTabs.add(tabInfo);
		viewPagerAdapter.notifyDataSetChanged();
	}
	/**
	 * 添加Tabinfo
	 *
	 * @param tabInfo
	 */
	public void addTabInfos(ArrayList<TabInfo1> tabInfo) {
		mTabs.addAll(tabInfo);
		viewPagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Converts the pager position to a pixel offset across all pages: with width 1080, margin
		// 0, position 2 and 300 pixels into the swipe, the indicator gets 2460.
		mIndicator.onScrolled((mPager.getWidth() + mPager.getPageMargin())
				* position + positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		mIndicator.onSwitched(position);
		mCurrentTab = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 0 is ViewPager's idle state, so mLastTab only changes once a swipe has settled.
		if (state == 0){
			mLastTab = mCurrentTab;
		}
	}
	/**
	 * Message 1 always builds and shows a new dialog in mProgressDialog, the same field TaskStart
	 * reuses; message 2 dismisses whatever dialog that field holds.
	 */
	protected Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					LogUtils.i("myHandler");
					mProgressDialog = new ProgressDialog(getActivity());
					mProgressDialog.setMessage("处理数据中请稍等……");
					mProgressDialog.setCancelable(false);
					mProgressDialog.setCanceledOnTouchOutside(false);
					mProgressDialog.show();
					break;
				case 2:
					if (mProgressDialog.isShowing())
						mProgressDialog.dismiss();
					break;
				default:
					break;
			}
		};
	};

	protected TabInfo1 getFragmentById(int id) {
		if (mTabs != null) {
			int count = mTabs.size();
			for (int i = 0; i < count; i++) {
				TabInfo1 tabInfo = mTabs.get(i);
				// Returns the first tab with a matching id, or null when none matches or mTabs is
				// null.
				if (tabInfo.getId() == id)
					return tabInfo;
			}
		}
		return null;
	}

	public void navigate(int id) {
		int count = mTabs.size();
		for (int i = 0; i < count; i++) {
			TabInfo1 tab = mTabs.get(i);
			// The loop does not stop at a match, so with duplicate ids the last matching index
			// wins; with no match the page is unchanged.
			if (tab.getId() == id) {
				mPager.setCurrentItem(i);
			}
		}
	}
	/**
	 * 无参进度条的post请求
	 *
	 * @param url
	 * @param ob
	 * @param isshow
	 */
	public void getNetPostData(String url, BaseModel ob, boolean isshow) {
		// These overloads differ only in which of type, map and file paths are passed as null, and
		// in whether isshow is given or fixed to true.
		new DoPostHttpTasks(url, null, null, null, ob, this, isshow).OkHttpPost();
	}

	/**
	 * 默认异步网络加载数据含进度条的post请求
	 */
	public void getNetPostData(String url, BaseModel ob, Map<String, String> map) {
		new DoPostHttpTasks(url, null, map, null, ob, this, true).OkHttpPost();
	}

	/**
	 * 网络加载数据含进度条的post请求  自定义加载语句
	 */
	public void getNetPostData(String url, String type, BaseModel ob, Map<String, String> map) {
		new DoPostHttpTasks(url, type, map, null, ob, this, true).OkHttpPost();
	}

	/**
	 * 无文件及带进度条的post请求
	 */
	public void getNetPostData(String url, BaseModel ob, Map<String, String> map, boolean isshow) {
		new DoPostHttpTasks(url, null, map, null, ob, this, isshow).OkHttpPost();
	}

	/**
	 * 默认异步网络加载数据含进度条的post含文件请求
	 */
	public void getNetPostData(String url, BaseModel ob, Map<String, String> map, String[] fileurl) {
		new DoPostHttpTasks(url, null, map, fileurl, ob, this, true).OkHttpPost();
	}

	/**
	 * 带进度条的post含文件请求
	 */
	public void getNetPostData(String url, BaseModel ob, Map<String, String> map, String[] fileurl, boolean isshow) {
		new DoPostHttpTasks(url, null, map, fileurl, ob, this, isshow).OkHttpPost();
	}

	/**
	 * 无参，无文件及带进度条的get请求
	 */
	public void getNetGetData(String url, BaseModel ob, boolean isshow) {
		new DoGetHttpTasks(url, null, null, null, ob, this, isshow).OkHttpGet();
	}

	/**
	 * 有参，无文件及含进度条的get请求
	 */
	public void getNetGetData(String url, BaseModel ob, Map<String, String> map) {
		new DoGetHttpTasks(url, null, map, null, ob, this, true).OkHttpGet();
	}

	/**
	 * 有参，无文件及含进度条的get请求  自定义加载语句
	 */
	public void getNetGetData(String url, String type, BaseModel ob, Map<String, String> map) {
		new DoGetHttpTasks(url, type, map, null, ob, this, true).OkHttpGet();
	}

	/**
	 * 带进度条的get请求
	 */
	public void getNetGetData(String url, BaseModel ob, Map<String, String> map, boolean isshow) {
		new DoGetHttpTasks(url, null, map, null, ob, this, isshow).OkHttpGet();
	}

	/**
	 * 默认异步网络加载数据含进度条的get请求
	 */
	public void getNetGetData(String url, BaseModel ob, Map<String, String> map, String[] fileurl) {
		new DoGetHttpTasks(url, null, map, fileurl, ob, this, true).OkHttpGet();
	}

	/**
	 * 带进度条的含文件get请求
	 */
	public void getNetGetData(String url, BaseModel ob, Map<String, String> map, String[] fileurl, boolean isshow) {
		new DoGetHttpTasks(url, null, map, fileurl, ob, this, isshow).OkHttpGet();
	}


	/**
	 * 非同步网络加载数据的进度条，如果有其他网络加载，只显示一次
	 */
	private int NetworkConnectionNumber = 0;

	private ProgressDialog mProgressDialog;// 进度条
	@Override
	public void TaskStart(String type, boolean isshow) {
		// Only requests with isshow are counted; the dialog is created once and reused, with type
		// as its message. Two counted requests give 2, and the dialog stays until both finish.
		if(isshow){
			NetworkConnectionNumber++;
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(getActivity());
				mProgressDialog.setMessage(type);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.show();
			} else {
				mProgressDialog.setMessage(type);
				if (!mProgressDialog.isShowing())
					mProgressDialog.show();
			}
		}
	}

	@Override
	public void doStuffWithResult(Object ob) {
		// The check keeps the counter from dropping below zero.
		if (NetworkConnectionNumber > 0) {
			NetworkConnectionNumber--;
			if (NetworkConnectionNumber == 0 && mProgressDialog != null) {
				if (mProgressDialog.isShowing())
					mProgressDialog.dismiss();
			}
		}
		AcdoStuffWithResult(ob);
	}

	@Override
	public void doError(String msg, Object ob,boolean isshow) {
		if (NetworkConnectionNumber > 0) {
			NetworkConnectionNumber--;
			if (NetworkConnectionNumber == 0 && mProgressDialog != null) {
				if (mProgressDialog.isShowing())
					mProgressDialog.dismiss();
			}
		}
		// The error is toasted only when isshow is true; AcdoError runs either way.
		if(isshow){
			ToastUtils.showToast(getActivity(), msg);
		}
		AcdoError(msg, ob);
	}

    /**
     * Subclasses supply the refresh action and the result and error handling called after the
     * dialog bookkeeping.
     */
    public abstract void RefreshFragment();
	// 进行等待数据对处理
	public abstract void AcdoStuffWithResult(Object ob);
	// 进行请求服务器出错时处理
	public abstract void AcdoError(String msg, Object ob);
}
