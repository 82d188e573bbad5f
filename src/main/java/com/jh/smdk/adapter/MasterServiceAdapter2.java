/*
 * Shows the same service item rows as the other service adapters and records the user's pick, but
 * has no buy listener or onClick of its own. A row tap stores the row index in count and redraws
 * the list so that only that row gets the chosen background. It also saves the item's service id,
 * price and a selected flag under the same keys in the "lock" shared preferences that
 * MasterServiceAdapter.onClick reads.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.MasterDetailModel;

public class MasterServiceAdapter2 extends BaseListAdapter<MasterDetailModel.MasterDetail.ServiceItem> {

    public class ViewHolder {
        TextView tv_name; TextView tv_body;  TextView tv_cost; LinearLayout linearLayout;
    }

    Context context;

    public MasterServiceAdapter2(Context  context) {
        super(context);
        this.context  = context;
    }
    /**
     * Selected row index. Its start value of 100000 matches no position in a shorter list, so no
     * row starts selected.
     */
    int count = 100000;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.itme_master_serviece_to, null);
            holder = new ViewHolder();
            // The selection backgrounds go on this container inside the row layout, not on the
            // whole row.
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.item_master_service_cost_ll);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_master_service_name); // 服务名称
            holder.tv_body = (TextView) convertView.findViewById(R.id.item_master_service_body); // 服务内容简介
            holder.tv_cost = (TextView) convertView.findViewById(R.id.item_master_service_cost); // 服务费用金额
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MasterDetailModel.MasterDetail.ServiceItem info = mList.get(position);
        holder.tv_name.setText(info.getServiceName());
        holder.tv_body.setText(info.getIntroduction());
        // Shows the price divided by 100 with the remainder dropped, so 999 becomes 9.
        holder.tv_cost.setText((info.getPrice() / 100) + "卦币");
        // Both branches set the name colour and the background, so a recycled view never keeps the
        // previous row's look.
        if (count==position) {
            holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.text_main_bottom_gray));
            holder.linearLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_service_boole));
        } else {
            holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.text_main_bottom_gray));
            holder.linearLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_red_box_false));
        }
         final ViewHolder finalHolder = holder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                        // There is no listener check here, so every tap records the choice.
                        count =position;
                    finalHolder.tv_name.setTextColor(getContext().getResources().getColor(R.color.text_pale_yellow));
                        notifyDataSetChanged();
                        // commit writes the keys synchronously, so anything reading the "lock"
                        // file sees this pick as soon as the tap handler returns.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("lock", Context.MODE_PRIVATE);
                         SharedPreferences.Editor editor = sharedPreferences.edit(); // 获取编辑器
                         editor.putLong("serviceId", info.getServiceId());
                         editor.putInt("price", info.getPrice());
                      editor.putBoolean("whetherToEnter",true);
                        editor.commit();
                }
            });


        return convertView;
    }

}
