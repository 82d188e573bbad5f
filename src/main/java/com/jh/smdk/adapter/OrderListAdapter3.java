/*
 * Builds each row of the user's order list from a MyOrderModel.Order. The row shows the order
 * number, master name, introduction, service name, time and the master's presence state, and it
 * carries two click actions. getView reuses rows through a ViewHolder kept in the view's tag, then
 * rebinds texts and listeners for the current position. A complaint tap opens
 * OrderComplaintActivity, and a room tap opens ChatActivity for that order.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.smdk.InterFace.JPushListener;
import com.jh.smdk.R;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.model.MyOrderModel;
import com.jh.smdk.view.activity.ChatActivity;
import com.jh.smdk.view.activity.OrderComplaintActivity;

/**
 * 订单列表适配器
 * 
 */
public class OrderListAdapter3 extends BaseListAdapter<MyOrderModel.Order> {
	/**
	 * Set through setjPushListener; getView does not read it.
	 */
	private JPushListener jPushListener;

	public OrderListAdapter3(Context context) {
		super(context);
	}

	public void setjPushListener(JPushListener jPushListener) {
		this.jPushListener = jPushListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflating happens only when no recycled row is passed in. Otherwise the holder cached in
		// the tag supplies the child views.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_user_order_list, null);
			holder = new ViewHolder();
			holder.tv_into_complaint = (TextView) convertView
					.findViewById(R.id.item_user_order_complaint);
			holder.tv_numb = (TextView) convertView
					.findViewById(R.id.item_user_order_numb);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.item_user_order_master_name);
			holder.tv_state = (TextView) convertView
					.findViewById(R.id.item_user_order_master_state_tv);
			holder.iv_state = (ImageView) convertView
					.findViewById(R.id.item_user_order_master_state_iv);
			holder.tv_body = (TextView) convertView
					.findViewById(R.id.item_user_order_body);
			holder.tv_into_room = (TextView) convertView
					.findViewById(R.id.item_user_order_into_room);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.item_user_order_title);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.item_user_order_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MyOrderModel.Order info = mList.get(position);
		holder.tv_numb.setText("订单号：" + info.getOrderNo());
		holder.tv_name.setText(info.getMasterName());
		// Free-text fields pass through StringUtil.FormatData before display; the order number and
		// master name are shown as returned.
		holder.tv_body.setText(StringUtil.FormatData(info.getServiceIntroduction()));
		holder.tv_title.setText("服务名称：" + StringUtil.FormatData(info.getServiceName()));
		holder.tv_time.setText(StringUtil.FormatData(info.getCreateTime()));
		// Maps the master's status code to an icon, label and colour: 0 offline, 1 online, 2 busy.
		// Any other code leaves the three state values untouched in this call, so a recycled row
		// keeps its previous state.
		switch (info.getMasterStatus()) {
		case 0:// 离线
			holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.ic_offline));
			holder.tv_state.setText("不在线");
			holder.tv_state.setTextColor(mContext.getResources().getColor(
					R.color.text_black));
			break;

		case 1:// 在线
			holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.ic_online));
			holder.tv_state.setText("在线");
			holder.tv_state.setTextColor(mContext.getResources().getColor(
					R.color.bg_title));
			break;

		case 2:// 忙碌

			holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.ic_busy));
			holder.tv_state.setText("忙碌");
			holder.tv_state.setTextColor(mContext.getResources().getColor(
					R.color.bg_title));

			break;
		default:
			break;
		}
		// Listeners are replaced on every bind, so each click uses the Order captured for the
		// row's current position and not one from an earlier use of the recycled view.
		holder.tv_into_complaint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes master and member ids and names plus the order number, followed by a
				// fixed 1 as the last argument.
				OrderComplaintActivity.launch(mContext, info.getMasterId(),
						info.getMasterName(), info.getMemberId(),
						info.getMemberName(), info.getOrderNo(),1);
			}
		});
		//进入聊天室
		holder.tv_into_room.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the master user name into a String. The whole Order
                // is also passed so the chat screen receives all its fields.
                ChatActivity.launch(mContext, "" + info.getMasterUserName(),info.getOrderNo(),info.getMasterName(),info);
            }
        });
		return convertView;
	}

	class ViewHolder {
		TextView tv_numb;

		TextView tv_name;

		TextView tv_state;

		TextView tv_into_complaint;

		TextView tv_body;

		TextView tv_title;

		TextView tv_time;

		TextView tv_into_room;

		ImageView iv_state;

	}
}
