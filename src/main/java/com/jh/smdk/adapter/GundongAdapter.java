package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.smdk.model.Gundongmodel;

/**
 * 首页滚动消息（Gundongmodel.ListBean）的列表适配器，每行一条内容。
 */
public class GundongAdapter extends BaseListAdapter<Gundongmodel.ListBean> {

    public GundongAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
        tv.setText(mList.get(position).getContext());
        return tv;
    }
}
