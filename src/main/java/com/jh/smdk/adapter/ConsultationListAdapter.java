/*
 * Builds rows for a list of consultations: avatar, formatted nickname, relative creation time,
 * reward, read and reply counts, and a strip of attached images. On each bind the strip is rebuilt
 * from the '|'-separated getImgUrls, using the thumbnail at the same index in getImgUrlsThum when
 * one exists and the full URL otherwise. Tapping an image starts ImageViewpagerActivity with the
 * consultation id in a Bundle under "zxc". Tapping the avatar opens MasterDetailstoActivity, but
 * only for identified users. Both launches go through baseActivity, so setBaseActivity must be
 * called before rows can be tapped.
 */
package com.jh.smdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.model.ConsultationListModel;
import com.jh.smdk.view.activity.ImageViewpagerActivity;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.widget.XCRoundRectImageView;
import com.mivoLin.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

@SuppressLint("InflateParams")
public class ConsultationListAdapter extends
		BaseListAdapter<ConsultationListModel.Consultation> {

	/**
	 * The shared ImageLoader singleton, fetched once at construction and used to load the strip
	 * images.
	 */
	private ImageLoader imageLoader = null;

	public ConsultationListAdapter(Context mContext) {
		super(mContext);
		// This class declares its own mContext field, which hides the base class's field of the
		// same name; getImageView builds its views with this one.
		this.mContext = mContext;
		imageLoader = ImageLoader.getInstance();
	}

	private Context mContext;

	private BaseActivity baseActivity;

	public void setBaseActivity(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	/**
	 * The Bundle key under which the consultation id is passed to the image viewer. It is public
	 * and static but not final.
	 */
	public static String CONSULTDETAILID = "consultId";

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
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ConsultationListModel.Consultation info = mList.get(position);
		holder.tv_title.setText(info.getTitle());
		holder.tv_name.setText(StringUtil.FormatByName(info.getNickName()));
		holder.tv_createtime.setText(TimeZoneUtil.TimeDifference_short(info
				.getCreateTime()));
		// The reward is shown as "悬赏" followed by the points, so 50 points display as "悬赏50".
		holder.tv_reward.setText("悬赏" + info.getRewardPoints());
		holder.tv_readamount.setText(info.getReadAmount() + "");
		holder.tv_replyamount.setText(info.getReplyAmount() + "");
		if (StringUtil.isNotBlank(info.getImgUrls())) {
			// Row views are recycled, so old images are removed before new ones are added; without
			// this they would pile up from earlier items.
			holder.ll_imags.removeAllViews();
			// split takes a regex, so the pipe is escaped; for example "a.jpg|b.jpg" gives two
			// URLs.
			String imgs[] = info.getImgUrls().split("\\|");

			// thumbnails are used where present, otherwise the full image
			String imgs1 = info.getImgUrlsThum();
			// A null thumbnail string becomes "" so the split below cannot throw. "".split gives
			// one empty element, so in that case every index falls back to the full URL.
			if (imgs1 == null) {
				imgs1 = "";
			}
			String imgs2[] = imgs1.split("\\|");
			for (int i = 0; i < imgs.length; i++) {
				if (imgs2 == null || imgs2.length == 0 || imgs2.equals("")) {
					holder.ll_imags.addView(getImageView(imgs[i], imgs[i],
							info.getConsultId(), imgs.length));
				} else {
					// Example: full URLs [a,b,c] with thumbnails [ta,""] give ta, b, c. An empty
					// thumbnail and a missing index both fall back to the full URL.
					if (i < imgs2.length) {
						if (imgs2[i] == null || imgs2[i].equals("")) {
							holder.ll_imags.addView(getImageView(imgs[i],
									imgs[i], info.getConsultId(), imgs.length));
						} else {
							holder.ll_imags.addView(getImageView(imgs2[i],
									imgs[i], info.getConsultId(), imgs.length));
						}
					} else {
						holder.ll_imags.addView(getImageView(imgs[i], imgs[i],
								info.getConsultId(), imgs.length));
					}
				}
			}
		} else {
			// With no images the strip is still cleared, so a recycled row shows none of the
			// previous item's pictures.
			holder.ll_imags.removeAllViews();
		}
		// The avatar loads with user_name_image as the placeholder image. The listener sets the
		// loaded bitmap itself, but only when the URI is not blank.
		ImageLoader
				.getInstance()
				.displayImage(
						info.getHeadPhotoUrl(),
						holder.iv,
						MyImageLoaderUtils
								.getOptions(R.drawable.user_name_image),
						new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String arg0, View view) {
							}

							@Override
							public void onLoadingFailed(String arg0,
									View arg1, FailReason arg2) {
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								if (StringUtils.isNotBlank(imageUri)) {
									ImageView imageView = (ImageView) view;
									imageView.setImageBitmap(loadedImage);
								}
							}

							@Override
							public void onLoadingCancelled(String arg0,
									View arg1) {
							}
						});
		holder.iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only identified users lead to the detail screen; for other users the tap is
				// ignored.
				if (info.getisIdentify()) {
					MasterDetailstoActivity.launch(baseActivity,
							Long.valueOf(info.getUserId()));
				}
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

	}

	/**
	 * Wraps one ImageView in a LinearLayout that centers it; the size depends on number, the total
	 * count of images. A single image gets a 370 px box around a 360 px image, leaving 5 px on
	 * each side. Several images get 290 px around 280 px.
	 */
	private View getImageView(final String url, final String url1,
			final long consultId, final int number) {
		// Decodes url as a local file path, subsampled toward 200×200; the picture that is shown
		// comes from the loader call below.
		decodeBitmapFromFile(url, 200, 200);
		ImageView imageView = new ImageView(mContext);
		LinearLayout linearLayout = new LinearLayout(mContext);
		if (number == 1) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(370, 370);
			linearLayout.setLayoutParams(params);
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(360, 360);
			imageView.setLayoutParams(params1);
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(290, 290);
			linearLayout.setLayoutParams(params);
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(280, 280);
			imageView.setLayoutParams(params1);
		}
		linearLayout.setGravity(Gravity.CENTER);

		// FIT_XY stretches the picture to fill the fixed square, whatever its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageLoader.displayImage(url, imageView, MyImageLoaderUtils.getOptions(),
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String arg0, View view) {
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,
							FailReason arg2) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						if (StringUtils.isNotBlank(imageUri)) {
							ImageView imageView = (ImageView) view;
							imageView.setImageBitmap(loadedImage);
						}
					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {
					}
				});
		linearLayout.addView(imageView);
		// The Intent is held in a field and rebuilt for each image. The click handler adds the
		// consultation id it captured just before starting the activity, so the extra always
		// matches the tapped image.
		intent = new Intent(this.mContext, ImageViewpagerActivity.class);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				bundle.putLong(CONSULTDETAILID, consultId);
				intent.putExtra("zxc", bundle);
				baseActivity.startActivity(intent);
			}
		});
		return linearLayout;
	}

	private Intent intent;

	/**
	 * Decodes in two passes. The first pass, with inJustDecodeBounds set, only fills outWidth and
	 * outHeight; the second decodes pixels at the computed sample size.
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
	 * The sample size is taken from the shorter side. Example: an 800×600 image with a 200×200
	 * request gives round(600/200) = 3. An image no larger than the request in either side keeps
	 * 1.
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

}
