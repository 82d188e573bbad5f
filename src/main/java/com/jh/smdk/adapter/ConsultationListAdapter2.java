/*
 * Builds consultation rows with the same layout as the plain consultation list, plus a delete view
 * that is always shown. Tapping it passes the consultation id and the code 2 to a Deteleitme
 * callback. Attached images come from the '|'-separated full URLs and open in
 * SpaceImageDetailActivity2, with the URL and view extras and no transition animation. The
 * callback is held in a static field, so all instances share it; setBaseActivity and setDeteleitme
 * must both be called before any taps.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.model.ConsultationListModel;
import com.jh.smdk.view.activity.SpaceImageDetailActivity2;
import com.jh.smdk.view.widget.XCRoundRectImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ConsultationListAdapter2 extends
		BaseListAdapter<ConsultationListModel.Consultation> {

	private BaseActivity baseActivity;

	public void setBaseActivity(BaseActivity baseActivity)
	{
		this.baseActivity=baseActivity;
	}
	
	/**
	 * Writes the static field, so the last call from any instance replaces the callback for all of
	 * them.
	 */
	public void setDeteleitme(Deteleitme dete)
	{
		ConsultationListAdapter2.deteleitme=dete;
	}
	public ConsultationListAdapter2(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_consultation_list,
					null);
			holder = new ViewHolder();
			holder.iv = (XCRoundRectImageView) convertView
					.findViewById(R.id.item_consultation_iv);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.item_consultation_name);
			holder.ll_imags = (LinearLayout) convertView
					.findViewById(R.id.item_consultation_imgs);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.item_consultation_title);
			holder.tv_createtime = (TextView) convertView
					.findViewById(R.id.item_consultation_createtime);
			holder.tv_readamount = (TextView) convertView
					.findViewById(R.id.item_consultation_readamount);
			holder.tv_replyamount = (TextView) convertView
					.findViewById(R.id.item_consultation_replyamount);
			holder.tv_reward = (TextView) convertView
					.findViewById(R.id.item_consultation_reward);
			holder.ll_delete=(LinearLayout) convertView
					.findViewById(R.id.item_post_delete_view);
			holder.tv_itme=(TextView) convertView
					.findViewById(R.id.item_post_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ConsultationListModel.Consultation info = mList.get(position);
		holder.tv_title.setText(info.getTitle());
		holder.tv_name.setText(StringUtil.FormatByName(info.getNickName()));
		holder.tv_createtime.setText(TimeZoneUtil.TimeDifference_short(info
				.getCreateTime()));
		holder.tv_reward.setText("悬赏" + info.getRewardPoints());
		holder.tv_readamount.setText(info.getReadAmount() + "");
		holder.tv_replyamount.setText(info.getReplyAmount() + "");
		// Made visible on every bind, so every row in this adapter offers deletion.
		holder.ll_delete.setVisibility(View.VISIBLE);
		if (StringUtil.isNotBlank(info.getImgUrls())) {
			holder.ll_imags.removeAllViews();
			// The pipe is escaped because split takes a regex; each URL becomes one 200 px image
			// in the strip.
			String imgs[] = info.getImgUrls().split("\\|");
			for (int i = 0; i < imgs.length; i++) {
				holder.ll_imags.addView(getImageView(imgs[i]));
			}
		} else {
			holder.ll_imags.removeAllViews();
		}
		ImageLoader.getInstance().displayImage(info.getHeadPhotoUrl(),
				holder.iv,
				MyImageLoaderUtils.getOptions(com.jh.smdk.R.drawable.user_name_image));
		holder.iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		holder.tv_itme.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Needs setDeteleitme to have been called first; 2 is passed as the second
				// argument.
				deteleitme.DeteleItme(info.getConsultId(), 2);
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		XCRoundRectImageView iv;
		TextView tv_name;
		LinearLayout ll_imags;
		TextView tv_title;
		TextView tv_createtime;
		TextView tv_readamount;
		TextView tv_replyamount;
		TextView tv_reward;
		LinearLayout ll_delete;
		TextView tv_itme;
	}
	
	private View getImageView(final String url) {
		decodeBitmapFromFile(url, 200, 200);
		LinearLayout linearLayout = new LinearLayout(mContext);
		// A 230 px box around a 200 px image, leaving 15 px on each side once centered.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(230, 230);
		linearLayout.setLayoutParams(params);
		linearLayout.setGravity(Gravity.CENTER);
		ImageView imageView = new ImageView(mContext);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(200, 200);
		imageView.setLayoutParams(params1);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		MyImageLoaderUtils.getImageLoader().displayImage(url, imageView,
				MyImageLoaderUtils.getOptions());
		linearLayout.addView(imageView);
		intent = new Intent(mContext, SpaceImageDetailActivity2.class);
		// Position and size are read when the view is built, not when it is tapped, and are stored
		// as extras on the shared Intent.
		int[] location = new int[2];
		imageView.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);

		intent.putExtra("width", imageView.getWidth());
		intent.putExtra("height", imageView.getHeight());
		intent.putExtra("isnetwork", true);

		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The application's refresh flag is cleared before the viewer opens.
				MasterApplication.setIsRefresh(false);
				// The URL is added at tap time because the Intent field is shared, so the extra
				// always matches the tapped image.
				intent.putExtra("url", url);
				baseActivity.startActivity(intent);
				// Passing 0 for both animations turns off the activity transition.
				baseActivity.overridePendingTransition(0, 0);
			}
		});
		return linearLayout;
	}


	private Intent intent;

	/**
	 * The first decode only reads the bounds; the second decodes at the computed sample size.
	 */
	private Bitmap decodeBitmapFromFile(String pathName, int reqWidth,
			int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(pathName, options);
	}

	/**
	 * The sample size is taken from the shorter side. Example: a 300×900 image with a 200×200
	 * request gives round(300/200) = round(1.5) = 2.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		final int width = options.outWidth;
		final int height = options.outHeight;

		if (height > reqHeight || width > reqWidth) {

			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}

	/**
	 * Static, so a callback set through any instance is the one used by every instance.
	 */
	public static Deteleitme deteleitme;

	/**
	 * Delete callback: conWorkId receives the consultation id and id receives the code 2.
	 */
	public interface Deteleitme
	{
		public void DeteleItme(long conWorkId,int id);
	}
	
}
