/*
 * Binds each MasterArticle to a list row showing its underlined title, the day and month of its
 * creation time, and its read and reply counts. Rows reuse inflated views through a ViewHolder
 * stored in the view's tag. Splitting the creation time into day and month is left to
 * TimeZoneUtil.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.model.MasterArticleModel;

public class MasterArticleListAdapter extends BaseListAdapter<MasterArticleModel.MasterArticle> {
    public MasterArticleListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_viewpagetabb, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.item_viewpagetab_title);
            holder.tv_readamount = (TextView) convertView.findViewById(R.id.item_viewpagetab_readamount);
            holder.tv_replyamount = (TextView) convertView.findViewById(R.id.item_viewpagetab_replyamount);
            holder.item_day = (TextView) convertView.findViewById(R.id.item_day);
            holder.item_month = (TextView) convertView.findViewById(R.id.item_month);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MasterArticleModel.MasterArticle info = mList.get(position);
        // Concatenating with "" means a null title is shown as the text "null" rather than passing
        // null to setText.
        holder.tv_title.setText("" + info.getTitle());
        // The paint belongs to the reused TextView, so the underline stays on that view across
        // later rebinds.
        holder.tv_title.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        holder.item_day.setText(TimeZoneUtil.TimeDay(info.getCreateTime()));
        holder.item_month.setText(TimeZoneUtil.TimeMonth(info.getCreateTime())+" 月");
        // Appending "" turns the count into a String, so setText never receives a bare number that
        // it could treat as a string resource id.
        holder.tv_readamount.setText(info.getReadAmount() + "");
        holder.tv_replyamount.setText(info.getReplyAmount() + "");

        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_readamount;
        TextView tv_replyamount;
        TextView item_day;
        TextView item_month;
    }
}
