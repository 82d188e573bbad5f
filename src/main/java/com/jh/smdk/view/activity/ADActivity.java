/*
 * Ad shown at launch. It records the ad whose id arrives in the intent as shown, loads the
 * picture, and then either opens the ad's web page or just closes.
 */
package com.jh.smdk.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 启动后弹出的广告：显示图片，点击图片打开广告网页。
 * MainActivity传入 id、pic（图片地址）、url（网页地址）。
 */
public class ADActivity extends BaseActivity {

    @ViewInject(R.id.iv_ad)
    private ImageView iv_ad;

    private String url;

    @Override
    public void initView() {
        setContentView(R.layout.activity_ad);
        // A missing id reads as 0, so every such ad shares the key ad10.
        long id = getIntent().getLongExtra("id", 0);
        url = getIntent().getStringExtra("url");
        // 同一条广告只弹一次，MainActivity按此标记决定是否再弹
        SharedPreferencesUtils.setParam(this, "ad1" + id, false);
        // Glide binds the load to this activity, so it is cancelled when the activity is
        // destroyed.
        Glide.with(this).load(getIntent().getStringExtra("pic")).into(iv_ad);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_ad, R.id.tv_ad_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad:
                // The web page receives the url read in initView. Finishing here means Back from
                // that page skips the ad.
                Intent intent = new Intent(this, ADWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_ad_close:
                finish();
                break;
        }
    }

    @Override
    public void initTitleBar() {
        titleBar.delell();
    }

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {

    }
}
