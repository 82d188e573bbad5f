package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.smdk.model.TaolunQuestionModel;

/**
 * 首页头部热门话题的列表适配器，每行一个标题。
 */
public class NewFirstTopAdapter extends BaseListAdapter<TaolunQuestionModel.DataBean> {

    public NewFirstTopAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
        tv.setText(mList.get(position).getTitle());
        return tv;
    }
}
