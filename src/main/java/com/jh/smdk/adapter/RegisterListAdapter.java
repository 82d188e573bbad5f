/*
 * Shows recharge records, one row per entry with its recharge time and amount, reusing rows
 * through a ViewHolder in the view tag.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.RechargeModel;

public class RegisterListAdapter extends BaseListAdapter<RechargeModel.Pecharge> {
    public RegisterListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_registerlist, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.item_register_time);
            holder.tv_price = (TextView) convertView.findViewById(R.id.item_register_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RechargeModel.Pecharge info = mList.get(position);
        holder.tv_time.setText(info.getRechargeTime());
        // The stored amount is divided by 100 before the currency suffix is appended.
        holder.tv_price.setText(info.getMoney() / 100 + "挂币");
        return convertView;
    }

    class ViewHolder {
        TextView tv_time;
        TextView tv_price;
    }
}
