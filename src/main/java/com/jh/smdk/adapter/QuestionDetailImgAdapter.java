/*
 * Shows a strip of images from a list of URL strings, loading one image per row with Glide. Clicks
 * go to an optional listener along with the row's layout position, which the caller maps back into
 * the same URL list.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.base.OnItemClickListener;

import java.util.List;

/**
 * 问题详情里横向的图片条，点击一张图交给调用者的OnItemClickListener。
 */
public class QuestionDetailImgAdapter extends RecyclerView.Adapter<QuestionDetailImgAdapter.MyViewHolder> {
    List<String> list;
    Context context;
    private OnItemClickListener onItemClickListener;

    public QuestionDetailImgAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The recycled ImageView receives the URL at this position; if the load fails, the
        // zhanweitu drawable is shown.
        Glide.with(context).load(list.get(position)).error(R.drawable.zhanweitu).into(holder.iv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Read at click time, so the index matches the current layout even if items
                    // shifted after binding. With no listener set, a click does nothing.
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
        ImageView iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.item_image_iv);
        }
    }
}
