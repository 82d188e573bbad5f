/*
 * Fills rows of an order list from MyOrderModel8.Order items, using the same row layout and bind
 * logic as the other numbered order adapters. The type given to the constructor selects the
 * labels: 1 names the master and 3 names the buyer. getView uses the holder pattern, inflating and
 * looking up child views once per new row and reading them back from the tag on reuse. Every bind
 * hides the prediction-room entry view.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.MyOrderModel8;

public class OrderListAdapter8 extends BaseListAdapter<MyOrderModel8.Order> {

    public final static int MYORDER_NOT_COMPLETED = 1;
    public final static int MYORDER_COMPLETED = 2;

    public final static int CUSTOMRT_ORDER_NOT_COMPLETED = 3;
    public final static int CUSTOMRT_ORDER_COMPLETED = 4;
    /**
     * Mode value read by getView on each call. It is public, so a caller may change it between
     * refreshes.
     */
    public int type;

    public OrderListAdapter8(Context context,int _type) {
        super(context);
        type = _type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows are inflated with a null parent, and their six child views are cached in a
        // ViewHolder attached as the tag.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.item_order_list, null);
            holder = new ViewHolder();
            holder.tv_id = (TextView) convertView
                    .findViewById(R.id.item_order_list_id);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.item_order_list_name);
            holder.tv_time = (TextView) convertView
                    .findViewById(R.id.item_order_list_time);
            holder.tv_into_room = (TextView) convertView
                    .findViewById(R.id.ac_item_order_list_into_prediction_room);
            holder.tv_bay_user = (TextView) convertView
                    .findViewById(R.id.item_order_list_bay_user);
            holder.tv_price = (TextView) convertView
                    .findViewById(R.id.item_order_list_price);

            convertView.setTag(holder);
        } else {
            // The reuse path depends on every row having been tagged with a ViewHolder when it was
            // first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        final MyOrderModel8.Order info = mList.get(position);
        // For example, with type 1 the fourth line reads the master's name. With type 3 it reads
        // the buyer's name. Any other type writes none of the five texts.
        if(type==MYORDER_NOT_COMPLETED){
            holder.tv_id.setText("订单号：" + info.getOrderNo());
            holder.tv_name.setText("服务名称：" + info.getServiceName());
            // The price text is the service price followed by a fixed unit suffix, e.g. a price of
            // 30 gives "价格：30卦币".
            holder.tv_price.setText("价格：" +info.getServicePrice() + "卦币");
            holder.tv_bay_user.setText("大师：" + info.getMasterName());
            holder.tv_time.setText("购买时间：" + info.getCreateTime());

        }else if(type==CUSTOMRT_ORDER_NOT_COMPLETED){
            holder.tv_id.setText("订单号：" + info.getOrderNo());
            holder.tv_name.setText("服务名称：" + info.getServiceName());
            holder.tv_price.setText("价格：" +info.getServicePrice() + "卦币");
            holder.tv_bay_user.setText("购买人：" + info.getMemberName());
            holder.tv_time.setText("购买时间：" + info.getCreateTime());
        }
        // Applied after the mode branch for every row, so the entry view stays hidden regardless
        // of the type.
        holder.tv_into_room.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder {
        TextView tv_id;
        TextView tv_name;
        TextView tv_time;
        TextView tv_into_room;
        TextView tv_bay_user;
        TextView tv_price;
    }
}
