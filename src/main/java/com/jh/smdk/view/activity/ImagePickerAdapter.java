/*
 * Grid of picked images followed by an add cell. The cell count is the image count plus one until
 * maxImgCount is reached. Binding shows the add icon at the position just past the images, and
 * clicks report either the image position or IMAGE_ITEM_ADD to the listener.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.trator.myapplication.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格，图片不足 maxImgCount 张时最后一格为"添加"
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    private static final int IMAGE_ITEM_ADD = -1;   //点击"添加"格时传给监听的位置

    private Context mContext;
    private ArrayList<ImageItem> mData;
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        // The caller's list is copied, so later changes to it are not shown until setImages is
        // called.
        mData = new ArrayList<>(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 9, 3 images give 4 cells, the last being the add cell. 9 images give 9
        // cells and no add cell.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //正方形的格子
        ImageView iv = new ImageView(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Measuring the height with the width spec makes each cell a square as wide as its
                // column.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iv.setPadding(4, 4, 4, 4);
        return new ViewHolder(iv);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageView iv = (ImageView) holder.itemView;
        if (position == mData.size()) {
            // Cancels any Glide load still pending on this recycled view, so an old image cannot
            // replace the add icon.
            Glide.clear(iv);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            iv.setImageResource(android.R.drawable.ic_input_add);
        } else {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(mData.get(position).path).into(iv);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from the bind, so it stays correct
                // if items moved after binding.
                int p = holder.getAdapterPosition();
                listener.onItemClick(v, p == mData.size() ? IMAGE_ITEM_ADD : p);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
