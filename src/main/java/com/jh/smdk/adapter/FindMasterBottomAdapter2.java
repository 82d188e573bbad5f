/*
 * Renders each MasterModel as a row showing a photo, name, profile and detail text, activity and
 * rating figures, an order count, and three state images picked from integer codes. getView
 * recycles rows through a ViewHolder kept in the view's tag, reads the item at the given position
 * for each field, and sets every widget from it. The photo is loaded through Glide with a fallback
 * image. The data list comes from the constructor or setList, and getCount, getItem and getView
 * read it on every call.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.model.MasterModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FindMasterBottomAdapter2 extends BaseAdapter {
    private Context context;
    private List<MasterModel> list;

    public void setList(List<MasterModel> list) {
        this.list = list;
    }

    /**
     * This constructor leaves list null, so setList has to supply a list before the adapter is
     * queried, because getCount calls list.size() directly.
     */
    public FindMasterBottomAdapter2(Context context) {
        this.context = context;
    }

    public FindMasterBottomAdapter2(List<MasterModel> list, Context context) {
        this.list = list;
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
        return position;
    }

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Holds the holder for the row being filled in the current getView call; it is reassigned each
     * call, so it carries no meaning between calls.
     */
    private ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflate only when no recycled row is offered. The ViewHolder then does the view lookups
        // once and is kept in the tag, so a reused row skips them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choicemaster_list4, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every space and newline is removed, not only the outer ones, and trim then drops any
        // remaining leading or trailing whitespace such as tabs or carriage returns. For example,
        // " ab c\n d " becomes "abc\nd", then "abcd", and trim leaves "abcd".
        holder.itemChoicemasterBody1.setText(list.get(position).getProfile().replaceAll(" ","").replaceAll("\n","").trim());
        holder.itemChoicemasterName.setText(StringUtil.FormatData(list.get(position).getNickname()));
        // This is the same cleanup as the profile, with newlines removed first; the order of the
        // two replacements does not change the result.
        holder.itemChoicemasterBody.setText(list.get(position).getDetail().replaceAll("\n","").replaceAll(" ","").trim());
        // Both figures are concatenated unchanged with a fixed suffix. The rating on the next line
        // also gets a percent sign before its suffix, so a value of 98 is shown starting with
        // "98%".
        holder.tvActiveDegree.setText(list.get(position).getLiveness() + "活跃");
        holder.tvNewbtHaopingdu.setText(list.get(position).getHaoPingDu() + "%好评度");

        // An order amount that is null or empty shows a fixed text starting with 0. Any other
        // value, such as "15", is shown followed by a suffix. The null check comes first, so
        // equals is never called on null.
        if (list.get(position).getOrderAmount() == null || list.get(position).getOrderAmount().equals("")) {
            holder.order.setText("0  人已交易");
        } else {
            holder.order.setText(list.get(position).getOrderAmount() + "订单");
        }
        //设置大师类型
        switch (list.get(position).getMastertype()) {
            // Master types 0 and 1 hide the tvOnes badge, and 2 through 12 each show it with their
            // own drawable. Visibility is set in every matched case, so a recycled row that showed
            // a badge is reset when the new type is 0 or 1.
            case 0:
                holder.tvOnes.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvOnes.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(context.getResources().getDrawable(R.drawable.img_zhuzhan));
                break;
            case 3:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(context.getResources().getDrawable(R.drawable.img_guanfang));
                break;
            case 4:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(context.getResources().getDrawable(R.drawable.img_yixue));
                break;
            case 5:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(context.getResources().getDrawable(R.drawable.img_suaning));
                break;
            case 6:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(context.getResources().getDrawable(R.drawable.img_mianxiang));
                break;
            case 7:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(context.getResources().getDrawable(R.drawable.img_zhanbu));
                break;
            case 8:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(context.getResources().getDrawable(R.drawable.img_qinggan));
                break;
            case 9:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(context.getResources().getDrawable(R.drawable.img_fengshui));
                break;
            case 10:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(context.getResources().getDrawable(R.drawable.img_qiming));
                break;
            case 11:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(context.getResources().getDrawable(R.drawable.img_benzhou));
                break;
            case 12:
                holder.tvOnes.setVisibility(View.VISIBLE);
                holder.tvOnes.setImageDrawable(context.getResources().getDrawable(R.drawable.img_benyue));
                break;
        }
        // Status sets the state icon and biao together. biao is visible only for status 1;
        // statuses 0 and 2 hide it, and each of the three picks its own icon.
        switch (list.get(position).getStatus()){
            case 0:
                holder.itemChoicemasterStateIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_lixian));
                holder.biao.setVisibility(View.GONE);
                break;
            case 1:
                holder.itemChoicemasterStateIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zaixian));
                holder.biao.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.itemChoicemasterStateIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_manglu));
                holder.biao.setVisibility(View.GONE);
                break;
        }
        // Dsdj values 0 to 3 pick one of four level icons, whose drawable names run primary,
        // intermediate, senior and supper. Values outside that range leave ivMasterLevel
        // unchanged.
        switch (list.get(position).getDsdj()){
            case 0:
                holder.ivMasterLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_level_primary));
                break;
            case 1:
                holder.ivMasterLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_level_intermediate));
                break;
            case 2:
                holder.ivMasterLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_level_senior));
                break;
            case 3:
                holder.ivMasterLevel.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_level_supper));
                break;
        }

        // If the head photo fails to load, Glide shows user_name_image instead. Passing the
        // ImageView also replaces any request still pending on that view from its previous row.
        Glide.with(context).load(list.get(position).getHeadPhotoUrl())
                .error(R.drawable.user_name_image)
                .into(holder.itemChoicemasterIv);
        return convertView;
    }

    /**
     * The class is static, so it keeps no reference to the adapter. Its constructor binds all
     * annotated fields to views under the given row view in a single ButterKnife call.
     */
    static class ViewHolder {
        @Bind(R.id.ll_top_advertising_bar)
        LinearLayout llTopAdvertisingBar;
        @Bind(R.id.item_choicemaster_iv)
        ImageView itemChoicemasterIv;
        @Bind(R.id.item_choicemaster_state_iv)
        ImageView itemChoicemasterStateIv;
        @Bind(R.id.tv_ones)
        ImageView tvOnes;
        @Bind(R.id.item_choicemaster_name)
        TextView itemChoicemasterName;
        @Bind(R.id.iv_master_level)
        ImageView ivMasterLevel;
        @Bind(R.id.biao)
        TextView biao;
        @Bind(R.id.item_choicemaster_body)
        TextView itemChoicemasterBody;
        @Bind(R.id.item_choicemaster_body1)
        TextView itemChoicemasterBody1;
        @Bind(R.id.iv_newbt_haopingdu)
        ImageView ivNewbtHaopingdu;
        @Bind(R.id.tv_newbt_haopingdu)
        TextView tvNewbtHaopingdu;
        @Bind(R.id.tv_active_degree)
        TextView tvActiveDegree;
        @Bind(R.id.iv_newbt_dingdan)
        ImageView ivNewbtDingdan;
        @Bind(R.id.order)
        TextView order;
        @Bind(R.id.list)
        LinearLayout list;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
