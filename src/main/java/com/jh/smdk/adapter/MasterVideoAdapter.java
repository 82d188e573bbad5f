/*
 * Binds each VideoModel to a row with a cover image, the master's round head photo, the title, the
 * master's name and the play count. Both images load through the shared Universal Image Loader
 * instance. Tapping the share area sends the "action.share.refreshview" broadcast with the video's
 * title, page URL and logo URL as extras. Tapping the head photo opens MasterDetailstoActivity for
 * the video's master.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.model.VideoModel;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.widget.XCRoundRectImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MasterVideoAdapter extends BaseListAdapter<VideoModel> {
    private int mPosition = 100;

    private ImageLoader imageLoader;

    private Context context;


    public MasterVideoAdapter(Context context) {
        super(context);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.itme_master_video_iv, null);
            holder = new ViewHolder();
            holder.ProgressBar = (ImageView) convertView.findViewById(R.id.progressBar); // 视频图片
            holder.IvHeadPortrait = (XCRoundRectImageView) convertView.findViewById(R.id.iv_head_portrait); //头像和点击事件

            holder.IvShare = (LinearLayout) convertView.findViewById(R.id.iv_share); //分享和点击事件
            holder.Title = (TextView) convertView.findViewById(R.id.title);
            holder.Name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.TvBrowsingTimes = (TextView) convertView.findViewById(R.id.tv_browsing_times);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoModel info = mList.get(position);

        // Cover image, loaded with the same display options as the head photo below.
        imageLoader.displayImage(info.getImgurl(), holder.ProgressBar, MyImageLoaderUtils.getOptions());
        // Listeners are set again on every bind and capture the final info, so a recycled row
        // always acts on the video it currently shows.
        holder.IvShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent("action.share.refreshview");
                intent.putExtra("ShareTitle", info.getTitle());
                intent.putExtra("ShareUrl", info.getStaticpageurl());
                // Concatenating with "" keeps the extra a String even when the logo URL is null;
                // in that case the text is "null".
                intent.putExtra("ShareImgUrl", "" + info.getImglogourl());
                mContext.sendBroadcast(intent);
            }
        });
        // Appending "" makes a null title or name show as the text "null".
        holder.Title.setText(info.getTitle() + "");
        holder.Name.setText(info.getMastername() + "");
        holder.TvBrowsingTimes.setText(info.getPlaytimes() + "/次播放");

        imageLoader.displayImage(info.getHeadPhotoUrl(), holder.IvHeadPortrait, MyImageLoaderUtils.getOptions());
        holder.IvHeadPortrait.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MasterDetailstoActivity.launch(mContext, Long.valueOf(info.getMasterid()));
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView ProgressBar;//视频图片
        private XCRoundRectImageView IvHeadPortrait; //头像和点击事件
        private LinearLayout IvShare;//分享和点击事件
        private TextView Title;
        private TextView Name;
        private TextView TvBrowsingTimes;

    }


}
