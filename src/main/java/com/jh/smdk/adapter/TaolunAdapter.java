/*
 * Displays discussion questions from a supplied list, each row showing a darkened image, a title,
 * an outline, a listen count and an answer count. Rows are inflated once and reused through a
 * ButterKnife-bound ViewHolder kept in the view tag. When an OnItemClickListener is set, a click
 * on a row's share icon reports that icon view and the row position to it.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.base.OnItemClickListener;
import com.jh.smdk.model.TaolunQuestionModel;

import java.util.List;

public class TaolunAdapter extends BaseAdapter {
    /**
     * Kept as the reference passed in; getCount and getView read it on every call, so the adapter
     * always reflects its current contents.
     */
    List<TaolunQuestionModel.DataBean> list;
    Context context;
    /**
     * The holder is a shared field, reassigned on every bind.
     */
    ViewHolder holder;

    public TaolunAdapter(List<TaolunQuestionModel.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    static class ViewHolder {
        @Bind(R.id.iv_item_taolun)
        ImageView ivItemTaolun;
        @Bind(R.id.tv_item_taolun_title)
        TextView tvItemTaolunTitle;
        @Bind(R.id.tv_item_taolun_outline)
        TextView tvOutline;
        @Bind(R.id.tv_item_taolun_bottom)
        TextView tvItemTaolunBottom;
        @Bind(R.id.tv_item_taolun_bottom2)
        TextView tvItemTaolunBottom2;
        @Bind(R.id.iv_taolun_fenxiang)
        ImageView ivfenxiang;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_taolun2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The share handler is attached only while a listener is present; without one, the icon
        // keeps no new handler for this bind.
        if (null != onItemClickListener) {

            holder.ivfenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = position;
                    // The view passed on is the share icon that was clicked.
                    onItemClickListener.onItemClick(v,
                            pos);
                }
            });
        }
        // Any exception thrown while starting the image load is ignored, so the text fields below
        // are still filled.
        try {
            Glide.with(context).load(list.get(position).getImgurl()).error(R.drawable.zhanweitu).into(holder.ivItemTaolun);
        }catch (Exception e) {}
        holder.tvItemTaolunTitle.setText(list.get(position).getTitle());
        holder.tvOutline.setText(list.get(position).getOutline());
        // The listen and answer counts are shown with fixed suffixes after the numbers.
        holder.tvItemTaolunBottom2.setText(list.get(position).getVoicetotalcount() + "人听过");
        holder.tvItemTaolunBottom.setText(list.get(position).getReplytotalcount() + "人回答");
        // 0x60000000 is black with alpha 0x60 (96 of 255, about 38%), drawn over the image to dim
        // it.
        holder.ivItemTaolun.setColorFilter(0x60000000);
        return convertView;
    }


}
