/*
 * Backs a grid of titled icons. Each cell's title comes from the list, its icon from a drawable
 * name built from num and the position, and a click opens Main_Web_Activity with the URL at the
 * same index. The constructor's shu chooses which URL table is used.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ResUtil;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.view.activity.Main_Web_Activity;

public class MainGridViewAdapter extends BaseListAdapter<String> {

	private String num;
	private String[] titles;
	private String[] urls;
	/**
	 * Each table holds eight URLs, so positions beyond 7 have no URL to open.
	 */
	private String[] urls1 = { Urls.lbjqg, Urls.szbz, Urls.qmdj, Urls.zwds, Urls.xkfx, Urls.lxpp,
			Urls.Jkj, Urls.mhys };
	private String[] urls2 = { Urls.bzsm, Urls.ssscy, Urls.Cgsm, Urls.Qsss,
			Urls.sxys, Urls.bzhh,Urls.hmxj,Urls.cpjx };

	public MainGridViewAdapter(Context context, String _num, int shu) {
		super(context);
		this.num = _num;

		// A value of 1 selects urls1 and 2 selects urls2; any other value leaves urls null.
		switch (shu) {
		case 1:
			urls = urls1;
			break;
		case 2:
			urls = urls2;
			break;

		default:
			break;
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_main_gridview, null);
			holder = new ViewHolder();
			holder.ll = (LinearLayout) convertView.findViewById(R.id.item_main_gridview_ll);
			holder.iv = (ImageView) convertView.findViewById(R.id.item_main_gridview_iv);
			holder.tv = (TextView) convertView.findViewById(R.id.item_main_gridview_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置图片背景
		holder.iv.setBackgroundResource(ResUtil.getResId("ic_main_gv_" + num + "_" + position, R.drawable.class));
		holder.tv.setText(mList.get(position));
		holder.ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Clicking a cell whose URL is blank does nothing; otherwise the cell's title is
				// passed along with the URL.
				if (StringUtil.isNotBlank(urls[position])) {
					Main_Web_Activity.launch(mContext, urls[position], mList.get(position), "", "");
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		LinearLayout ll;
		ImageView iv;
		TextView tv;
	}
}
