/*
 * Shows the image named by the "pic" extra, loaded with Glide, in a single untitled view; tapping
 * the image closes the screen.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;

public class PictureViewActivity extends Activity {
    private ImageView iv;
    private String pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature can no longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_picture);
        iv = (ImageView) findViewById(R.id.iv_pic_match);
        pic = getIntent().getStringExtra("pic");
        Glide.with(this).load(pic).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
