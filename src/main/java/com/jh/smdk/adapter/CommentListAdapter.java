/*
 * Renders CommentListModel.CommentList entries as rows of the item_commentlist layout: commenter
 * name, comment text with emoticon spans, a short time label, the client model and an avatar.
 * Tapping the avatar opens MasterDetailstoActivity for that comment's user. The context, inflater
 * and list all come from BaseListAdapter.
 */
package com.jh.smdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.easeui.utils.EaseSmileUtils;
import com.jh.smdk.R;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.model.CommentListModel;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.widget.XCRoundRectImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommentListAdapter extends BaseListAdapter<CommentListModel.CommentList> {
	
    public CommentListAdapter(Context context) {
        super(context);
    }

    /**
     * The lint warning is suppressed because the row is inflated with a null parent.
     */
    @SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_commentlist, null);
			holder = new ViewHolder();
            holder.iv_head_portrait = (XCRoundRectImageView) convertView.findViewById(R.id.item_commentlist_iv);
			holder.tv_name = (TextView) convertView.findViewById(R.id.item_commentlist_name);
			holder.tv_body = (TextView) convertView.findViewById(R.id.item_commentlist_body);
			holder.tv_time = (TextView) convertView.findViewById(R.id.item_commentlist_time);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.item_commentlist_phonetype);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        // final so the click listener created below can capture this row's data.
        final CommentListModel.CommentList info = mList.get(position);
        
		holder.tv_name.setText(info.getFromUser());
		// EaseSmileUtils returns a Spannable. Setting it with BufferType.SPANNABLE keeps its spans
		// in the TextView.
		Spannable span = EaseSmileUtils.getSmiledText(mContext, info.getComment());
		 // 设置内容
        holder.tv_body.setText(span, TextView.BufferType.SPANNABLE);
		// The creation time is turned into display text by TimeZoneUtil.TimeDifference_short.
		holder.tv_time.setText(TimeZoneUtil.TimeDifference_short(info.getCreateTime()));
		holder.tv_phone.setText(info.getClientModel());
		// A new listener is set on every bind, replacing the one from the row's earlier use, so a
		// recycled avatar opens the current row's user.
		holder.iv_head_portrait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The user id goes through Long.valueOf, so if getUserId returns text it must
				// parse as a long.
				MasterDetailstoActivity.launch(getContext(),Long.valueOf(info.getUserId()));
			}
		});
        // Queues the avatar load with options built for the user_name_image drawable.
        ImageLoader.getInstance().displayImage(info.getHeadPhotoUrl(),
                holder.iv_head_portrait, MyImageLoaderUtils
                        .getOptions(R.drawable.user_name_image));

        return convertView;
    }
    
    class ViewHolder {
    	XCRoundRectImageView iv_head_portrait;
    	TextView tv_name;
    	TextView tv_body;
    	TextView tv_time;
    	TextView tv_phone;
    }
}
