/*
 * Binds InfoListModel.InforList items to article rows showing title, relative creation time, read
 * and reply counts, tag-stripped content and a Glide thumbnail. The constructor's param decides
 * how positions map to items. When it is 15, position 0 is a blank row and every later position
 * shows the item one index earlier; otherwise positions map directly to items. Thumbnails are tied
 * to the given fragment when one is passed, and to the adapter's context otherwise.
 */
package com.jh.smdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jh.smdk.R;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.model.InfoListModel;
import com.jh.smdk.view.fragment.ViewPageTabFragment;

@SuppressLint("InflateParams")
public class ViewpageTabAdapter extends BaseListAdapter<InfoListModel.InforList>{
    /**
     * Copied from the constructor's param; getView only compares it with 15 to pick the row
     * offset.
     */
    private long mParam;
    /**
     * May be null; getView then loads images through the context instead.
     */
    private ViewPageTabFragment mviewPageTabFragment;

    public ViewpageTabAdapter(Context context, long param, long tabId, ViewPageTabFragment viewPageTabFragment) {
        super(context);
        this.mParam = param;
        this.mviewPageTabFragment = viewPageTabFragment;

    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (null == convertView) {
			// Reused rows keep their views in a ViewHolder stored as the view's tag, so
			// findViewById runs once per inflated row.
			convertView = mInflater.inflate(R.layout.item_viewpagetabbb, null);
			holder = new ViewHolder();

			holder.iv = (ImageView) convertView.findViewById(R.id.item_viewpagetab_iv);
            holder.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
			holder.tv_title = (TextView) convertView.findViewById(R.id.item_viewpagetab_title);
            holder.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            holder.tv_createtime = (TextView) convertView.findViewById(R.id.item_viewpagetab_createtime);
			holder.tv_readamount = (TextView) convertView.findViewById(R.id.item_viewpagetab_readamount);
			holder.tv_replyamount = (TextView) convertView.findViewById(R.id.item_viewpagetab_replyamount);
			holder.tvCon = (TextView) convertView.findViewById(R.id.item_viewpagetab_con);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


        if (mParam == 15) {

            // Position 0 hides both the background image and the whole content block, leaving an
            // empty row at the top.
            if (position == 0) {
                holder.iv_bg.setVisibility(View.GONE);
                holder.ll_all.setVisibility(View.GONE);
            } else {

                holder.iv_bg.setVisibility(View.GONE);
                holder.ll_all.setVisibility(View.VISIBLE);
                // Offset by one because position 0 holds no item, so position 3 shows mList entry
                // 2.
                InfoListModel.InforList info = mList.get(position-1);
                holder.tv_title.setText(info.getTitle());
                holder.tv_createtime.setText(TimeZoneUtil.TimeDifference_short(info.getCreateTime()));
                // This branch prefixes the counts with labels, while the other branch shows bare
                // numbers.
                holder.tv_readamount.setText("浏览 "+info.getReadAmount());
                // Strips tags, then entity bodies up to ';', then leftover ';' and newlines; e.g.
                // "a&amp;b<br>" becomes "ab".
                holder.tvCon.setText(info.getContent().replaceAll("<[^>]*>","").replaceAll("&[^;]*","").replaceAll(";","").replaceAll("\n",""));
                holder.tv_replyamount.setText("评论 "+info.getReplyAmount());
                TLog.error("Url " +info.getThumImgUrl());


                // Bound to the fragment's lifecycle (the screen's where no fragment holds the list) so
                // loads stop when it goes away; the placeholder also covers failed or missing URLs.
                (mviewPageTabFragment != null ? Glide.with(mviewPageTabFragment) : Glide.with(mContext))
                        .load(info.getThumImgUrl())
                        .error(R.drawable.user_name_image)
                        .placeholder(R.drawable.user_name_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.iv);

            }

        } else {

            // Without the offset, position n shows mList entry n; for example, position 0 shows
            // the first item.
            holder.iv_bg.setVisibility(View.GONE);
            holder.ll_all.setVisibility(View.VISIBLE);
            InfoListModel.InforList info = mList.get(position);
            holder.tv_title.setText(info.getTitle());
            holder.tv_createtime.setText(TimeZoneUtil.TimeDifference_short(info.getCreateTime()));
            holder.tv_readamount.setText(info.getReadAmount()+"");
            holder.tv_replyamount.setText(info.getReplyAmount()+"");
            // Same content cleanup as the offset branch: tags, entity bodies, semicolons and
            // newlines are removed.
            holder.tvCon.setText(info.getContent().replaceAll("<[^>]*>","").replaceAll("&[^;]*","").replaceAll(";","").replaceAll("\n",""));
            TLog.error("Url " +info.getThumImgUrl());


            (mviewPageTabFragment != null ? Glide.with(mviewPageTabFragment) : Glide.with(mContext))
                    .load(info.getThumImgUrl())
                    .error(R.drawable.user_name_image)
                    .placeholder(R.drawable.user_name_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iv);

        }
		return convertView;
	}

	 class ViewHolder {
		ImageView iv;
		TextView tv_title;
        LinearLayout ll_all;
        TextView tv_createtime;
        TextView tv_readamount;
        TextView tv_replyamount;
        TextView tvCon;
        ImageView iv_bg;

	}

}
