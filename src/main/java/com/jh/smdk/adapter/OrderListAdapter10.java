/*
 * Lists MyOrderModel10.Order rows in item_order_list through BaseListAdapter's inflater and list.
 * The type field decides whether a row's person line names the master (types 1 and 2) or the buyer
 * (types 3 and 4). Prices get the 卦币 suffix, and the enter-room text is hidden on every row.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.MyOrderModel10;

/**
 * Order list adapter whose row text depends on type. Own orders and customer orders fill the
 * row differently.
 */
public class OrderListAdapter10 extends BaseListAdapter<MyOrderModel10.Order> {

    public static final int MYORDER_NOT_COMPLETED = 1;
    public static final int MYORDER_COMPLETED = 2;
    public static final int CUSTOMRT_ORDER_NOT_COMPLETED = 3;
    public static final int CUSTOMRT_ORDER_COMPLETED = 4;


    /**
     * Public and read on every getView call, so changing it takes effect on the next redraw.
     */
    public int type;

    public OrderListAdapter10(Context context, int _type) {
        super(context);
        this.type = _type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the root element's layout_ attributes are ignored.
            convertView = mInflater.inflate(R.layout.item_order_list, null);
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
        // Every row reads its order afresh by position from the base class's list.
        final MyOrderModel10.Order info = mList.get(position);

        // Completed and not-completed orders of the same kind fill the row the same way.
        if (type == MYORDER_NOT_COMPLETED || type == MYORDER_COMPLETED) {
            holder.tv_id.setText("订单号：" + info.getOrderNo());
            holder.tv_name.setText("服务名称：" + info.getServiceName());
            // A price of 30 shows as "价格：30卦币".
            holder.tv_price.setText("价格：" + info.getServicePrice() + "卦币");
            holder.tv_bay_user.setText("大师：" + info.getMasterName());
            holder.tv_time.setText("购买时间：" + info.getCreateTime());
        } else if (type == CUSTOMRT_ORDER_NOT_COMPLETED || type == CUSTOMRT_ORDER_COMPLETED) {
            holder.tv_id.setText("订单号：" + info.getOrderNo());
            holder.tv_name.setText("服务名称：" + info.getServiceName());
            holder.tv_price.setText("价格：" + info.getServicePrice() + "卦币");
            holder.tv_bay_user.setText("购买人：" + info.getMemberName());
            holder.tv_time.setText("购买时间：" + info.getCreateTime());
        }
        // Runs for every type, so no row shows the enter-room view.
        holder.tv_into_room.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * A non-static inner class holding one row's six text views, found once per inflated row.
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
