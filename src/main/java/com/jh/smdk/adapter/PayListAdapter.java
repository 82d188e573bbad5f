/*
 * Shows payment history rows with the time, the amount spent and the master's nickname. getView
 * inflates a row only when none is recycled, keeps its three text views in a ViewHolder tag, and
 * rebinds them from the PayItem at the given position.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.PayListModel;

public class PayListAdapter extends BaseListAdapter<PayListModel.PayItem> {

	public PayListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The first use of a row inflates the layout and caches the lookups; later binds read the
		// holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_paylist,
					null);
			holder = new ViewHolder();
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.item_pay_time);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.item_pay_price);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.item_pay_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PayListModel.PayItem info = mList.get(position);
		holder.tv_time.setText(info.getCreateTime());
		// The stored amount is divided by 100 before display, so an amount of 1500 yields 15
		// between the "支出" prefix and the unit suffix.
		holder.tv_price.setText("支出" + info.getMoney() / 100 + "挂币");
		holder.tv_name.setText("大师：" + info.getNickname());
		return convertView;
	}

	class ViewHolder {
		TextView tv_time;
		TextView tv_price;
		TextView tv_name;
	}
}
