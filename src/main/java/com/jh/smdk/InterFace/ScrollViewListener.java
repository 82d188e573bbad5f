package com.jh.smdk.InterFace;

import com.jh.smdk.pulltorefresh.PullToRefreshScrollView;

public interface ScrollViewListener {

	/**
	 * 当ScrollView的滑动发生变化时调用此接口
	 * 
	 * @param scrollView
	 * @param x
	 * @param y
	 * @param oldx
	 * @param oldy
	 */
	void onScrollChanged(PullToRefreshScrollView scrollView, int x, int y, int oldx, int oldy);
}
