/*
 * Shows a fixed menu list from two parallel string arrays. Each row's label comes from names and
 * its background image from icons, both read at the row's position, and rows reuse inflated views
 * through a ViewHolder kept in the view's tag.
 */
package com.jh.smdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.ResUtil;

@SuppressLint("InflateParams")
public class UserTabListAdapter extends BaseListAdapter<String>{
	/**
	 * Indexed by row position together with icons, so both arrays need an entry for every row the
	 * list shows.
	 */
	private String[] names;
	private String[] icons;

	public UserTabListAdapter(Context context,String[] _names,String[] _icons) {
		super(context);
		this.names = _names;
		this.icons = _icons;
	
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.item_fr_user_list, null);
			holder = new ViewHolder();

			holder.iv = (ImageView) convertView.findViewById(R.id.item_fr_user_iv);
			holder.tv_name = (TextView) convertView.findViewById(R.id.item_fr_user_name_tv);
			holder.tv_data = (TextView) convertView.findViewById(R.id.item_fr_user_data_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}		
		
		
		// Passes the icon string with R.drawable.class to ResUtil.getResId and sets the returned
		// id as the row image's background.
		holder.iv.setBackgroundResource(ResUtil.getResId(icons[position],R.drawable.class));
		holder.tv_name.setText(names[position]);
		return convertView;
	}

	 class ViewHolder {
		ImageView iv;  //图片
		TextView tv_name;    //栏目名称
		TextView tv_data;
	}

}
