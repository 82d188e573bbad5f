package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.model.QiangdaModel;

import java.util.List;

/**
 * 我的提问/我的回答列表：问题内容、抢答大师和抢答人数；收听在详情页进行，这里不显示播放按钮。
 */
public class MyhuidaAdapter extends BaseListAdapter<QiangdaModel.DataBean> {

    public MyhuidaAdapter(List<QiangdaModel.DataBean> list, Context context) {
        super(context);
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_qiangda, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_qiangda_title);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_qiangda_name);
            holder.tvCon = (TextView) convertView.findViewById(R.id.tv_item_qiangda_con);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_item_qiangda_tingguo);
            holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_item_qiangda);
            convertView.findViewById(R.id.iv_touting).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_item_qiangda_yiyuan).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_time_qiangda).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QiangdaModel.DataBean info = mList.get(position);
        holder.tvTitle.setText(info.getAnswer().getContext());
        holder.tvName.setText(info.getDsNickname());
        holder.tvCon.setText(info.getDsProfile());
        holder.tvNum.setText(info.getAnswerDsNum() + "人抢答");
        Glide.with(mContext).load(info.getDsPhotothum()).error(R.drawable.user_name_image).into(holder.ivHead);
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;//问题内容
        TextView tvName;//大师昵称
        TextView tvCon;//大师简介
        TextView tvNum;//抢答人数
        ImageView ivHead;//大师头像
    }
}
