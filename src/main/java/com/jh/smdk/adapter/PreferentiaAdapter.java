/*
 * Binds service offers to rows showing a picture, a bold title, an introduction, a price and a
 * purchase count. Images load through Glide with a fixed fallback drawable, and rows are recycled
 * through a ViewHolder stored in the view tag.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jh.smdk.R;
import com.jh.smdk.model.ServicePreferentialModel;

public class PreferentiaAdapter extends BaseListAdapter<ServicePreferentialModel.ServiceItmeModel> {
    /**
     * Shared by all rows and reassigned in each getView, so it only refers to the row being bound
     * at that moment.
     */
    ViewHolder holder = null;

    public PreferentiaAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.itme_preferentia, null);
            holder = new ViewHolder();
            holder.iv_head_portrait = (ImageView) convertView.findViewById(R.id.service_picture);
            holder.service_name = (TextView) convertView.findViewById(R.id.service_name);
            holder.service_brief_introduction = (TextView) convertView.findViewById(R.id.service_brief_introduction);
            holder.service_purchase_times = (TextView) convertView.findViewById(R.id.service_purchase_times);
            holder.tv_jiage = (TextView) convertView.findViewById(R.id.tv_jiage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ServicePreferentialModel.ServiceItmeModel info = mList.get(position);
        // The same drawable is shown while loading and on failure; DiskCacheStrategy.ALL keeps
        // both the original and resized images on disk.
        Glide.with(mContext)
                .load(info.getImgurl())
                .error(R.drawable.user_name_image)
                .placeholder(R.drawable.user_name_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_head_portrait);
        // Appending "" turns a null title into the text "null" rather than failing.
        holder.service_name.setText(info.getTitle() + "");
        // The stored price is divided by 100 before the currency suffix is added.
        holder.tv_jiage.setText(info.getPrice() / 100 + " 卦币");
        holder.service_brief_introduction.setText(info.getIntroduction() + "");
        // The title is drawn bold and the introduction in the normal style of the same family.
        Typeface font = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        holder.service_name.setTypeface(font);
        Typeface font2 = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
        holder.service_brief_introduction.setTypeface(font2);
        holder.service_purchase_times.setText("购买量 " +info.getCountSpends());
        return convertView;
    }

    class ViewHolder {
        ImageView iv_head_portrait;
        TextView service_name;
        TextView service_brief_introduction;
        TextView service_purchase_times;
        TextView tv_jiage;
    }
}
