/*
 * Shows one network image per String URL and opens SpaceImageDetailActivity for that URL when the
 * image is tapped. getView inflates a fresh item_image row on every call, loads the URL through
 * MyImageLoaderUtils, and prepares an Intent carrying the image's screen location, size and
 * isnetwork flag. The touch listener adds the url extra and starts the activity with no transition
 * animation.
 */
package com.jh.smdk.adapter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.view.activity.SpaceImageDetailActivity;

/**
 * 实现带有监听的布局
 */
public class ImageItemAdapter extends BaseListAdapter<String> {
	
	private BaseActivity context;
	/**
	 * A single Intent is reused across rows: each getView call replaces it, and the url extra is
	 * written only at tap time.
	 */
	private Intent intent;
	
	public ImageItemAdapter(BaseActivity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.item_image, null);
		
		ImageView iv = (ImageView) view.findViewById(R.id.item_image_iv);

		final String info = mList.get(position);
		MyImageLoaderUtils.getImageLoader().displayImage(info, iv, MyImageLoaderUtils.getOptions());

		intent = new Intent(mContext, SpaceImageDetailActivity.class);
		int[] location = new int[2];
		iv.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);
		
		intent.putExtra("width", iv.getWidth());
		intent.putExtra("height",iv.getHeight());
		intent.putExtra("isnetwork", true);
		
		iv.setOnTouchListener(new View.OnTouchListener() {
			private float startX;
			private float startY;
			private float offsetX;
			private float offsetY;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = event.getX();
					startY = event.getY(); 
					break;
				case MotionEvent.ACTION_UP:
					offsetX = event.getX() - startX; 
					offsetY = event.getY() - startY;
					// A tap is an up event less than 5 pixels to the right of and below the down
					// point. For example, down at (10,10) and up at (12,13) gives offsets 2 and 3
					// and opens the image.
					if (offsetX < 5 && offsetY < 5) {
						intent.putExtra("url", info);
						context.startActivity(intent);
						context.overridePendingTransition(0, 0);
					}
					break;
				default:
					break;
				}
				// Returning true for ACTION_DOWN is what makes the view receive the later
				// ACTION_UP.
				return true;
			}
		});
		
		return view;
	}
	
}
