/*
 * Binds a list of image strings to grid cells. Each entry is either a URL loaded through the
 * shared image loader or a local file path decoded directly, and the final entry is a placeholder
 * that becomes the add cell. Add and delete taps go to the registered PicListener, so the caller
 * owns the list and refreshes the adapter after changing it. Tapping a picture without a
 * horizontal drag opens SpaceImageDetailActivity with the picture's screen position, size and
 * string.
 */
package com.jh.smdk.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.view.activity.SpaceImageDetailActivity;

/**
 * 动态添加图片的适配器，最后一项为添加按钮.
 */
public class ChangeMasterIntroduceAdapter extends BaseListAdapter<String> {
	private BaseActivity context;
	/**
	 * Stays null until setAddPicListener is called, and add and delete taps are ignored while it
	 * is null.
	 */
	private PicListener picListener;
	public ChangeMasterIntroduceAdapter(BaseActivity context) {
		super(context);
		this.context = context;
	}
	public interface PicListener {
		void AddPic();
		void DeletePic(int position);
	}
	public void setAddPicListener(PicListener picListener) {
		this.picListener=picListener;
	}
	private Intent intent;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_submittask_img, null);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView.findViewById(R.id.item_submittask_img);
			holder.ll_add = (LinearLayout) convertView.findViewById(R.id.item_submittask_img_add);
			holder.iv_delete = (ImageView) convertView.findViewById(R.id.item_submittask_img_delete);
			holder.ll_image = (LinearLayout) convertView.findViewById(R.id.item_submittask_img_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final String info = mList.get(position);
		// The last entry never shows a picture. It shows the add cell only while the list has at
		// most 4 entries, so with 4 pictures plus the placeholder (size 5) both parts are hidden
		// and no more can be added.
		if (position == mList.size() - 1) {
			if (mList.size() > 4) {
				holder.ll_image.setVisibility(View.GONE);
				holder.ll_add.setVisibility(View.GONE);
			} else {
				holder.ll_image.setVisibility(View.GONE);
				holder.ll_add.setVisibility(View.VISIBLE);
			}
		} else {
			holder.ll_image.setVisibility(View.VISIBLE);
			holder.ll_add.setVisibility(View.GONE);
			// Anything StringUtil.isUrl rejects is treated as a file path and decoded on the UI
			// thread at full size.
			if (StringUtil.isUrl(info)) {
				MyImageLoaderUtils.getImageLoader().displayImage(info, holder.iv, MyImageLoaderUtils.getOptions());
			} else{
				Bitmap bitmap = BitmapFactory.decodeFile(info);
				holder.iv.setImageBitmap(bitmap);
			}
		}
		holder.ll_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(picListener!=null){
					picListener.AddPic();
				}
			}
		});
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(picListener!=null){
					// Passes the position captured at bind time, and the listener decides how to
					// remove that entry.
					picListener.DeletePic(position);
				}
			}
		});
		// Screen location and size are read while the row is being bound and passed as extras,
		// together with isnetwork set to false.
		intent= new Intent(mContext, SpaceImageDetailActivity.class);
		final int[] location=new int[2];
		holder.iv.getLocationOnScreen(location);
		intent.putExtra("locationX", location[0]);
		intent.putExtra("locationY", location[1]);
		intent.putExtra("width", holder.iv.getWidth());
		intent.putExtra("height", holder.iv.getHeight());
		intent.putExtra("isnetwork", false);
		holder.iv.setOnTouchListener(new View.OnTouchListener() {
			private float startX;
			private float offsetX;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					offsetX = event.getX() - startX;
					// A release more than 10 px left or right of the press counts as a swipe and
					// opens nothing. For example, a press at x=100 and release at x=108 gives an
					// offset of 8 and opens the viewer.
					if (offsetX < -10 || offsetX > 10)
						break;
					intent.putExtra("url", info);
					context.startActivity(intent);
					// Zero animation ids suppress the default window transition.
					context.overridePendingTransition(0, 0);
					break;
				default:
					break;
				}
				// Consuming every event, including ACTION_DOWN, is what makes ACTION_UP reach this
				// listener.
				return true;
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		ImageView iv_delete;
		LinearLayout ll_image;
		LinearLayout ll_add;
	}

}
