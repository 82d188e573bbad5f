package com.jh.smdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.MyImageLoaderUtils;

/**
 * 大师详情的图片网格：每格一张图片，点击由网格的OnItemClickListener处理。
 */
public class MasterListPictureAdapter extends BaseListAdapter<String> {

    public MasterListPictureAdapter(String[] images, Context context) {
        super(context);
        setList(images);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_image, null);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.item_image_iv);
        MyImageLoaderUtils.getImageLoader().displayImage(mList.get(position), iv, MyImageLoaderUtils.getOptions());
        return convertView;
    }
}
