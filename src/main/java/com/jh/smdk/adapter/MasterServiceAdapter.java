/*
 * Lists a master's service items, lets the user pick one, and passes the pick to a buy listener
 * when this adapter's own onClick runs. A row tap stores the row index in count, redraws the list,
 * and saves the item's service id, price and a selected flag in the "lock" shared preferences.
 * onClick reads those saved values back and calls BayServicee; if nothing has been picked, it
 * shows a toast instead.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.MasterDetailModel;

public class MasterServiceAdapter extends BaseListAdapter<MasterDetailModel.MasterDetail.ServiceItem> implements View.OnClickListener {

    /**
     * Static, so setting it through any instance sets it for all instances of this class.
     */
    public static BayListenerr bayListener;


    static public interface BayListenerr {
        /**
         * price arrives as stored, not divided by 100 as in the row text.
         */
        void BayServicee(long id, int price); //id为服务id
    }
    public void setBayListener(BayListenerr l) {
        bayListener = l;
    }


    public class ViewHolder {
        TextView tv_name;
        TextView tv_body;
        TextView tv_cost;
        LinearLayout linearLayout;

    }


    Context context;

    public MasterServiceAdapter(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Index of the selected row. It starts at 100000, which no position in a shorter list matches,
     * so no row begins selected.
     */
    int count = 100000;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.itme_master_serviece_to, null);
            holder = new ViewHolder();
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_back);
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
        // Integer division drops the remainder: a price of 1250 shows as 12.
        holder.tv_cost.setText((info.getPrice() / 100) + "卦币");
        // Both branches set the name colour, the background and the cost colour, so a recycled
        // view never keeps the look of the row it showed before.
        if (count==position) {
            holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.text_main_bottom_gray));
            holder.linearLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_service_boole));
            holder.tv_cost.setTextColor(getContext().getResources().getColor(R.color.tv_gray3));

        } else {
            holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.text_main_bottom_gray));
            holder.linearLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_red_box_false));
            holder.tv_cost.setTextColor(getContext().getResources().getColor(R.color.text_pale_yelloww));

        }
        final ViewHolder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Without a buy listener the tap changes nothing: no highlight and no saved
                // choice.
                if (bayListener != null) {
                    count =position;
                    finalHolder.tv_name.setTextColor(getContext().getResources().getColor(R.color.text_pale_yellow));
                    // Rebinds the visible rows, so getView styles them again against the new
                    // count.
                    notifyDataSetChanged();
                    // Uses the same file and keys as the other service adapters. commit writes
                    // synchronously, so onClick sees the new values straight away.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("lock", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit(); // 获取编辑器
                    editor.putLong("serviceId", info.getServiceId());
                    editor.putInt("price", info.getPrice());
                    editor.putBoolean("whetherToEnter",true);
                    editor.commit();
                }
            }
        });


        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (bayListener != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("lock", Context.MODE_PRIVATE);
            long serviceId = sharedPreferences.getLong("serviceId", 0);
            int price = sharedPreferences.getInt("price", 0);
            boolean whetherToEnter = sharedPreferences.getBoolean("whetherToEnter", false);
            // Reads false until some row tap has saved a choice. Nothing here clears the stored
            // choice, so one saved earlier under the same keys still counts.
            if (whetherToEnter){
                bayListener.BayServicee(serviceId,price); //服务id
            }else {
                ToastUtils.showToast(getContext(),"未选中服务");
            }

        }

    }
}
