/*
 * Binds discussion-question records into RecyclerView rows that show a cover image, a title, an
 * outline, and the listen and reply counts. The caller owns both the list and the click listener.
 * The adapter keeps the list by reference, so any change to it appears only after the caller
 * notifies the adapter. Each bind attaches a new click handler that reports the row's current
 * layout position.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.base.OnItemClickListener;
import com.jh.smdk.model.TaolunQuestionModel;

import java.util.List;

/**
 * 抢答页头部的热门话题：图片、标题、简介和回答/收听人数，点击交给调用者的OnItemClickListener。
 */
public class QiangdaTopAdapter extends RecyclerView.Adapter<QiangdaTopAdapter.MyViewHolder> {
    /**
     * Held by reference and never copied; getItemCount and onBindViewHolder both read it, so it
     * must be non-null before the RecyclerView asks for rows.
     */
    List<TaolunQuestionModel.DataBean> list;
    Context context;
    private OnItemClickListener onItemClickListener;

    public QiangdaTopAdapter(List<TaolunQuestionModel.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_taolun2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        TaolunQuestionModel.DataBean info = list.get(position);
        // When the load fails, Glide shows the zhanweitu drawable in place of the cover.
        Glide.with(context).load(info.getImgurl()).error(R.drawable.zhanweitu).into(holder.ivItemTaolun);
        holder.tvItemTaolunTitle.setText(info.getTitle());
        holder.tvOutline.setText(info.getOutline());
        // The counts are joined to fixed suffixes, so a count of 12 shows as "12人听过". Bottom2
        // carries the listen count and bottom carries the reply count.
        holder.tvItemTaolunBottom2.setText(info.getVoicetotalcount() + "人听过");
        holder.tvItemTaolunBottom.setText(info.getReplytotalcount() + "人回答");
        // Applied on every bind, so new and recycled holders get the same filter.
        holder.ivItemTaolun.setColorFilter(0x60000000);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays right after rows move without a rebind. The listener is checked on
                    // each click, so it can be set or replaced at any time.
                    onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemTaolun;
        TextView tvItemTaolunTitle;
        TextView tvOutline;
        TextView tvItemTaolunBottom;
        TextView tvItemTaolunBottom2;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivItemTaolun = (ImageView) itemView.findViewById(R.id.iv_item_taolun);
            tvItemTaolunTitle = (TextView) itemView.findViewById(R.id.tv_item_taolun_title);
            tvOutline = (TextView) itemView.findViewById(R.id.tv_item_taolun_outline);
            tvItemTaolunBottom = (TextView) itemView.findViewById(R.id.tv_item_taolun_bottom);
            tvItemTaolunBottom2 = (TextView) itemView.findViewById(R.id.tv_item_taolun_bottom2);
        }
    }
}
