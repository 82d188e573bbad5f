/*
 * Pages through a caller-supplied list of views, such as picked images, inside a ViewPager.
 * instantiateItem adds a view to the pager only while it has no parent, and on that first add
 * attaches a click handler. Tapping the last page reports back through ViewPagerInterFace, but
 * only while the list holds four views or fewer. setListView must be called before the pager asks
 * for the count, because getCount reads the list directly.
 */
package com.jh.smdk.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jh.smdk.InterFace.ViewPagerInterFace;

import java.util.List;

/**
 * 选择发图像适配器
 * 
 */
public class PostInforViewPagerAdapter extends PagerAdapter {
	// 界面列表
	private List<View> ivs;

	/**
	 * Optional callback; a tap on the last page is ignored while it is null.
	 */
	private ViewPagerInterFace mViewPagerInterFace;

	public PostInforViewPagerAdapter(Activity _context) {
	}

	public void setListView(List<View> ivs) {
		this.ivs = ivs;
	}

	public void setViewPagerListener(ViewPagerInterFace Listener) {
		mViewPagerInterFace = Listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches the view at this position; the view object itself stays in the list for later
		// reuse.
		container.removeView(ivs.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		// The parent check stops the same view from being added twice, which happens when a page
		// is instantiated again while still attached.
		if (ivs.get(position).getParent() == null) {
			container.addView(ivs.get(position));

			ivs.get(position).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// For example, with three views the third page triggers addPictureListener.
					// With five views no page reacts.
					if (ivs.size() > 4) {

					} else {
						// 增加图片直接回调到activity
						if (position == ivs.size() - 1)
							if (mViewPagerInterFace != null)
								mViewPagerInterFace.addPictureListener();
					}
				}
			});
		}
		return ivs.get(position);
	}

	@Override
	public int getCount() {
		return ivs.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are the views themselves, so identity comparison matches a page to its object.
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		// Forces the pager to rebuild all pages after notifyDataSetChanged, so changes to the list
		// show up.
		return POSITION_NONE;
	}
}
