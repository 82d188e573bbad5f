/*
 * Shows MasterChartModel entries as rows of the item_choicemaster_list_chartt layout, reusing
 * recycled rows through a ViewHolder kept in the view tag. Each row shows a name, an introduction
 * split across two text views, a specialty, an order count, up to three tag chips and a
 * recommendation badge, plus an avatar loaded asynchronously.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.model.MasterChartModel;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChoiceMasterChartAdapter extends BaseListAdapter<MasterChartModel> {
	private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Keeps the context for resolving recommendation drawables in getView.
     */
    public ChoiceMasterChartAdapter(Context context) {
        super(context);
        mContext = context;
    }
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choicemaster_list_chartt, null);
			holder = new ViewHolder();
            holder.iv_head_portrait = (ImageView) convertView.findViewById(R.id.item_choicemaster_iv);
			holder.tv_name = (TextView) convertView.findViewById(R.id.item_choicemaster_name);
			holder.tv_body = (TextView) convertView.findViewById(R.id.item_choicemaster_body);
			holder.tv_body1 = (TextView) convertView.findViewById(R.id.item_choicemaster_bodyy);
			holder.tv_type = (TextView)convertView.findViewById(R.id.item_ability_type);
			holder.tv_integral = (TextView)convertView.findViewById(R.id.tv_integral);
			holder.tv_one = (TextView)convertView.findViewById(R.id.tv_one);
			holder.tv_two = (TextView)convertView.findViewById(R.id.tv_two);
			holder.tv_three = (TextView)convertView.findViewById(R.id.tv_three);
			holder.lv_one = (LinearLayout)convertView.findViewById(R.id.lv_one);
			holder.lv_two = (LinearLayout)convertView.findViewById(R.id.lv_two);
			holder.lv_three = (LinearLayout)convertView.findViewById(R.id.lv_three);
			holder.iv_recommended_types = (ImageView)convertView.findViewById(R.id.iv_recommended_types);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        // The model comes from BaseListAdapter's list at the given position.
        MasterChartModel info = mList.get(position);
		holder.tv_name.setText(""+ StringUtil.FormatData(info.getMasterName()));
		// getIntroduction must not be null, because length() is called on it. Text longer than 10
		// characters is split: the first 10 go to tv_body and the rest to tv_body1. For example,
		// 15 characters become indices 0–9 and 10–14. Text of 10 characters or fewer stays whole,
		// and tv_body1 is cleared.
		if(info.getIntroduction().length()>10) {
			holder.tv_body.setText("" + info.getIntroduction().substring(0,10));
			holder.tv_body1.setText("" + info.getIntroduction().substring(10, info.getIntroduction().length()));
		}else{
			holder.tv_body.setText("" + info.getIntroduction());
			holder.tv_body1.setText("");
		}
		holder.tv_type.setText("" + info.getSpecialty());
		// The order count is placed before the orders label by plain concatenation.
		holder.tv_integral.setText(info.getOrderAmount()+"订单");

		// Each of the three tag chips is hidden when StringUtil.isBlank reports its text blank.
		// Otherwise it is shown again, since a recycled row may have had it hidden, and its text
		// is set.
		if (StringUtil.isBlank(info.getTab1())){
			holder.lv_one.setVisibility(View.GONE);
		}else {
			holder.lv_one.setVisibility(View.VISIBLE);
			holder.tv_one.setText(info.getTab1());
		}
		if (StringUtil.isBlank(info.getTab2())){
			holder.lv_two.setVisibility(View.GONE);
		}else {
			holder.lv_two.setVisibility(View.VISIBLE);
			holder.tv_two.setText(info.getTab2());
		}
		if (StringUtil.isBlank(info.getTab3())){
			holder.lv_three.setVisibility(View.GONE);
		}else {
			holder.lv_three.setVisibility(View.VISIBLE);
			holder.tv_three.setText(info.getTab3());
		}
		// Type 0 hides the badge, and types 1 to 5 each show their own logo. Any other value
		// leaves the badge as the recycled row had it.
		switch (info.getType()){
			case 0:
				holder.iv_recommended_types.setVisibility(View.GONE);
				break;
			case 1:
				holder.iv_recommended_types.setVisibility(View.VISIBLE);
				holder.iv_recommended_types.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_recommend_this_week));
				break;
			case 2:
				holder.iv_recommended_types.setVisibility(View.VISIBLE);
				holder.iv_recommended_types.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_star_master));
				break;
			case 3:
				holder.iv_recommended_types.setVisibility(View.VISIBLE);
				holder.iv_recommended_types.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_station_master));
				break;
			case 4:
				holder.iv_recommended_types.setVisibility(View.VISIBLE);
				holder.iv_recommended_types.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_strongly_recommended));
				break;
			case 5:
				holder.iv_recommended_types.setVisibility(View.VISIBLE);
				holder.iv_recommended_types.setImageDrawable(mContext.getResources().getDrawable(R.drawable.logo_big_shot));
				break;
		}
        // Uses the no-argument MyImageLoaderUtils options and no listener, so the loader itself
        // places the result in the avatar view.
        imageLoader.displayImage(info.getImgurl(),
                holder.iv_head_portrait, MyImageLoaderUtils
                        .getOptions());

        return convertView;
    }
    
    /**
     * Only the thirteen fields assigned in getView are filled; the rest remain null.
     */
    class ViewHolder {
    	ImageView iv_head_portrait;
    	TextView tv_name;
    	TextView tv_body;
    	TextView tv_three;
    	TextView tv_body1;
    	TextView tv_integral;
    	TextView tv_type;
    	TextView tv_four;
    	LinearLayout anniu;
    	LinearLayout lv_five;
    	LinearLayout lv_four;
    	TextView tv_one;
    	TextView tv_two;
    	TextView tv_order;
    	TextView tv_five;
    	LinearLayout lv_one;
    	LinearLayout lv_two;
    	LinearLayout lv_three;
		ImageView iv_recommended_types;
    }
}
