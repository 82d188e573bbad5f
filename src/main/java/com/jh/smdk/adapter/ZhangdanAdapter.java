/*
 * Shows detail rows for a list of FriendModel entries: time, member name, amount, avatar, and a
 * share of the amount computed from percent. Views are inflated from item_zhangdan and bound
 * through ButterKnife when a ViewHolder is built, then reused through the view's tag.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.util.Log;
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
import com.jh.smdk.model.FriendModel;

import java.util.List;

/**
 * 明细adapter
 */

public class ZhangdanAdapter extends BaseAdapter {
    List<FriendModel> list;
    Context context;
    /**
     * getView multiplies each row's money by this value and divides the product by 10000.0.
     */
    int percent;

    public ZhangdanAdapter(List<FriendModel> list, Context context,int percent) {
        this.list = list;
        this.context = context;
        this.percent=percent;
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
        return position;
    }

    /**
     * Fields rather than locals, so they hold only the values from the most recent getView call.
     */
    ViewHolder holder;
    double per;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zhangdan, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvZhangdanTime.setText(list.get(position).getCreateTime());
        holder.tvZhangdanName.setText(list.get(position).getMemberName());

        // The money value is divided by 100 before the "￥" suffix is appended.
        holder.tvZhangdanMoney.setText(list.get(position).getMoney()/100+"￥");
        // Loads the avatar with Glide tied to the adapter's context, and shows user_name_image if
        // the load fails.
        Glide.with(context).load(list.get(position).getMemberHeadPhotoUrl())
                .error(R.drawable.user_name_image)
                .into(holder.ivZhangdanHead);
        // Dividing by the double 10000.0 keeps the fraction: money 5000 with percent 10 gives
        // 5000*10/10000.0 = 5.0, shown as "+5.0￥".
        per =list.get(position).getMoney()*percent/10000.0;
        Log.i("qwe", per + "--per--");
        holder.tvZhangdanZhuan.setText("+"+per+"￥");
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_zhangdan_time)
        TextView tvZhangdanTime;
        @Bind(R.id.iv_zhangdan_head)
        ImageView ivZhangdanHead;
        @Bind(R.id.tv_zhangdan_name)
        TextView tvZhangdanName;
        @Bind(R.id.tv_zhangdan_xiaofei)
        TextView tvZhangdanXiaofei;
        @Bind(R.id.tv_zhangdan_money)
        TextView tvZhangdanMoney;
        @Bind(R.id.tv_zhangdan_zhuan)
        TextView tvZhangdanZhuan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
