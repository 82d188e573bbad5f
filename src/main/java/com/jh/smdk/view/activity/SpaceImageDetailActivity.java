/*
 * Shows one image full screen: Glide draws the "url" extra into a single ImageView, and tapping
 * the image closes the page with no exit animation.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;

/**
 * 单张大图：显示"url"传入的网络地址或本地路径，点击图片关闭。
 * 调用者以overridePendingTransition(0, 0)打开，关闭时同样不用系统动画。
 */
public class SpaceImageDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_spaceimagedetail);
        ImageView iv = (ImageView) findViewById(R.id.iv_spaceimagedetail);
        // Glide读网络地址，也读以"/"开头的本地路径
        Glide.with(this).load(getIntent().getStringExtra("url")).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so that no closing transition plays.
                overridePendingTransition(0, 0);
            }
        });
    }
}
