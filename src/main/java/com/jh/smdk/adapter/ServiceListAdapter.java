/*
 * Binds services to rows with a name, an introduction, a price, a modify button and an optional
 * checkbox. Checking a box adds that service's id, as a string, to choicemap and unchecking
 * removes it, so the list reflects the current selection. isshow only controls whether the
 * checkboxes are visible; the selection is kept either way. The modify button opens
 * ReviseServiceActivity with the row's service data.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.ServiceModel;
import com.jh.smdk.view.activity.ReviseServiceActivity;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends BaseListAdapter<ServiceModel.Service> {
    private boolean isshow;
    /**
     * Holds selected service ids as strings; the contains checks below keep each id at most once.
     */
    private List<String> choicemap = new ArrayList<>();

    public ServiceListAdapter(Context context) {
        super(context);
    }
    /**
     * Returns the live list, so callers see later check changes and their edits affect the
     * displayed state.
     */
    public List<String> getChoicemap() {
        return choicemap;
    }

    /**
     * Replaces the selection list; the next bind marks rows checked from the new list.
     */
    public void setChoicemap(List<String> choicemap) {
        this.choicemap = choicemap;
    }

    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_service, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_service_title);
            holder.tv_body = (TextView) convertView.findViewById(R.id.item_service_body);
            holder.tv_price = (TextView) convertView.findViewById(R.id.item_service_money);
            holder.cb_ischoice = (CheckBox) convertView.findViewById(R.id.item_service_rb);
            holder.btn_modify = (LinearLayout) convertView.findViewById(R.id.item_service_modify_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ServiceModel.Service info = mList.get(position);
        holder.tv_name.setText(info.getServiceName());
        holder.tv_body.setText(info.getIntroduction());
        holder.tv_price.setText(info.getPrice() / 100 + "卦币");
        // Visibility alone changes here; checked state is restored below whether or not the box is
        // shown.
        if (isshow) {
            holder.cb_ischoice.setVisibility(View.VISIBLE);
        } else {
            holder.cb_ischoice.setVisibility(View.GONE);
        }
        holder.btn_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is passed undivided, and the id is turned into a string by
                // concatenation.
                ReviseServiceActivity.launch(mContext, info.getServiceName(), info.getIntroduction(), info.getPrice(), info.getServiceId() + "");
            }
        });
        // The old listener is cleared and the checked state is set before the new listener is
        // attached. Otherwise the old listener of a recycled row would fire and add or remove the
        // wrong position's id.
        holder.cb_ischoice.setOnCheckedChangeListener(null);
        holder.cb_ischoice.setChecked(choicemap.contains(mList.get(position).getServiceId() + ""));
        holder.cb_ischoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Adding only when absent keeps the list free of duplicates when a box is
                    // rechecked.
                    if (!choicemap.contains(mList.get(position).getServiceId() + "")) {
                        choicemap.add(mList.get(position).getServiceId() + "");
                    }
                } else {
                    if (choicemap.contains(mList.get(position).getServiceId() + "")) {
                        // The argument is a String, so List.remove(Object) runs and deletes the
                        // matching id rather than an index.
                        choicemap.remove(mList.get(position).getServiceId() + "");
                    }
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout btn_modify;
        TextView tv_name;
        TextView tv_body;
        TextView tv_price;
        CheckBox cb_ischoice;
    }
}
