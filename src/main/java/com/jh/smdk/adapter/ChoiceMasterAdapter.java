/*
 * Binds MasterModel entries to list rows. Each row shows the nickname, profile, liveness, a price
 * taken from the first service, the order count, up to three service names, a type badge, an
 * instant-messaging status, a level icon and an avatar. When the checkbox is shown, taps toggle a
 * selection map keyed by user id string whose values are formatted nicknames. The selection is
 * capped at four, and getMasterList exposes the live map to the caller. Rows are recycled, so each
 * bind restores the checkbox from the map and resets the views it touches. Views in branches that
 * set nothing keep whatever state the recycled row had.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.view.widget.XCRoundRectImageView;
import com.mivoLin.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择大师的Adapter.
 */
public class ChoiceMasterAdapter extends BaseListAdapter<MasterModel> {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context mContext;
	/**
	 * Only controls checkbox visibility. The selection map is still read on every bind either way.
	 */
	private boolean isshowcheckbox;
	/**
	 * Key is the user id as a string and the value is the nickname after StringUtil.FormatData.
	 * The same map object is returned by getMasterList, so changes made by the caller show up
	 * here.
	 */
	private Map<String, String> MasterList = new HashMap<String, String>();
	public ChoiceMasterAdapter(Context context, boolean isshowcheckbox) {
		super(context);
		this.mContext = context;
		this.isshowcheckbox = isshowcheckbox;
	}

	public Map<String, String> getMasterList() {
		return MasterList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_choicemaster_list, null);
			holder = new ViewHolder();
			//holder detail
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

			//加载选择大师的按钮
			holder.cb_ischoice = (CheckBox) convertView.findViewById(R.id.item_choicemaster_ischoice);

			//大师等级的显示
			holder.iv_master_level = (ImageView) convertView.findViewById(R.id.iv_master_level);
			//VIP头像的显示不显示
			holder.iv_master_vip = (ImageView) convertView.findViewById(R.id.tv_ones);
			// The holder caches child views found once at inflation, so recycled rows skip
			// findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MasterModel info = mList.get(position);
		// Checked state is set from the map on every bind, because a recycled row may still be
		// checked for a different master.
		if (MasterList.containsKey("" + info.getUserId())) {
			holder.cb_ischoice.setChecked(true);
		} else {
			holder.cb_ischoice.setChecked(false);
		}
		if (isshowcheckbox) {
			holder.cb_ischoice.setVisibility(View.VISIBLE);
		} else {
			holder.cb_ischoice.setVisibility(View.GONE);
		}
		// Stays 0 when there are no services, so the row then shows "￥0/".
		int price = 0;
			// With one service, rows two and three are hidden. With two, row three is hidden. Rows
			// are made visible again below only when their service has a non-blank name.
			if (info.getmmsService() != null && info.getmmsService().size() == 1) {
				holder.lv_two.setVisibility(View.GONE);
				holder.lv_three.setVisibility(View.GONE);
			}
			if (info.getmmsService() != null && info.getmmsService().size() == 2) {
				holder.lv_three.setVisibility(View.GONE);
			}
		// For a non-empty list, service names fill the rows in order. A null or empty name leaves
		// that row's visibility as it already was.
		if (info.getmmsService() != null && !info.getmmsService().equals("") && info.getmmsService().size() != 0) {
		for (int i=0;i<info.getmmsService().size();i++){
			// Always reads index 0, so only the first service's price is displayed whatever the
			// loop index.
			price = info.getmmsService().get(0).getPrice();

			switch (i) {
				case 0:
					if ((info.getmmsService().get(i).getServiceName() == null)||(info.getmmsService().get(i).getServiceName().toString().equals(""))) {

					} else {
						holder.lv_one.setVisibility(View.VISIBLE);
						holder.tv_one.setText(info.getmmsService().get(i).getServiceName().toString());
					}
					break;
				case 1:
					if ((info.getmmsService().get(i).getServiceName() == null)||(info.getmmsService().get(i).getServiceName().toString().equals(""))) {

					} else {
						holder.lv_two.setVisibility(View.VISIBLE);
						holder.tv_two.setText(info.getmmsService().get(i).getServiceName().toString());
					}
					break;
				case 2:
					if ((info.getmmsService().get(i).getServiceName()==null)||(info.getmmsService().get(i).getServiceName().toString().equals(""))) {

					} else {
						holder.lv_three.setVisibility(View.VISIBLE);
						holder.tv_three.setText(info.getmmsService().get(i).getServiceName().toString());
					}
					break;
				// Services beyond the third have no row and are skipped.
				default:
					break;
			}
		}
		}else {
			// No services, so all three service rows are hidden.
			holder.lv_one.setVisibility(View.GONE);
			holder.lv_two.setVisibility(View.GONE);
			holder.lv_three.setVisibility(View.GONE);
		}

			// Draws the name in fake bold through the text paint rather than a bold typeface.
			holder.tv_name.getPaint().setFakeBoldText(true);
			holder.tv_name.setText(StringUtil.FormatData(info.getNickname()));


			holder.tv_body.setText(info.getProfile());
			holder.tv_active_degree.setText("活跃度：" + info.getLiveness());
			//金额

			holder.tv_minimum_amount.setText("￥" + price / 100+"/");
			// Integer division by 100 truncates, so a price of 19900 shows "￥199/" and 1999 shows
			// "￥19/". A null or empty order amount is shown as zero trades.
			if (info.getOrderAmount() != null && !info.getOrderAmount().equals("")) {
				holder.tv_order.setText(info.getOrderAmount() + " 人已交易");
			} else {
				holder.tv_order.setText("0  人已交易");
			}
		// Type 1 hides the badge, and types 2 and 3 show different drawables. Any other value
		// leaves the badge as the recycled row had it.
		switch (info.getType()) {
			case 1:
				holder.iv_master_vip.setVisibility(View.GONE);
				break;
			case 2:
				holder.iv_master_vip.setVisibility(View.VISIBLE);
				holder.iv_master_vip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iv_station_master));
				break;
			case 3:
				holder.iv_master_vip.setVisibility(View.VISIBLE);
				holder.iv_master_vip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iv_strongly_recommended));
				break;
			default:
				break;
		}


		//即时通信
		switch (info.getStatus()) {
			// Status 0, 1 and 2 select the offline, open and busy icon and label. Other values
			// leave the previous icon and text in place.
			case 0:
				holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_offline));
				holder.tv_state.setText("即时通信已关闭");
				break;
			case 1:
				holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.online_status_bar_blue));
				holder.tv_state.setText("即时通信已开启");
				break;
			case 2:
				holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.online_status_bar_pink));
				holder.tv_state.setText("忙碌中");
				break;
			default:
				break;
		}
		//大师等级
		switch (info.getDsdj()) {

			// Level values 0 to 3 map to the masterlevel1 to masterlevel4 drawables. Other values
			// keep the image already in the view.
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
			default:
				break;
		}

			//图片连接库
		TLog.error("ssss" + info.getHeadPhotoUrl());
		// The options use user_name_image as the fallback image. The listener sets the loaded
		// bitmap itself only when the URI is not blank.
		imageLoader.displayImage(info.getHeadPhotoUrl(), holder.iv_head_portrait, MyImageLoaderUtils.getOptions(R.drawable.user_name_image), new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if(StringUtils.isNotBlank(imageUri)) {
						ImageView imageView = (ImageView) view;
						imageView.setImageBitmap(loadedImage);
					}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});


		//点击选择框以后选中或取消该大师
		holder.cb_ischoice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggle: a master already in the map is removed. Otherwise it is added only while
				// fewer than 4 are selected. For example, with 4 chosen, tapping a fifth shows a
				// toast and unchecks the box, leaving the map unchanged.
				if (MasterList.containsKey("" + info.getUserId())) {
					MasterList.remove("" + mList.get(position).getUserId());
				} else {
					if (MasterList.size() < 4) {
						MasterList.put("" + mList.get(position).getUserId(), StringUtil.FormatData(info.getNickname()));
					} else {
						ToastUtils.showToast(mContext, "最多选择4个大师！");
						((CheckBox) v).setChecked(false);
					}
				}

			}
		});

		return convertView;
	}

	/**
	 * Holds the child views of one row so getView can rebind a recycled row without searching its
	 * layout again.
	 */
	class ViewHolder {
		LinearLayout anniu;
		XCRoundRectImageView iv_head_portrait;
		TextView tv_name;
		TextView tv_body;
		TextView tv_intoroom;
		ImageView iv_state;
		TextView tv_state;

		TextView tv_one;
		TextView tv_two;
		TextView tv_three;
		LinearLayout lv_one;
		LinearLayout lv_two;
		LinearLayout lv_three;
		ImageView iv_star;
		TextView tv_active_degree, tv_minimum_amount, tv_order;
		CheckBox cb_ischoice;
		ImageView iv_master_level;
		ImageView iv_master_vip;    }
}
