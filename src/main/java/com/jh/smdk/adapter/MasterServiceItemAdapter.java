/*
 * Lists a master's service items with a red-box highlight on the chosen one and passes the pick to
 * a BayListener when this adapter's onClick runs. A row tap stores the row index in count, redraws
 * the list, and saves the item's service id, price and a selected flag in the "lock" shared
 * preferences. onClick reads those values back and calls BayService; if no choice has been saved,
 * it shows a toast.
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

public class MasterServiceItemAdapter extends BaseListAdapter<MasterDetailModel.MasterDetail.ServiceItem> implements View.OnClickListener {

    /**
     * Static, so the listener set through any instance is shared by all instances and stays until
     * it is replaced.
     */
    public static BayListener bayListener;


    static public interface BayListener {
        /**
         * price is passed as stored, not divided by 100 as in the row text.
         */
        void BayService(long id, int price); //id为服务id
    }
    public void setBayListener(BayListener l) {
        bayListener = l;
    }


    public class ViewHolder {
        TextView tv_name;
        TextView tv_body;
        TextView tv_cost;
        LinearLayout linearLayout;

    }


    Context context;

    public MasterServiceItemAdapter(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Index of the chosen row. 100000 matches no position in a shorter list, so no row starts
     * highlighted.
     */
    int count = 100000;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_master_service, null);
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
        // Integer division drops the remainder: 1999 shows as 19.
        holder.tv_cost.setText((info.getPrice() / 100) + "卦币");
        // The cost colour is the same for every row, so it is set outside the selection branches.
        holder.tv_cost.setTextColor(getContext().getResources().getColor(R.color.bg_btn_login_selected));
        // The chosen row gets the selected text colour and the true red box. Every other row gets
        // the defaults back, which also resets recycled views.
        if (count==position) {
            holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.tab_indicator_text_selected));
            holder.linearLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_red_box_true));
        } else {
            holder.tv_name.setTextColor(getContext().getResources().getColor(R.color.text_main_bottom_gray));
            holder.linearLayout.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_red_box_false));

        }
        final ViewHolder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Without a buy listener the tap neither highlights the row nor saves a choice.
                if (bayListener != null) {
                    count =position;
                    finalHolder.tv_name.setTextColor(getContext().getResources().getColor(R.color.tab_indicator_text_selected));
                    // Rebinds the visible rows, so the previous pick loses its red box and the new
                    // one gains it.
                    notifyDataSetChanged();
                    // Same file and keys as the other service adapters. commit writes
                    // synchronously, so onClick reads this choice straight away.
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
            // Reads false until some tap has saved a choice. The saved choice is not cleared here,
            // so an earlier one under the same keys still counts.
            if (whetherToEnter){
                bayListener.BayService(serviceId,price); //服务id
            }else {
                ToastUtils.showToast(getContext(),"未选中服务");
            }

        }

    }
}
