/*
 * Fills one list row for each MasterChartModel: photo, introduction, name, specialty, order count,
 * a comma-joined tag line and a badge image chosen by type. getView inflates the row layout only
 * when no recycled view is offered, keeps a MyViewHolder in the view's tag, and reuses that holder
 * when the view comes back. It then writes every field of the current item into the holder's
 * widgets. setList only swaps the list reference; nothing here calls notifyDataSetChanged.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.jh.smdk.model.MasterChartModel;

import java.util.List;

public class FindMasterBottomAdapter extends BaseAdapter {
    /**
     * Holds the holder of whichever row getView handled last; it is reassigned at the start of
     * every call, so its value means nothing between calls.
     */
    private MyViewHolder holder;
    private Context context;
    private List<MasterChartModel> list;

    public void setList(List<MasterChartModel> list) {
        this.list = list;
    }

    public FindMasterBottomAdapter(List<MasterChartModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Leaves list null, so setList has to be called before the adapter is asked for its count or
     * any row, because getCount and getView dereference list directly.
     */
    public FindMasterBottomAdapter(Context context) {
        this.context = context;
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
        // The row id is just the position, so ids shift whenever the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so a new one is inflated with
        // attachToRoot false and the ListView adds it itself. Otherwise the holder saved in the
        // tag is reused, and the views are not searched again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bottomthree, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Glide ties the request to the ImageView, so loading into a recycled row replaces any
        // earlier request still pending for that view.
        Glide.with(context).load(list.get(position).getImgurl()).into(holder.ivItemImage);
        holder.tvItemIntroduction.setText(list.get(position).getIntroduction());
        holder.tvItemName.setText(list.get(position).getMasterName());
        holder.tvItemSpecialty.setText(list.get(position).getSpecialty());
        holder.tvItemOrderAmount.setText(list.get(position).getOrderAmount() + "订单");
        // Each tab that is present adds itself to the text, up to the first missing one; a master
        // with no tab1 shows no tabs.
        holder.tvItemTab.setText("");
        // Clearing the text first matters on recycled rows: without it, a row whose item has no
        // tab1 would keep the previous item's tags. Only null ends the chain, so tab1 "A", tab2 ""
        // and tab3 "C" produce "A,,C".
        if (list.get(position).getTab1() != null) {
            holder.tvItemTab.setText(list.get(position).getTab1());
            if (list.get(position).getTab2() != null) {
                holder.tvItemTab.setText(list.get(position).getTab1() + "," + list.get(position).getTab2());
                if (list.get(position).getTab3() != null) {
                    holder.tvItemTab.setText(list.get(position).getTab1() + "," + list.get(position).getTab2() + ","
                            + list.get(position).getTab3());
                    if (list.get(position).getTab4() != null) {
                        holder.tvItemTab.setText(list.get(position).getTab1() + "," + list.get(position).getTab2() + ","
                                + list.get(position).getTab3() + "," + list.get(position).getTab4());
                        if (list.get(position).getTab5() != null) {
                            holder.tvItemTab.setText(list.get(position).getTab1() + "," + list.get(position).getTab2() + ","
                                    + list.get(position).getTab3() + "," + list.get(position).getTab4() + ","
                                    + list.get(position).getTab5());
                        }
                    }
                }
            }
        }
        // Type picks the badge drawn in ivYijie: 0 hides it and 1 through 5 each show their own
        // logo. A type outside 0 to 5 matches no case and leaves ivYijie as the recycled row last
        // set it.
        switch (list.get(position).getType()) {
            case 0:
                holder.ivYijie.setVisibility(View.GONE);
                break;
            case 1:
                holder.ivYijie.setVisibility(View.VISIBLE);
                holder.ivYijie.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_recommend_this_week));
                break;
            case 2:
                holder.ivYijie.setVisibility(View.VISIBLE);
                holder.ivYijie.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_star_master));
                break;
            case 3:
                holder.ivYijie.setVisibility(View.VISIBLE);
                holder.ivYijie.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_station_master));
                break;
            case 4:
                holder.ivYijie.setVisibility(View.VISIBLE);
                holder.ivYijie.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_strongly_recommended));
                break;
            case 5:
                holder.ivYijie.setVisibility(View.VISIBLE);
                holder.ivYijie.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_big_shot));
                break;
        }
        return convertView;
    }

    /**
     * getView retrieves this holder through the row's tag. The constructor uses ButterKnife to
     * bind the seven annotated fields to views inside itemView.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_image)
        ImageView ivItemImage;
        @Bind(R.id.tv_item_name)
        TextView tvItemName;
        @Bind(R.id.tv_item_specialty)
        TextView tvItemSpecialty;
        @Bind(R.id.tv_item_introduction)
        TextView tvItemIntroduction;
        @Bind(R.id.tv_item_tab)
        TextView tvItemTab;
        @Bind(R.id.tv_item_orderAmount)
        TextView tvItemOrderAmount;
        @Bind(R.id.tv_yijie)
        ImageView ivYijie;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
