/*
 * Renders a grid of labelled icons in the same way as the first main grid adapter, but a tap opens
 * Main_Web_Activity with a web address chosen by position. The constructor picks one of two fixed
 * address tables through its shu argument. getView indexes that table with the same position it
 * uses for the label and the icon, so the list entries and the chosen table must be in the same
 * order.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ResUtil;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.view.activity.Main_Web_Activity;

public class MainGridViewAdaptertwo extends BaseListAdapter<String> {
    private String num;

    public MainGridViewAdaptertwo(Context context, String _num,int shu) {
        super(context);
        num = _num;
        // Field initializers run after super(context) and before this switch, so urls1 and urls2
        // are already filled here. shu 1 picks the six-entry table, shu 2 picks the twelve-entry
        // table, and any other value leaves urls at null.
        switch (shu){
            case 1:
                urls = urls1;
                break;
            case 2:
                urls = urls2;
                break;
        }
    }

    /**
     * Addresses for shu 1, indexed by grid position; position 0 maps to Urls.gylq.
     */
    private String[] urls1 = {
            Urls.gylq,
            Urls.mzlq,
            Urls.lzlq,
            Urls.gsdlq,
            Urls.hdxlq,
            Urls.yllq
    };

    private String[] urls2 = {
            Urls.bzsm,
            Urls.bbqm,
            Urls.gscm,
            Urls.snsn,
            Urls.xmpd,
            Urls.xzpd,
            Urls.xxpd,
            Urls.qqpd,
            Urls.sxpd,
            Urls.zgjm,
            Urls.rpjsq,
            Urls.ztys
    };


    private String[] urls;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_main_gridview1, null);
            holder = new ViewHolder();
            holder.ll = (LinearLayout) convertView.findViewById(R.id.item_main_gridview_lll); // 这个响应控制
            holder.iv = (ImageView) convertView.findViewById(R.id.item_main_gridview_ivv); // 这个显示图片
            holder.tv = (TextView) convertView.findViewById(R.id.item_main_gridview_tvv); // 名称
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Same drawable naming as the other main grid: num "2" and position 5 give
        // "ic_main_gv_2_5".
        holder.iv.setBackgroundResource(ResUtil.getResId("ic_main_gv_" + num + "_" + position, R.drawable.class));
        holder.tv.setText(mList.get(position));
        // A new listener is set on every bind and captures the final position, so a recycled cell
        // always opens the address of the row it currently shows.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank entry in the table makes the tap do nothing for that cell.
                if(StringUtil.isNotBlank(urls[position])){
                    // 如果传入地址不为空则表示有地址，可以进行跳转
                    Main_Web_Activity.launch(mContext,urls[position],mList.get(position),"","");
                }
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
