/*
 * Fills rows of the item_choicemaster_list3 layout from the MasterModel entries in the adapter's
 * list. Like the other list adapters, getView inflates and looks up the child views only when no
 * recycled view is supplied, and keeps them in a ViewHolder tag. Each call then writes name,
 * profile, liveness and order text, a master-type badge, the online state and a level icon, and
 * queues the avatar image load. In this layout, iv_master_level carries the master-type badge and
 * iv_master_vip (id tv_ones) carries the level icon.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class ChoiceMasterAdapter3 extends BaseListAdapter<MasterModel> {
	private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Map<String, String> MasterList = new HashMap<String, String>();
	private boolean isshowcheckbox;

    public Map<String, String> getMasterList() {
		return MasterList;
	}
	
    /**
     * Stores the context so getView can load drawables from its resources.
     */
    public ChoiceMasterAdapter3(Context context, boolean isshowcheckbox) {
        super(context);
        mContext = context;
        this.isshowcheckbox=isshowcheckbox;
    }
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only for a freshly inflated row. A recycled row reuses the holder
        // attached with setTag, so both branches leave holder filled with the same fields.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choicemaster_list3, null);
			holder = new ViewHolder();
            holder.iv_head_portrait = (XCRoundRectImageView) convertView.findViewById(R.id.item_choicemaster_iv);
			holder.tv_name = (TextView) convertView.findViewById(R.id.item_choicemaster_name);
			holder.tv_body = (TextView) convertView.findViewById(R.id.item_choicemaster_body);
			holder.iv_state = (ImageView)convertView.findViewById(R.id.item_choicemaster_state_iv);
			holder.tv_state = (TextView)convertView.findViewById(R.id.item_choicemaster_state_tv);
			holder.tv_active_degree = (TextView)convertView.findViewById(R.id.tv_active_degree);
			holder.tv_order = (TextView)convertView.findViewById(R.id.order);
			holder.iv_master_level = (ImageView)convertView.findViewById(R.id.iv_master_level);
			holder.iv_master_vip = (ImageView)convertView.findViewById(R.id.tv_ones);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        // Reads the row's model from the list held by BaseListAdapter. position has to be a valid
        // index into it.
        MasterModel info = mList.get(position);
		holder.tv_name.setText(StringUtil.FormatData(info.getNickname()));
		holder.tv_body.setText(info.getProfile());
		// The liveness value is concatenated after its label and a full-width colon, with no
		// formatting of the number.
		holder.tv_active_degree.setText("活跃度：" + info.getLiveness());
		// Present, non-empty order amounts get the order-label prefix. Null or empty values show
		// the fixed zero-trades text instead.
		if (info.getOrderAmount()!=null&&!info.getOrderAmount().equals("")){
			holder.tv_order.setText("订单：" + info.getOrderAmount());
		}else {
			holder.tv_order.setText("0  人已交易");
		}
		// Master types 0 and 1 hide the badge, while types 2 to 12 show it with one category
		// drawable each. A type outside 0–12 changes neither visibility nor image, so the recycled
		// row's previous badge stays.
		switch (info.getMastertype()){
			case 0:
				holder.iv_master_level.setVisibility(View.GONE);
				break;
			case 1:
				holder.iv_master_level.setVisibility(View.GONE);
				break;
			case 2:
				holder.iv_master_level.setVisibility(View.VISIBLE);
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_zhuzhan));
				break;
			case 3:
				holder.iv_master_level.setVisibility(View.VISIBLE);
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_guanfang));
				break;
			case 4:
				holder.iv_master_level.setVisibility(View.VISIBLE);
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_yixue));
				break;
			case 5:
				holder.iv_master_level.setVisibility(View.VISIBLE);
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_suaning));
				break;
			case 6:
				holder.iv_master_level.setVisibility(View.VISIBLE);
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_mianxiang));
				break;
			case 7:
				holder.iv_master_level.setVisibility(View.VISIBLE);
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_zhanbu));
				break;
			case 8:
				holder.iv_master_level.setVisibility(View.VISIBLE);
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_qinggan));
				break;
			case 9:
				holder.iv_master_level.setVisibility(View.VISIBLE);
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_fengshui));
				break;
			case 10:
				holder.iv_master_level.setVisibility(View.VISIBLE);
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_qiming));
				break;
			case 11:
				holder.iv_master_level.setVisibility(View.VISIBLE);
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_benzhou));
				break;
			case 12:
				holder.iv_master_level.setVisibility(View.VISIBLE);
				holder.iv_master_level.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_benyue));
				break;
		}
		// Status 0, 1 and 2 use the ic_off, ic_online and ic_busy icons with matching labels.
		// Other values keep whatever the recycled view had.
		switch (info.getStatus()){
			case 0:
				//离线状态
				holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_off));
				holder.tv_state.setText("离线");
				break;
			case 1:
				//在线状态
				holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_online));
				holder.tv_state.setText("在线");
				break;
			case 2:
				//忙碌状态
				holder.iv_state.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_busy));
				holder.tv_state.setText("忙碌中");
				break;
		}
		//大师等级
		switch (info.getDsdj()){
			case 0:
				holder.iv_master_vip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_level_primary));
				break;
			case 1:
				holder.iv_master_vip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_level_intermediate));
				break;
			case 2:
				holder.iv_master_vip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_level_senior));
				break;
			case 3:
				holder.iv_master_vip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_level_supper));
				break;
		}
		// Loads the avatar with options built from user_name_image. The listener below handles the
		// completed bitmap.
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
				// Only a non-blank URI causes the bitmap to be set. The view passed back is the
				// ImageView given to displayImage.
				if(StringUtils.isNotBlank(imageUri)){
					ImageView imageView = (ImageView) view;
					imageView.setImageBitmap(loadedImage);
				}
			}
		});

        return convertView;
    }
    
    /**
     * Holds exactly the nine child views assigned in getView.
     */
    class ViewHolder {
    	XCRoundRectImageView iv_head_portrait;
    	TextView tv_name;
    	ImageView iv_master_level;
    	ImageView iv_master_vip;
    	TextView tv_body;
    	TextView tv_state;
    	ImageView iv_state;
    	TextView tv_active_degree;
    	TextView tv_order;
    }
}
