package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.model.PaihangModel;

import java.util.List;

/**
 * 排行榜第四名以后的大师：头像、昵称和好评。
 */
public class PaihangAdapter extends BaseListAdapter<PaihangModel.DataBean.ContentListBean> {

    public PaihangAdapter(List<PaihangModel.DataBean.ContentListBean> list, Context context) {
        super(context);
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_freemaster, parent, false);
            holder = new ViewHolder();
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_item_free_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_free_nickname);
            holder.tv_haoping = (TextView) convertView.findViewById(R.id.tv_item_free_profile);
            convertView.findViewById(R.id.biao2).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PaihangModel.DataBean.ContentListBean info = mList.get(position);
        Glide.with(mContext).load(info.getPhotothum()).error(R.drawable.user_name_image).into(holder.iv_head);
        holder.tv_name.setText(info.getNickName());
        holder.tv_haoping.setText(info.getEvaluate() + "好评");
        return convertView;
    }

    class ViewHolder {
        ImageView iv_head;//头像
        TextView tv_name;//昵称
        TextView tv_haoping;//好评
    }
}
