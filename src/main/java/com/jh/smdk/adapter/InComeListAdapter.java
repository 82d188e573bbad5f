/*
 * Shows income records as rows of creation time, amount and customer nickname, reusing a
 * ViewHolder kept in each row's tag.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.IncomeListModel;

public class InComeListAdapter extends BaseListAdapter<IncomeListModel.Income> {

    public InComeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so layout params on the row's root in XML
            // are ignored.
            convertView = mInflater.inflate(R.layout.item_paylist, null);
            holder = new ViewHolder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.item_pay_time);
            holder.tv_price = (TextView) convertView.findViewById(R.id.item_pay_price);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_pay_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IncomeListModel.Income info = mList.get(position);
        holder.tv_time.setText(info.getCreateTime());
        // The stored money value is divided by 100 before the unit text is appended; with an
        // integer amount of 1550 this shows 15, since integer division drops the remainder.
        holder.tv_price.setText((info.getMoney()/100)+"挂币");
        holder.tv_name.setText("客户："+info.getNickname());

        return convertView;
    }

    class ViewHolder {
        TextView tv_time,tv_price,tv_name;
    }

}
