/*
 * Binds each MasterModel in the adapter's list to one row of the item_choicemaster_listt layout.
 * getView inflates a row only when no recycled view is given and caches its child views in a
 * ViewHolder stored as the view's tag, so later calls skip the lookups. It then fills in name,
 * profile, liveness, lowest service price, order count, badge, online state and level icon from
 * the model, and starts an asynchronous avatar load. The backing list mList and the inflater
 * mInflater come from BaseListAdapter.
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
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.view.widget.XCRoundRectImageView;
import com.mivoLin.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

public class ChoiceMasterAdapter2 extends BaseListAdapter<MasterModel> {
	private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Map<String, String> MasterList = new HashMap<String, String>();
	private boolean isshowcheckbox;

    public Map<String, String> getMasterList() {
		return MasterList;
	}
	
    /**
     * Keeps its own reference to the context, which getView uses to fetch drawables through
     * getResources.
     */
    public ChoiceMasterAdapter2(Context context,boolean isshowcheckbox) {
        super(context);
        mContext = context;
        this.isshowcheckbox=isshowcheckbox;
    }
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the ListView has no row to recycle, so the layout is inflated
        // and each child view is found once; otherwise the holder saved with setTag is read back.
        if (convertView == null) {
            // Passing a null parent means the root's layout_* attributes are not resolved against
            // the list, which is why the inflate is done without attaching.
            convertView = mInflater.inflate(R.layout.item_choicemaster_listt, null);
			holder = new ViewHolder();
            holder.iv_head_portrait = (XCRoundRectImageView) convertView.findViewById(R.id.item_choicemaster_iv);
			holder.tv_name = (TextView) convertView.findViewById(R.id.item_choicemaster_name);
			holder.tv_body = (TextView) convertView.findViewById(R.id.item_choicemaster_body);
			holder.iv_state = (ImageView)convertView.findViewById(R.id.item_choicemaster_state_iv);
			holder.tv_state = (TextView)convertView.findViewById(R.id.item_choicemaster_state_tv);
			holder.tv_active_degree = (TextView)convertView.findViewById(R.id.tv_active_degree);
			holder.tv_minimum_amount = (TextView)convertView.findViewById(R.id.minimum_amount);
			holder.tv_order = (TextView)convertView.findViewById(R.id.order);
			holder.iv_master_level = (ImageView)convertView.findViewById(R.id.iv_master_level);
			// The badge image is looked up by the id tv_ones and cast to ImageView, so that layout
			// element must be an ImageView.
			holder.iv_master_vip = (ImageView)convertView.findViewById(R.id.tv_ones);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        // mList is the list held by BaseListAdapter, and position must lie inside its bounds. The
        // row data is final so it can be captured by the listener below.
        final MasterModel info = mList.get(position);

		holder.tv_name.setText(StringUtil.FormatData(info.getNickname()));
		holder.tv_body.setText(info.getProfile());
		holder.tv_active_degree.setText("活跃度"+info.getLiveness());
		// Reads only the first service; an empty or null service list leaves the text blank. The price is
		// divided as whatever numeric type getPrice returns; with an integer price in cents, 1999
		// shows as "￥19" and the remainder is dropped.
		if (info.getmmsService() != null && !info.getmmsService().isEmpty()) {
			holder.tv_minimum_amount.setText("￥"+info.getmmsService().get(0).getPrice()/100);
		} else {
			holder.tv_minimum_amount.setText("");
		}
		// An order amount that is non-null and not equal to the empty string is shown as it is,
		// with no prefix. Null or empty falls back to the fixed zero-trades text.
		if (info.getOrderAmount()!=null&&!info.getOrderAmount().equals("")){
			holder.tv_order.setText(""+info.getOrderAmount());
		}else {
			holder.tv_order.setText("0  人已交易");
		}

		//大师vip图标
		switch (info.getType()){
			case 1:
				holder.iv_master_vip.setVisibility(View.GONE);
				break;
			case 2:
				holder.iv_master_vip.setVisibility(View.VISIBLE);
				holder.iv_master_vip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iv_station_master_to));
				break;
			case 3:
				holder.iv_master_vip.setVisibility(View.VISIBLE);
				holder.iv_master_vip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.iv_strongly_recommende_to));
				break;
		}
		//大师在线状态
		switch (info.getStatus()){
			case 0:
				//离线状态
				holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_offline_state));
				holder.tv_state.setText("离线");
				break;
			case 1:
				//在线状态
				holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_online_state));
				holder.tv_state.setText("在线");
				break;
			case 2:
				//忙碌状态
				holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_busy_state));
				holder.tv_state.setText("忙碌中");
				break;
		}

		//大师等级
		switch (info.getDsdj()){
			case 0:
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_masterlevel1));
				break;
			case 1:
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_masterlevel2));
				break;
			case 2:
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_masterlevel3));
				break;
			case 3:
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_masterlevel4));
				break;
		}
		// Starts the avatar load, using display options that MyImageLoaderUtils builds for the
		// user_name_image drawable. The result arrives through the listener rather than as a
		// return value.
		imageLoader.displayImage(info.getHeadPhotoUrl(),
                holder.iv_head_portrait, MyImageLoaderUtils
                        .getOptions(R.drawable.user_name_image), new ImageLoadingListener()
		{

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// When loading completes for a non-blank URI, the bitmap is set by hand on the
				// view the loader passes back. That view is cast to ImageView, which holds because
				// displayImage was given an ImageView.
				if(StringUtils.isNotBlank(imageUri)){
					ImageView imageView = (ImageView) view;
					imageView.setImageBitmap(loadedImage);
				}
			}
		});

        return convertView;
    }
    
    /**
     * Caches one row's child views. Only the fields assigned in getView are filled; the others
     * stay null.
     */
    class ViewHolder {
    	XCRoundRectImageView iv_head_portrait;
    	ImageView iv_star;
    	TextView tv_name;
    	ImageView iv_master_level;
    	ImageView iv_master_vip;
    	TextView tv_body;
    	TextView tv_state;
    	ImageView iv_state;
    	TextView tv_active_degree;
    	TextView tv_minimum_amount;
    	TextView tv_order;
    	LinearLayout anniu;
    	LinearLayout lv_one;
		LinearLayout lv_two;
		LinearLayout lv_three;
    	TextView tv_one;
    	TextView tv_two;
    	TextView tv_three;
    	TextView tv_intoroom;
    	CheckBox cb_ischoice;
    }
}
