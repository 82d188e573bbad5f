/*
 * A Holder that builds one stretched ImageView per page and loads that page's image URL into it
 * with Glide.
 */
package com.jh.smdk.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 显示网络图片的轮播页，数据为图片地址
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // The field keeps this page's view for UpdateUI, so createView must run first; FIT_XY
        // stretches the image to fill the page.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).into(imageView);
    }
}
