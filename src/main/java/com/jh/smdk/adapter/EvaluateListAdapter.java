/*
 * Binds each mentor evaluation to a row: a star image for scores 1 to 5, the nickname, the first
 * ten characters of the comment time, and the comment body with emoji spans. Rows are recycled
 * through a ViewHolder stored in the view's tag.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.easeui.utils.EaseSmileUtils;
import com.jh.smdk.R;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.model.EvaluateModel;

/**
 *  师徒评价列表的适配器
 * 
 */
public class EvaluateListAdapter extends BaseListAdapter<EvaluateModel.Evaluate> {

	public EvaluateListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are looked up only for a newly inflated row; recycled rows reuse the holder from
		// the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_evaluatelistt,null );
			holder = new ViewHolder();
			holder.ratingBar = (ImageView)convertView.findViewById(R.id.item_evaluatelist_ratingbar);//评分
			holder.fr_user_name_image = (ImageView)convertView.findViewById(R.id.fr_user_name_image);//头像
			holder.tv_username = (TextView)convertView.findViewById(R.id.item_evaluatelist_username);//姓名
			holder.tv_time = (TextView)convertView.findViewById(R.id.item_evaluatelist_time);
			holder.tv_body = (TextView)convertView.findViewById(R.id.item_evaluatelist_body);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}

		final EvaluateModel.Evaluate info = mList.get(position);

		// Each score from 1 to 5 has its own star drawable; any other value sets no image, so a
		// recycled row keeps its previous stars.
		switch (info.getScore()){
			case 1:
				holder.ratingBar.setImageResource(R.drawable.ic_star_1);
				break;
			case 2:
				holder.ratingBar.setImageResource(R.drawable.ic_star_2);
				break;
			case 3:
				holder.ratingBar.setImageResource(R.drawable.ic_star_3);
				break;
			case 4:
				holder.ratingBar.setImageResource(R.drawable.ic_star_4);
				break;
			case 5:
				holder.ratingBar.setImageResource(R.drawable.ic_star_5);
				break;
		}

		holder.tv_username.setText(StringUtil.FormatData(info.getNickname()));
		// substring(0,10) keeps a yyyy-MM-dd style prefix. The time must be non-null and at least
		// ten characters long, or an exception is thrown.
		holder.tv_time.setText(StringUtil.FormatData(info.getCommentTime().substring(0,10)));

		// The comment goes through FormatData, then EaseSmileUtils turns emoji codes into image
		// spans.
		Spannable span = EaseSmileUtils.getSmiledText(mContext,StringUtil.FormatData(info.getComment()));
		// 设置内容
		holder.tv_body.setText(span, TextView.BufferType.SPANNABLE);
		return convertView;
	}

	class ViewHolder{
		ImageView fr_user_name_image;//头像
		TextView tv_username;//用户名
		TextView tv_time;//时间
		TextView tv_body;//内容
		ImageView ratingBar;//评分
	}
}
