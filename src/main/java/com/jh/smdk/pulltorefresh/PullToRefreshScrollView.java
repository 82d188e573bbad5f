/*
 * Hosts a ScrollView in the pull-to-refresh base, moves children declared in XML into it, and
 * reports when it is scrolled to its top or bottom.
 */
package com.jh.smdk.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉刷新、上拉加载的 ScrollView。布局里写在它下面的子视图放进内部的 ScrollView。
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		// Built without attrs, so attributes written in XML apply to the outer view, not to this
		// ScrollView.
		return new ScrollView(context);
	}

	/**
	 * The ScrollView itself, the header and footer, and anything added before the ScrollView
	 * exists go to this layout. All other children go into the ScrollView.
	 */
	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		// 布局填充时加入的内容放进 ScrollView
		if (getRefreshableView() != null && child != getRefreshableView() && child != mHeaderLayout
				&& child != mFooterLayout) {
			getRefreshableView().addView(child, params);
		} else {
			super.addView(child, index, params);
		}
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView scrollView = getRefreshableView();
		View child = scrollView.getChildAt(0);
		// Example: a 2000 px child in an 800 px view reaches the end at scrollY 1200. A child
		// shorter than the view makes the check always true.
		return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
	}
}
