/*
 * Pages a fixed list of ImageViews inside ConsultationDetailsActivity, using each ImageView itself
 * as the page object. Tapping any image opens ImageViewpagerActivity for the same consultation id.
 */
package com.jh.smdk.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.smdk.view.activity.ConsultationDetailsActivity;
import com.jh.smdk.view.activity.ImageViewpagerActivity;

import java.util.List;

public class ViewPagerIvAdapter extends PagerAdapter{
	
	private List<ImageView> ivs;
	private ConsultationDetailsActivity context;
	private Intent intent;
	private long consultId;
	/**
	 * Key under which consultId is stored in the bundle that the click puts in the intent extra
	 * "zxc".
	 */
	public static String CONSULTDETAILID = "consultId";

    public ViewPagerIvAdapter(ConsultationDetailsActivity _context,List<ImageView> ivs,long consultId) {
		this.ivs = ivs;
		context = _context;
		this.consultId = consultId;
	}
    

	@Override
	public int getCount() {
		return ivs.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The identity check works because instantiateItem returns the same ImageView that it adds
		// to the container.
		return view == object;
	}
	
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    	container.removeView(ivs.get(position));
    }

    //返回一个对象, 这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
    	
    	// An image that still has a parent is not added again, since addView rejects a child that
    	// already has one.
    	if(ivs.get(position).getParent()==null){
    		  container.addView(ivs.get(position));
    	}
    	
    	ivs.get(position).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent = new Intent(context, ImageViewpagerActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong(CONSULTDETAILID, consultId);
				intent.putExtra("zxc", bundle);
				context.startActivity(intent);
			}
		});
    	
        return ivs.get(position);
    }
   
	
	
}
