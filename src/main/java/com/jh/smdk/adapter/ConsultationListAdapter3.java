/*
 * Binds each consultation post in mList to a list row. Each row shows the title, formatted
 * nickname, short posting time, reward points, read and reply counts, an optional first image and
 * a round avatar. Glide loads are tied to the fragment passed to the constructor. Tapping the
 * image opens ImagePagerActivity through the activity given to setBaseActivity, so that must be
 * set before any image can be tapped. Rows are recycled through a ViewHolder kept in the view's
 * tag.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.model.ConsultationListModel;
import com.jh.smdk.view.activity.ImagePagerActivity;
import com.jh.smdk.view.fragment.ViewPageTabFragment;
import com.jh.smdk.view.widget.CircleTransform;

/**
 * 问问列表 的适配器
 *
 */
public class ConsultationListAdapter3 extends BaseListAdapter<ConsultationListModel.Consultation> {


    private Intent intent;
    /**
     * Lifecycle owner for every Glide load in this adapter.
     */
    private ViewPageTabFragment mviewPageTabFragment;

    /**
     * Used to build the CircleTransform for avatars.
     */
    private Context mContext;
    /**
     * Starts the image viewer; it stays null until setBaseActivity is called.
     */
    private BaseActivity baseActivity;

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public ConsultationListAdapter3(Context context, ViewPageTabFragment mViewPageTabFragment) {
        super(context);
        mContext = context;
        this.mviewPageTabFragment = mViewPageTabFragment;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_consultation_listt,null );
            holder = new ViewHolder();
            holder.iv = (ImageView)convertView.findViewById(R.id.item_consultation_iv);//用户头像
            holder.tv_name = (TextView)convertView.findViewById(R.id.item_consultation_name);
            holder.ll_imags = (ImageView)convertView.findViewById(R.id.item_consultation_imgs);
            holder.tv_title = (TextView)convertView.findViewById(R.id.item_consultation_title);//标题
            holder.tv_picture_number = (TextView)convertView.findViewById(R.id.tv_picture_number);//多图片显示
            holder.tv_createtime = (TextView)convertView.findViewById(R.id.item_consultation_createtime);
            holder.tv_readamount = (TextView)convertView.findViewById(R.id.item_consultation_readamount);//查看次数
            holder.tv_replyamount = (TextView)convertView.findViewById(R.id.item_consultation_replyamount);//回复数
            holder.tv_reward = (TextView)convertView.findViewById(R.id.item_consultation_reward);//悬赏
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        final ConsultationListModel.Consultation info = mList.get(position);
        holder.tv_title.setText(info.getTitle());
        holder.tv_name.setText(StringUtil.FormatByName(info.getNickName()));
        holder.tv_createtime.setText(TimeZoneUtil.TimeDifference_short(info.getCreateTime()));//发帖时间
        // The reward label is the prefix plus the point value, so 20 points reads "悬赏20".
        holder.tv_reward.setText("悬赏"+info.getRewardPoints());//悬赏分数
        // Prefixing with an empty string turns the count into text; an int passed straight to
        // setText would be read as a resource id.
        holder.tv_readamount.setText(""+info.getReadAmount());//查看
        holder.tv_replyamount.setText(""+info.getReplyAmount());//回复数
        // Always 0 here, so only the first image of the post is shown.
        int img_position = 0;
        // Visibility is set in both branches because a recycled row may still carry the state of
        // another post.
        if(StringUtil.isNotBlank(info.getImgUrls())) {
            holder.ll_imags.setVisibility(View.VISIBLE);


            // split takes a regex, so the pipe is escaped to split on the literal character;
            // "a|b|c" gives three URLs.
            String[] images = info.getImgUrls().split("\\|");
            String url = info.getImgUrlsThum();
            // A null thumbnail string becomes empty so split still works: "".split gives one empty
            // element, index 0 exists, and its zero length leads to the full-image branch.
            if (url == null) {
                url = "";
            }
            String[] imagesss = url.split("\\|");

            // 有缩略图时显示缩略图，否则显示原图
            if (imagesss[img_position].length() > 0) {
                holder.tv_picture_number.setVisibility(View.VISIBLE);

                // Counter shows the first image out of the full-size count, e.g. "1/3" for three
                // URLs.
                holder.tv_picture_number.setText(""+(img_position + 1) + "/" + images.length);
                Glide.with(mviewPageTabFragment).load(imagesss[img_position]).error(R.drawable.user_name_image)
                        .placeholder(R.drawable.user_name_image).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ll_imags);
            } else {
                holder.tv_picture_number.setVisibility(View.GONE);
                // With no thumbnail at index 0, the full-size first image loads and the counter
                // stays hidden.
                Glide.with(mviewPageTabFragment).load(images[img_position]).error(R.drawable.user_name_image)
                        .placeholder(R.drawable.user_name_image).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ll_imags);
            }
        }else {
            holder.tv_picture_number.setVisibility(View.GONE);
            holder.ll_imags.setVisibility(View.GONE);
        }

        // Avatar is reloaded on every bind and cropped to a circle, with the same drawable as
        // placeholder and on error.
        Glide.with(mviewPageTabFragment).load(info.getHeadPhotoUrl()).placeholder(R.drawable.user_name_image_to).error(R.drawable.user_name_image_to)
                .transform(new CircleTransform(mContext)).into(holder.iv);//用户头像

        // Listener is set on each bind but its body is empty.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // A new listener is made per bind so it captures this row's info; a recycled view then
        // opens the right post's images. It reuses the full-size URLs, not the thumbnails.
        holder.ll_imags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int img_position = 0;

                String[] images = info.getImgUrls().split("\\|");

                imageBrower(img_position, images);
            }
        });

        return convertView;
    }

    /**
     * 打开图片查看器
     *
     * @param position
     * @param urls
     */
    private void imageBrower(int position, String[] urls) {
        // The URL array and start index are passed under the "image_urls" and "image_index" keys.
        Intent intent = new Intent(baseActivity, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        baseActivity.startActivity(intent);
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder{
        ImageView iv;//用户头像
        TextView tv_name;//用户名
        TextView tv_title;//标题
        ImageView ll_imags;//多图片
        TextView tv_picture_number;//多图片显示
        TextView tv_createtime;//发帖时间
        TextView tv_readamount;//查看
        TextView tv_replyamount;//回复数
        TextView tv_reward;//悬赏
    }
}
