package com.example.trator.myapplication;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 图片加载器，由使用者通过 ImagePicker.setImageLoader 设置
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
