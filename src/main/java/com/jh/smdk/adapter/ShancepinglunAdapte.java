/*
 * Fills a ListView with comment records; each row shows the commenter's nickname, the comment time
 * and the text. The list reaches the base adapter through setList. Rows reuse convertView with a
 * holder stored in its tag, so findViewById runs only once per inflated view.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.ShancePInglunModel;

import java.util.List;

/**
 * 闪测服务的评论列表：评论人、时间和内容。
 */
public class ShancepinglunAdapte extends BaseListAdapter<ShancePInglunModel.DataBean> {

    public ShancepinglunAdapte(List<ShancePInglunModel.DataBean> list, Context context) {
        super(context);
        setList(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout parameters of the item layout are
            // not applied.
            convertView = mInflater.inflate(R.layout.item_evaluatelistt, null);
            holder = new ViewHolder();
            holder.tv_username = (TextView) convertView.findViewById(R.id.item_evaluatelist_username);
            holder.tv_time = (TextView) convertView.findViewById(R.id.item_evaluatelist_time);
            holder.tv_body = (TextView) convertView.findViewById(R.id.item_evaluatelist_body);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder that was tagged onto it when it was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        // mList and mInflater belong to BaseListAdapter; they are filled from the setList call and
        // the context given to super in the constructor.
        ShancePInglunModel.DataBean info = mList.get(position);
        holder.tv_username.setText(info.getNickname());
        holder.tv_time.setText(info.getCommentTime());
        holder.tv_body.setText(info.getComment());
        return convertView;
    }

    class ViewHolder {
        TextView tv_username;//评论人
        TextView tv_time;//时间
        TextView tv_body;//内容
    }
}
