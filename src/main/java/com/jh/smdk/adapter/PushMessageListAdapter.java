/*
 * Lists push messages with an unread marker, a day and a month, the message text and an optional
 * picture. Rows are reused through a ViewHolder held in the view tag. The flag set by setFlag
 * turns pictures on for all rows, each loading from its own message's image URL.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.db.table.MessageTable;
import com.jh.smdk.db.table.Time;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PushMessageListAdapter extends BaseListAdapter<MessageTable> {
    private boolean flag;
    private String imgUrl;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public PushMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pushmessage, null);
            holder = new ViewHolder();
            holder.tv_context = (TextView) convertView.findViewById(R.id.item_pushmessage_context);
            holder.iv = (ImageView) convertView.findViewById(R.id.item_pushmessage_img);
            holder.tvDay = (TextView) convertView.findViewById(R.id.tv_item_push_day);
            holder.tvMonth = (TextView) convertView.findViewById(R.id.tv_item_push_month);
            holder.ivUnRead = (ImageView) convertView.findViewById(R.id.iv_unread_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MessageTable info = mList.get(position);
        // Only an isRead value of 0 shows the marker; any other value hides it.
        if (info.getIsRead() == 0) {
            holder.ivUnRead.setVisibility(View.VISIBLE);
        } else {
            holder.ivUnRead.setVisibility(View.GONE);
        }
        List<Time> list = new ArrayList<>();
        if (list != null && list.size() > 0) {
            holder.tvDay.setText("" +String.valueOf(list.get(0)) );
            holder.tvMonth.setText( String.valueOf(list.get(0)) +"月");
        } else {
            // no parsed date parts: fall back to the current date
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so January yields 0 and is shown as "1月".
            int month = c.get(Calendar.MONTH) + 1;
            int date = c.get(Calendar.DAY_OF_MONTH);
            holder.tvDay.setText( "" +date);
            holder.tvMonth.setText( month +"月");
        }

        // Hidden first so a recycled row doesn't keep a visible picture when the flag is off.
        holder.iv.setVisibility(View.GONE);

        if (flag) {
            holder.iv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(info.getImgUrl()).into(holder.iv);
        }
        holder.tv_context.setText(info.getContent());

        return convertView;
    }

    class ViewHolder {
        TextView tv_context;
        ImageView iv;
        TextView tvDay,tvMonth;
        ImageView ivUnRead;
    }
}
