/*
 * Feeds an AdapterView with MasterModel rows, each showing a head photo loaded through Glide, a
 * nickname and a profile line. getView builds or recycles each row and reuses a ViewHolder stored
 * in the row's tag. The list must be supplied through the constructor or setList before the widget
 * calls getCount. setId picks the one position whose biao4 view gets the gray background; every
 * other row gets white.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.model.MasterModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeMasterAdapter extends BaseAdapter {
    private Context context;
    private List<MasterModel> list;
    /**
     * getMasterList hands out this live map, so callers share it and can change it.
     */
    private Map<String, String> MasterList = new HashMap<>();
    private ViewHolder holder;
    /**
     * Starts at 0, so position 0 is the highlighted row until setId is called; a value outside
     * 0..count-1 highlights no row.
     */
    private int id;
    private boolean flag;

    public void setList(List<MasterModel> list) {
        this.list = list;
    }

    public FreeMasterAdapter(Context context,boolean flag) {
        this.context = context;
        this.flag=flag;
    }

    public FreeMasterAdapter(List<MasterModel> list, Context context,boolean flag) {
        this.list = list;
        this.context = context;
        this.flag=flag;
    }

    public Map<String, String> getMasterList() {
        return MasterList;
    }

    public void setId(int Id) {
        id = Id;
    }

    public int getCount() {
        // Requires list to be set; the constructor taking only a Context and a flag leaves it
        // null.
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // A null convertView means there is no row to recycle. The row is inflated against parent
        // without attaching it, so its XML layout params apply, and the bound holder is kept in
        // the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_freemaster, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(list.get(position).getHeadPhotoUrl()).into(holder.ivItemFreeHead);
        holder.tvItemFreeNickname.setText(list.get(position).getNickname());
        holder.tvItemFreeProfile.setText(list.get(position).getProfile());
        // Both colours are set on every call because a recycled row may still carry the highlight
        // from the position it showed before.
        if (position == id) {
            holder.biao4.setBackgroundColor(context.getResources().getColor(R.color.tv_gray));
        } else {
            holder.biao4.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        if(flag==true){
            holder.biao2.setVisibility(View.GONE);
        }else {
            holder.biao2.setVisibility(View.GONE);
        }

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.iv_item_free_head)
        ImageView ivItemFreeHead;
        @Bind(R.id.tv_item_free_nickname)
        TextView tvItemFreeNickname;
        @Bind(R.id.tv_item_free_profile)
        TextView tvItemFreeProfile;
        @Bind(R.id.tv_item_free_jifen)
        TextView tvItemFreeJifen;
        @Bind(R.id.biao4)
        ImageView biao4;
        @Bind(R.id.biao2)
        RelativeLayout biao2;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
