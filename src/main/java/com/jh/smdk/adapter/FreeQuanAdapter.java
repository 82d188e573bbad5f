package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.model.FreeQuanModel;

import java.util.List;

/**
 * 免费提问券列表；status与优惠券同义：0未使用，1已使用，2已过期（过期用灰色背景）。
 */
public class FreeQuanAdapter extends BaseListAdapter<FreeQuanModel.DataBean> {

    private int status;

    public FreeQuanAdapter(List<FreeQuanModel.DataBean> list, Context context, int status) {
        super(context);
        setList(list);
        this.status = status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_coupon_list, null);
            holder = new ViewHolder();
            holder.ll_back = (ImageView) convertView.findViewById(R.id.ll_back);//整个背景
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.con = (TextView) convertView.findViewById(R.id.con);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FreeQuanModel.DataBean info = mList.get(position);
        holder.tv_name.setText("免费");
        holder.time.setText("到期时间：" + info.getInvalidtime());
        holder.con.setText("免费提问一次");
        holder.ll_back.setImageResource(status == 2 ? R.drawable.xianjin_guoqi : R.drawable.xianjin);
        return convertView;
    }

    class ViewHolder {
        ImageView ll_back;//背景
        TextView tv_name;
        TextView time;//时间
        TextView con;//使用说明
    }
}
