package com.jh.smdk.adapter;

import android.app.Activity;
import android.content.Context;

/**
 * 咨询详情的图片网格：与MasterListPictureAdapter相同，每格一张图片，点击由网格的OnItemClickListener处理。
 */
public class ImageItemAdapter2 extends MasterListPictureAdapter {

    public ImageItemAdapter2(String[] images, Context context, Activity activity) {
        super(images, context);
    }
}
