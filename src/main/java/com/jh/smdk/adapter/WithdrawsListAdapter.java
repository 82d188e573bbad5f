/*
 * Lists withdrawal records, one row per WithdrawsModel.Withdraw in mList, showing its application
 * time and its money amount divided by 100 with the "挂币" unit appended. Row views are inflated
 * once from item_registerlist and reused through a ViewHolder in the tag.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.WithdrawsModel;

public class WithdrawsListAdapter extends BaseListAdapter<WithdrawsModel.Withdraw>{

    public WithdrawsListAdapter(Context context) {
        super(context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_registerlist, null);
            holder = new ViewHolder();

            holder.tv_time = (TextView) convertView.findViewById(R.id.item_register_time);
            holder.tv_price = (TextView) convertView.findViewById(R.id.item_register_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WithdrawsModel.Withdraw info = mList.get(position);
        
        holder.tv_time.setText(info.getApplyTime());
        
        // The stored money is divided by 100 before display, so a stored 5000 shows as "50挂币".
        holder.tv_price.setText((info.getMoney()/100)+"挂币");
        
        return convertView;
    }

     class ViewHolder {
        TextView tv_time;
        TextView tv_price;
    }

}
