/*
 * Renders the list of favourite masters, where each row shows a master's avatar, name, profile, up
 * to three service names, starting price, order count, badges, online status and an optional
 * selection checkbox. getView binds one FavoriteMaster into a recycled row through a ViewHolder.
 * It also keeps a selection map shared by all rows: checking a box adds the master's userId and
 * nickname, unchecking removes it, and at most four masters can be selected. getMasterList hands
 * that selection to callers, and tapping the row's button area opens the master's detail page.
 */
package com.jh.smdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.FavoriteMastersModel;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.widget.XCRoundRectImageView;
import com.mivoLin.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *   =======我收藏的大师适配器=======
 */
public class FavoriteMasterAdapter extends BaseListAdapter<FavoriteMastersModel.FavoriteMaster> {
    /**
     * Selected masters keyed by "" + userId, with the formatted nickname as value; the checkbox
     * listener caps it at 4 entries, and since it belongs to the adapter, not to a row, selections
     * survive view recycling and scrolling.
     */
    private Map<String, String> MasterList = new HashMap<>();
    /**
     * When false, every row's checkbox is set to GONE in getView.
     */
    private boolean isshowcheckbox;

    public FavoriteMasterAdapter(Context context, boolean isshowcheckbox) {
        super(context);
        this.isshowcheckbox = isshowcheckbox;
    }

    /**
     * Returns whatever StringUtil.testMapVoid builds from the current selection map, so callers
     * see only selections made before this call.
     */
    public List<String> getMasterList() {
        return StringUtil.testMapVoid(MasterList);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder is created and tagged only on a fresh inflate; recycled rows reuse it, so every
        // field below must be reset for each position.
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choicemaster_list, null);
            holder = new ViewHolder();
            holder.anniu = (LinearLayout) convertView.findViewById(R.id.anniu);
            holder.iv_head_portrait = (XCRoundRectImageView) convertView.findViewById(R.id.item_choicemaster_iv);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_choicemaster_name);
            holder.tv_body = (TextView) convertView.findViewById(R.id.item_choicemaster_body);
            holder.iv_state = (ImageView) convertView.findViewById(R.id.item_choicemaster_state_iv);
            holder.tv_state = (TextView) convertView.findViewById(R.id.item_choicemaster_state_tv);
            holder.tv_one = (TextView) convertView.findViewById(R.id.tv_one);
            holder.tv_two = (TextView) convertView.findViewById(R.id.tv_two);
            holder.tv_three = (TextView) convertView.findViewById(R.id.tv_three);
            holder.lv_one = (LinearLayout) convertView.findViewById(R.id.lv_one);
            holder.lv_two = (LinearLayout) convertView.findViewById(R.id.lv_two);
            holder.lv_three = (LinearLayout) convertView.findViewById(R.id.lv_three);
            holder.tv_active_degree = (TextView) convertView.findViewById(R.id.tv_active_degree);
            holder.tv_minimum_amount = (TextView) convertView.findViewById(R.id.minimum_amount);
            holder.tv_order = (TextView) convertView.findViewById(R.id.order);
            holder.cb_ischoice = (CheckBox) convertView.findViewById(R.id.item_choicemaster_ischoice);
            holder.iv_master_level = (ImageView) convertView.findViewById(R.id.iv_master_level);
            holder.iv_master_vip = (ImageView) convertView.findViewById(R.id.tv_ones);
            holder.ceshi = (TextView) convertView.findViewById(R.id.ceshi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FavoriteMastersModel.FavoriteMaster info = mList.get(position);
        // The recycled checkbox still carries the previous row's listener; clearing it first stops
        // the following setChecked from adding or removing the previous row's master in
        // MasterList.
        holder.cb_ischoice.setOnCheckedChangeListener(null);
        // Checked exactly when the map holds a non-blank nickname under this row's userId string.
        holder.cb_ischoice.setChecked(StringUtils.isNotBlank(MasterList.get("" + mList.get(position).getUserId())));
        if (isshowcheckbox) {
            // tv_intoroom is never bound from the layout
            if (holder.tv_intoroom != null) {
                holder.tv_intoroom.setVisibility(View.GONE);
            }
        } else {
            holder.cb_ischoice.setVisibility(View.GONE);
        }

        int price = 0;
        // Hides the unused service slots: one service hides slots two and three, two services hide
        // slot three, and three or more leave them as the loop sets them.
        if (info.getmmsService() != null && info.getmmsService().size() == 1) {
            holder.lv_two.setVisibility(View.GONE);
            holder.lv_three.setVisibility(View.GONE);
        }
        if (info.getmmsService() != null && info.getmmsService().size() == 2) {
            holder.lv_three.setVisibility(View.GONE);
        }

        // Only indices 0 to 2 fill a slot and any further services match no case; a null or empty
        // service name leaves its slot untouched, and the price always comes from the first
        // service.
        if (info.getmmsService() != null && !info.getmmsService().equals("") && info.getmmsService().size() != 0) {
            for (int i = 0; i < info.getmmsService().size(); i++) {
                price = info.getmmsService().get(0).getPrice();
                switch (i) {
                    case 0:
                        if (info.getmmsService().get(i).getServiceName() == null || info.getmmsService().get(i).getServiceName().toString().equals("")) {
                            break;
                        }
                        holder.lv_one.setVisibility(View.VISIBLE);
                        holder.tv_one.setText(info.getmmsService().get(i).getServiceName().toString());
                        break;
                    case 1:
                        if (info.getmmsService().get(i).getServiceName() == null || info.getmmsService().get(i).getServiceName().toString().equals("")) {
                            break;
                        }
                        holder.lv_two.setVisibility(View.VISIBLE);
                        holder.tv_two.setText(info.getmmsService().get(i).getServiceName().toString());
                        break;
                    case 2:
                        if (info.getmmsService().get(i).getServiceName() == null || info.getmmsService().get(i).getServiceName().toString().equals("")) {
                            break;
                        }
                        holder.lv_three.setVisibility(View.VISIBLE);
                        holder.tv_three.setText(info.getmmsService().get(i).getServiceName().toString());
                        break;
                }
            }
        } else {
            // A null or empty service list hides all three slots.
            holder.lv_one.setVisibility(View.GONE);
            holder.lv_two.setVisibility(View.GONE);
            holder.lv_three.setVisibility(View.GONE);
        }
        holder.tv_name.getPaint().setFakeBoldText(true);
        holder.tv_name.setText(StringUtil.FormatData(info.getNickname()));
        holder.tv_body.setText(info.getProfile());
        holder.tv_active_degree.setText("活跃度：" + info.getLiveness());
        // Integer division drops the remainder, so a price of 1999 shows "￥19/" and 50 shows
        // "￥0/".
        holder.tv_minimum_amount.setText("￥" + price / 100 + "/");
        // A null or empty order amount falls back to the literal "0  人已交易".
        if (info.getOrderAmount() != null && !info.getOrderAmount().equals("")) {
            holder.tv_order.setText(info.getOrderAmount() + " 人已交易");
        } else {
            holder.tv_order.setText("0  人已交易");
        }
        // Types 2 and 3 show the recommended badge while 0 and 1 hide it; any other value leaves
        // the badge as the recycled view had it.
        switch (info.getType()) {
            case 0:
                holder.iv_master_vip.setVisibility(View.GONE);
                break;
            case 1:
                holder.iv_master_vip.setVisibility(View.GONE);
                break;
            case 2:
                holder.iv_master_vip.setVisibility(View.VISIBLE);
                holder.iv_master_vip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iv_strongly_recommended));
                break;
            case 3:
                holder.iv_master_vip.setVisibility(View.VISIBLE);
                holder.iv_master_vip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iv_strongly_recommended));
                break;
        }
        // Level 0 to 3 maps to masterlevel1 to masterlevel4; any other value keeps the previous
        // image.
        switch (info.getDsdj()) {
            case 0:
                holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.masterlevel1));
                break;
            case 1:
                holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.masterlevel2));
                break;
            case 2:
                holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.masterlevel3));
                break;
            case 3:
                holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.masterlevel4));
                break;

        }

        // The listener reads mList at click time, so it opens the detail page for whatever master
        // sits at this position when tapped.
        holder.anniu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterDetailstoActivity.launch(getContext(), mList.get(position).getUserId());
            }
        });
        switch (info.getStatus()) {
            // 0下线 1在线 2忙碌
            case 0:
                holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_offline));
                holder.tv_state.setText("即时通信已关闭");
                break;
            //即时通讯开启
            case 1:
                holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.online_status_bar_blue));
                holder.tv_state.setText("即时通信已开启");
                break;
            //忙碌中
            case 2:
                holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.online_status_bar_pink));
                holder.tv_state.setText("忙碌中");
                break;
        }

        // The listener puts the loaded bitmap into the avatar view only when the image URI is
        // non-blank.
        ImageLoader.getInstance().displayImage(info.getHeadPhotoUrl(), holder.iv_head_portrait, MyImageLoaderUtils.getOptions(R.drawable.user_name_image), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (StringUtils.isNotBlank(imageUri)) {
                    ImageView _imageView = (ImageView) view;
                    _imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        // Attached only after setChecked above, so this listener sees user toggles and the
        // programmatic uncheck below, not the binding itself.
        holder.cb_ischoice
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            TLog.error("点击" + position);
                            // Adding is allowed while fewer than 4 are selected; at 4, the toast
                            // shows and the box is unchecked, which re-enters this listener with
                            // isChecked false and removes a userId that was never added, leaving
                            // the map unchanged.
                            if (MasterList.size() < 4) {
                                if (StringUtils.isBlank(MasterList.get(position))) {
                                    MasterList.put("" + mList.get(position).getUserId(), StringUtil.FormatData(info.getNickname()));
                                }
                            } else {
                                ToastUtils.showToast(mContext, "最多选择4个大师！");
                                buttonView.setChecked(false);
                            }
                        } else {
                            // Removing an absent key changes nothing, so repeated unchecks are
                            // harmless.
                            MasterList.remove("" + mList.get(position).getUserId());
                        }
                    }
                });
        ImageLoader.getInstance().displayImage(info.getHeadPhotoUrl(), holder.iv_head_portrait, MyImageLoaderUtils.getOptions(R.drawable.user_name_image));
        return convertView;
    }

    // 对应 item 上的控件 使用ViewHolder方式============
    class ViewHolder {
        //        item_choicemaster_list
        LinearLayout anniu;
        /**
         * Declared as ImageView but filled with the XCRoundRectImageView from the layout, which
         * the image loader draws into.
         */
        ImageView iv_head_portrait;
        ImageView iv_state;
        ImageView iv_master_level;
        ImageView iv_master_vip;
        ImageView iv_star;

        TextView tv_name;
        TextView tv_body;
        TextView tv_state;
        TextView tv_intoroom;
        TextView tv_one;
        TextView tv_two;
        TextView tv_three;
        TextView tv_active_degree;
        TextView tv_minimum_amount;
        TextView tv_order;
        TextView ceshi;
        CheckBox cb_ischoice;

        /**
         * lv_one to lv_three wrap tv_one to tv_three, the three service-name slots whose
         * visibility getView switches per row.
         */
        LinearLayout lv_one;

        LinearLayout lv_two;

        LinearLayout lv_three;

    }
}
