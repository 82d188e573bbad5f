/*
 * Lists MyOrderModel.Order rows in item_order_list, using the inflater, list and context held by
 * BaseListAdapter. Each row shows order number, service name, price, buyer and purchase time. Its
 * enter-room text opens ChatActivity for the order's member. The constructor stores a type whose
 * four values are named by the constants.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.MyOrderModel;
import com.jh.smdk.view.activity.ChatActivity;

public class OrderListAdapter1 extends BaseListAdapter<MyOrderModel.Order> {

    public static final int MYORDER_NOT_COMPLETED = 1;
    public static final int MYORDER_COMPLETED = 2;
    public static final int CUSTOMRT_ORDER_NOT_COMPLETED = 3;
    public static final int CUSTOMRT_ORDER_COMPLETED = 4;


    public int type;

    public OrderListAdapter1(Context context, int _type) {
        super(context);
        this.type = _type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout_ attributes in the XML are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_order_list, null);
            // The holder is filled by findViewById and stored as the tag, so recycled rows skip
            // the lookups.
            holder = new ViewHolder();

            holder.tv_id = (TextView) convertView.findViewById(R.id.item_order_list_id);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_order_list_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.item_order_list_time);
            holder.tv_into_room = (TextView) convertView.findViewById(R.id.ac_item_order_list_into_prediction_room);
            holder.tv_bay_user = (TextView) convertView.findViewById(R.id.item_order_list_bay_user);
            holder.tv_price = (TextView) convertView.findViewById(R.id.item_order_list_price);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture the order.
        final MyOrderModel.Order info = mList.get(position);


        holder.tv_id.setText("订单号："+info.getOrderNo());
        holder.tv_name.setText("服务名称：" + info.getServiceName());
        holder.tv_price.setText("价格：" + info.getServicePrice());
        holder.tv_bay_user.setText("购买人：" + info.getMemberName());
        holder.tv_time.setText("购买时间：" + info.getCreateTime());
        // A new listener replaces the old one on every call, so a recycled row opens the chat for
        // its current order rather than for an earlier one.
        holder.tv_into_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-string concatenation turns a null member user name into the text
                // "null" instead of passing null.
                ChatActivity.launch(mContext, "" + info.getMemberUserName(), "", "", info);
            }
        });


        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {
        TextView tv_id;
        TextView tv_name;
        TextView tv_time;
        TextView tv_into_room;
        TextView tv_bay_user;
        TextView tv_price;
    }
}
