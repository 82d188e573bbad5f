/*
 * Supplies a list widget with one row per MasterChartModel, inflating item_newbottom and caching
 * the bound views in a holder kept as the row's tag. getView reuses a recycled row when one is
 * given, then rewrites the name, rating, activity, order count, price, online state, level icon,
 * introduction with tabs and type badge from the item at that position. The list comes from the
 * first constructor or from setList. The context-only constructor leaves it null, so setList must
 * run before the widget calls getCount. One holder field is shared by all getView calls and is
 * reassigned on each call.
 */
package com.jh.smdk.adapter;

import android.content.Context;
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

public class NewFindMasterBottomAdapter extends BaseAdapter {

    /**
     * Backing data, read by position in every getView call. It is null after the context-only
     * constructor.
     */
    private List<MasterChartModel> list;
    private Context context;

    /**
     * Only swaps the reference. The widget does not redraw until the caller invokes
     * notifyDataSetChanged.
     */
    public void setList(List<MasterChartModel> list) {
        this.list = list;
    }

    public NewFindMasterBottomAdapter(List<MasterChartModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * getCount throws NullPointerException on the null list until setList supplies one.
     */
    public NewFindMasterBottomAdapter(Context context) {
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
        // The id is simply the position, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is available for reuse. The new row gets a holder stored
        // as its tag so that later reuse can skip the view lookups.
        if (convertView == null) {
            // Passing the parent with attach set to false applies the parent's layout params to
            // the row without adding it to the parent. The list widget adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newbottom, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        Glide.with(context).load(list.get(position).getImgurl()).into(holder.ivNewbtImage);
        holder.tvNewbtName.setText(list.get(position).getMasterName());
        // Appends the rating label to the raw value, so a value of 98 shows as "98%好评度".
        holder.tvNewbtHaopingdu.setText(list.get(position).getHaopingdu() + "%好评度");
        holder.tvNewbtHuoyuedu.setText(list.get(position).getLiveness() + "活跃");
        holder.tvNewbtDingdan.setText(list.get(position).getOrderAmount() + "订单");
        // Shows getLowprice() divided by 100, converted to text by concatenating an empty string.
        holder.tvNewbtMoney.setText(list.get(position).getLowprice() / 100 + "");
        // An isonline of 0 means offline and 1 means online. Every other value, including
        // negatives, shows busy. Each branch sets both the text and the icon, so a recycled row
        // keeps nothing from its previous item.
        if (list.get(position).getIsonline() == 0) {
            holder.tvNewbtStatus.setText("离线");
            Glide.with(context).load(R.drawable.ic_offline_new).into(holder.ivNewbtStatus);
        } else if (list.get(position).getIsonline() == 1) {
            holder.tvNewbtStatus.setText("在线");
            Glide.with(context).load(R.drawable.ic_online_new).into(holder.ivNewbtStatus);
        } else {
            holder.tvNewbtStatus.setText("忙碌");
            Glide.with(context).load(R.drawable.ic_busy_new).into(holder.ivNewbtStatus);
        }
        // Values 0, 1 and 2 each select their own level icon. Any other value gets the fourth
        // icon.
        if (list.get(position).getDsdj() == 0) {
            Glide.with(context).load(R.drawable.ic_level_primary).into(holder.ivNewbtDengji);
        } else if (list.get(position).getDsdj() == 1) {
            Glide.with(context).load(R.drawable.ic_level_intermediate).into(holder.ivNewbtDengji);
        } else if (list.get(position).getDsdj() == 2) {
            Glide.with(context).load(R.drawable.ic_level_senior).into(holder.ivNewbtDengji);
        } else {
            Glide.with(context).load(R.drawable.ic_level_supper).into(holder.ivNewbtDengji);
        }
        // Each tab that is present adds itself after the introduction, up to the first missing one.
        holder.tvNewbtIntro.setText(list.get(position).getIntroduction());
        // Each deeper check rewrites the whole text. For example, with tab1 and tab2 present, tab3
        // null and tab4 present, the row shows the introduction, tab1 and tab2; tab4 is never
        // reached.
        if (list.get(position).getTab1() != null) {
            holder.tvNewbtIntro.setText(list.get(position).getIntroduction() + " " + list.get(position).getTab1());
            if (list.get(position).getTab2() != null) {
                holder.tvNewbtIntro.setText(list.get(position).getIntroduction() + " " + list.get(position).getTab1() + " " + list.get(position).getTab2());
                if (list.get(position).getTab3() != null) {
                    holder.tvNewbtIntro.setText(list.get(position).getIntroduction() + " " + list.get(position).getTab1() + " " + list.get(position).getTab2() + " " + list.get(position).getTab3());
                    if (list.get(position).getTab4() != null) {
                        holder.tvNewbtIntro.setText(list.get(position).getIntroduction() + " " + list.get(position).getTab1() + " " + list.get(position).getTab2() + " " + list.get(position).getTab3() + " " + list.get(position).getTab4());
                        if (list.get(position).getTab5() != null) {
                            holder.tvNewbtIntro.setText(list.get(position).getIntroduction() + " " + list.get(position).getTab1() + " " + list.get(position).getTab2() + " " + list.get(position).getTab3() + " " + list.get(position).getTab4() + " " + list.get(position).getTab5());
                        }
                    }
                }
            }
        }

        // Type 0 hides the badge and types 1 to 5 show one drawable each. Any other value matches
        // no case, so the badge keeps the visibility and image left from the row's earlier item.
        switch (list.get(position).getType()) {
            case 0:
                holder.ivNewbtType.setVisibility(View.GONE);
                break;
            case 1:
                holder.ivNewbtType.setVisibility(View.VISIBLE);
                holder.ivNewbtType.setImageDrawable(context.getResources().getDrawable(R.drawable.img_benzgou_new));
                break;
            case 2:
                holder.ivNewbtType.setVisibility(View.VISIBLE);
                holder.ivNewbtType.setImageDrawable(context.getResources().getDrawable(R.drawable.img_mingxing_new));
                break;
            case 3:
                holder.ivNewbtType.setVisibility(View.VISIBLE);
                holder.ivNewbtType.setImageDrawable(context.getResources().getDrawable(R.drawable.img_zhuzhan_new));
                break;
            case 4:
                holder.ivNewbtType.setVisibility(View.VISIBLE);
                holder.ivNewbtType.setImageDrawable(context.getResources().getDrawable(R.drawable.img_qiangli_new));
                break;
            case 5:
                holder.ivNewbtType.setVisibility(View.VISIBLE);
                holder.ivNewbtType.setImageDrawable(context.getResources().getDrawable(R.drawable.img_yijie_new));
                break;
        }
        return convertView;
    }

    /**
     * Shared by every getView call. It only ever refers to the holder of the row currently being
     * filled.
     */
    private MyViewHolder holder;

    /**
     * Static, so the holder keeps no reference to the adapter. Its fields are filled by the
     * generated binder when the constructor calls ButterKnife.bind.
     */
    static
    class MyViewHolder {
        @Bind(R.id.iv_newbt_image)
        ImageView ivNewbtImage;
        @Bind(R.id.iv_newbt_type)
        ImageView ivNewbtType;
        @Bind(R.id.iv_newbt_status)
        ImageView ivNewbtStatus;
        @Bind(R.id.tv_newbt_status)
        TextView tvNewbtStatus;
        @Bind(R.id.tv_newbt_name)
        TextView tvNewbtName;
        @Bind(R.id.iv_newbt_dengji)
        ImageView ivNewbtDengji;
        @Bind(R.id.tv_newbt_yuanqi)
        TextView tvNewbtYuanqi;
        @Bind(R.id.tv_newbt_intro)
        TextView tvNewbtIntro;
        @Bind(R.id.iv_newbt_haopingdu)
        ImageView ivNewbtHaopingdu;
        @Bind(R.id.tv_newbt_haopingdu)
        TextView tvNewbtHaopingdu;
        @Bind(R.id.iv_newbt_dingdan)
        ImageView ivNewbtDingdan;
        @Bind(R.id.order)
        TextView tvNewbtDingdan;
        @Bind(R.id.tv_active_degree)
        TextView tvNewbtHuoyuedu;
        @Bind(R.id.tv_newbt_money)
        TextView tvNewbtMoney;

        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
