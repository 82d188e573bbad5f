/*
 * Shows each string in the adapter's list as a grid cell with an icon and a label, and a tap on a
 * cell opens MasterlistActivity. Each cell reuses its inflated view through a ViewHolder kept in
 * the view's tag. The icon is a drawable whose name is built from the constructor's num value and
 * the cell position.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.ResUtil;
import com.jh.smdk.view.activity.MasterlistActivity;

public class MainGridViewAdapterone extends BaseListAdapter<String> {
    /**
     * Middle part of the icon resource name, shared by every cell of this grid.
     */
    private String num;
    Context context;
    public MainGridViewAdapterone(Context context, String _num) {
        super(context);
        num = _num;
        this.context=context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_main_gridview, null);
            holder = new ViewHolder();
            holder.ll = (LinearLayout) convertView.findViewById(R.id.item_main_gridview_ll); // 这个响应控制
            holder.iv = (ImageView) convertView.findViewById(R.id.item_main_gridview_iv); // 这个显示图片
            holder.tv = (TextView) convertView.findViewById(R.id.item_main_gridview_tv); // 名称
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With num "1" and position 3, the name looked up is "ic_main_gv_1_3", so the drawables
        // must be numbered in the same order as the list.
        holder.iv.setBackgroundResource(ResUtil.getResId("ic_main_gv_" + num + "_" + position, R.drawable.class));
        holder.tv.setText(mList.get(position));
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterlistActivity.launch(context,mList.get(position),position,2);
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout ll;
        ImageView iv;
        TextView tv;
    }
}
