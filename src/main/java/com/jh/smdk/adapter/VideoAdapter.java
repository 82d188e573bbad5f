/*
 * Binds video records into RecyclerView rows; each row shows a thumbnail, the master's avatar and
 * name, a title and a play count. The two images load through Glide with different fallbacks.
 * Clicks go to an optional listener along with the row's current layout position.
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
import com.jh.smdk.model.VideoModel;

import java.util.List;

/**
 * 首页横向视频条：缩略图、大师头像、标题和播放次数，点击交给调用者的OnItemClickListener。
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    List<VideoModel> list;
    Context context;
    private OnItemClickListener onItemClickListener;

    public VideoAdapter(List<VideoModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itme_master_video_iv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        VideoModel info = list.get(position);
        // Each failed load shows its own fallback: zhanweitu for the thumbnail, user_name_image
        // for the avatar.
        Glide.with(context).load(info.getImgurl()).error(R.drawable.zhanweitu).into(holder.ivVideo);
        Glide.with(context).load(info.getHeadPhotoUrl()).error(R.drawable.user_name_image).into(holder.ivHead);
        // Appending "" turns a null title or name into the literal text "null".
        holder.tvTitle.setText(info.getTitle() + "");
        holder.tvName.setText(info.getMastername() + "");
        // A play count of 350 is shown as "350/次播放".
        holder.tvTimes.setText(info.getPlaytimes() + "/次播放");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, not bind time, so it follows rows that
                    // moved. Without a listener, the click is ignored.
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
        ImageView ivVideo;//视频图片
        ImageView ivHead;//头像
        TextView tvTitle;
        TextView tvName;
        TextView tvTimes;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The thumbnail ImageView is looked up under the id progressBar in
            // itme_master_video_iv, so a change to that layout id must be mirrored here.
            ivVideo = (ImageView) itemView.findViewById(R.id.progressBar);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head_portrait);
            tvTitle = (TextView) itemView.findViewById(R.id.title);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTimes = (TextView) itemView.findViewById(R.id.tv_browsing_times);
        }
    }
}
