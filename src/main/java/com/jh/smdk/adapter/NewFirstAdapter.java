/*
 * Shows one row per InfoListModel.InforList, with a bold title, body text stripped of markup and a
 * thumbnail. getView inflates item_new_first only when no recycled row is given, keeps the holder
 * as the row's tag, then restyles and refills all three views on every call. One holder field is
 * shared by all calls.
 */
package com.jh.smdk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.model.InfoListModel;

import java.util.List;

public class NewFirstAdapter extends BaseAdapter {

    private List<InfoListModel.InforList> list;
    private Context context;
    private ViewHolder holder;

    public NewFirstAdapter(List<InfoListModel.InforList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null root, the layout_ attributes on the row's root element are not applied
            // when it is inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_first, null);
            holder = new ViewHolder(convertView);
            holder.itemNewfirstIv = (ImageView) convertView.findViewById(R.id.item_newfirst_iv);
            holder.itemNewfirstTitle = (TextView) convertView.findViewById(R.id.item_newfirst_title);
            holder.tvItemNewfirstCon = (TextView) convertView.findViewById(R.id.tv_item_newfirst_con);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new Typeface is created on every getView call, and both text views are restyled even
        // on recycled rows.
        Typeface titleTypeFace = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);//获取一个默认的加粗的Typeface
        holder.itemNewfirstTitle.setTypeface(titleTypeFace);
        Typeface typeFace = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL);
        holder.tvItemNewfirstCon.setTypeface(typeFace);
        InfoListModel.InforList inforList = list.get(position);
        // Strips tags, then "&name" sequences up to a semicolon, then the semicolons, then
        // newlines. For example "<p>a&amp;b</p>\n" becomes "a;b" and then "ab". A null content
        // throws here.
        holder.tvItemNewfirstCon.setText(inforList.getContent().replaceAll("<[^>]*>", "").replaceAll("&[^;]*", "").replaceAll(";", "").replaceAll("\n", ""));
        holder.itemNewfirstTitle.setText(inforList.getTitle());
        // The placeholder shows while the image loads and the error drawable replaces a failed
        // load. Any exception thrown while starting the load is swallowed, so getView still
        // returns the row.
        try {
            Glide.with(context).load(inforList.getThumImgUrl()).error(R.drawable.user_name_image).placeholder(R.drawable.user_name_image).into(holder.itemNewfirstIv);
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * Static, so it keeps no reference to the adapter. Its constructor binds the fields through
     * the generated binder.
     */
    static
    class ViewHolder {
        @Bind(R.id.item_newfirst_title)
        TextView itemNewfirstTitle;
        @Bind(R.id.item_newfirst_iv)
        ImageView itemNewfirstIv;
        @Bind(R.id.tv_item_newfirst_con)
        TextView tvItemNewfirstCon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
