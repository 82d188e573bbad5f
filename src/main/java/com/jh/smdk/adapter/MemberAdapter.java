package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.model.Member;

import java.util.List;

/**
 * 邀请的朋友列表：头像、昵称和注册时间。
 */
public class MemberAdapter extends BaseListAdapter<Member> {

    public MemberAdapter(List<Member> list, Context context) {
        super(context);
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_fr_user_list, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.item_fr_user_iv);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_fr_user_name_tv);
            holder.tv_time = (TextView) convertView.findViewById(R.id.item_fr_user_data_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Member info = mList.get(position);
        Glide.with(mContext).load(info.getHeadPhotoUrl()).error(R.drawable.user_name_image).into(holder.iv);
        holder.tv_name.setText(info.getNickname());
        holder.tv_time.setText(info.getScreatetime());
        return convertView;
    }

    class ViewHolder {
        ImageView iv;//头像
        TextView tv_name;//昵称
        TextView tv_time;//时间
    }
}
