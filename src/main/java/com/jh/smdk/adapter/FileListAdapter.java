/*
 * Shows a list of profiles with a placeholder avatar, name, sex and age computed from the
 * birthday. One position can carry a tick icon; setting the checked position to -1 shows a delete
 * icon on every row instead, and setFlag(true) stops getView from changing that icon at all. The
 * data list comes from the constructor or setList, and ViewHolder fields are bound through
 * ButterKnife.
 */
package com.jh.smdk.adapter;

import android.content.Context;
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
import com.jh.smdk.model.FileListModle;
import com.jh.smdk.view.widget.CircleTransform;

import java.util.Calendar;
import java.util.List;

public class FileListAdapter extends BaseAdapter {

	/**
	 * Starts at 0, so the first row is ticked until setCheckItem changes it, and -1 switches every
	 * row into delete mode.
	 */
	private int checkItemPosition = 0; // 选中项  
    private Context context;
    private List<FileListModle> list;
    private ViewHolder holder;
    /**
     * When true, fillValue changes neither the icon nor its visibility.
     */
    private boolean flag;
    private int age;
    private String sex;

    public void setList(List<FileListModle> list) {
        this.list = list;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public FileListAdapter(Context context) {
        this.context = context;

    }

    public FileListAdapter(List<FileListModle> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Not in delete mode, only the row equal to checkItemPosition shows the tick and the others
     * hide it; with position -1, each row shows the delete icon.
     */
    private void fillValue(int position, ViewHolder holder) {

        if (flag == false) {
            holder.ivItemFilelistGouxuan.setBackgroundResource(R.drawable.ic_gouxuan);
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    holder.ivItemFilelistGouxuan.setVisibility(View.VISIBLE);
                } else {
                    holder.ivItemFilelistGouxuan.setVisibility(View.GONE);
                }
            } else {
                holder.ivItemFilelistGouxuan.setBackgroundResource(R.drawable.ic_shanchu);
                holder.ivItemFilelistGouxuan.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Redraws all visible rows so the old and new checked rows both update; pass -1 to show delete
     * icons.
     */
    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With the context-only constructor, setList must run before the list asks for the count.
        return list.size();


    }

    @Override
    public Object getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filelist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        Calendar cal = Calendar.getInstance();
        int year = (cal.get(Calendar.YEAR));//当前年

        // Takes the year from the first four characters of the birthday, so they must be digits;
        // the age counts the current year as well, so a person born 10 years before the current
        // year shows as 11.
        age = year - Integer.parseInt(list.get(position).getSbirthday().substring(0, 4)) + 1;

        fillValue(position, holder);
        // Every row loads the same placeholder drawable, cropped to a circle, not a per-profile
        // photo.
        Glide.with(context).load(R.drawable.user_name_image).transform(new CircleTransform(context)).into(holder.ivItemFilelist);
        holder.tvItemFilelistName.setText(list.get(position).getUsername());
        // A sex of 0 shows 女, and any other value shows 男.
        if (list.get(position).getSex() == 0) {
            sex = "女";
        } else {
            sex = "男";
        }
        holder.tvItemFilelistSex.setText("( " + sex + " , " + age + "岁 )");


        return convertView;
    }


    public static class ViewHolder {
        @Bind(R.id.iv_item_filelist)
        ImageView ivItemFilelist;
        @Bind(R.id.tv_item_filelist_name)
        TextView tvItemFilelistName;
        @Bind(R.id.tv_item_filelist_sex)
        TextView tvItemFilelistSex;
        @Bind(R.id.iv_item_filelist_gouxuan)
        ImageView ivItemFilelistGouxuan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
