/*
 * Full-screen image viewer. A ViewPager builds one ImageView per URL from the image_urls extra,
 * loads each through the shared image loader, and drives a page counter that follows the selected
 * page. Tapping any image closes the viewer.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.common.utils.MyImageLoaderUtils;

/**
 * 图片查看器：左右滑动浏览"image_urls"传入的图片，从"image_index"那张开始，点击图片关闭。
 */
public class ImagePagerActivity extends Activity {

    private ViewPager vp_images;
    private TextView tv_indicator;
    private String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_imagepager);
        vp_images = (ViewPager) findViewById(R.id.vp_imagepager);
        tv_indicator = (TextView) findViewById(R.id.tv_imagepager_indicator);
        urls = getIntent().getStringArrayExtra("image_urls");
        vp_images.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ImagePagerActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                MyImageLoaderUtils.getImageLoader().displayImage(urls[position], iv, MyImageLoaderUtils.getOptions());
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Pages are added here and removed in destroyItem, because the ViewPager keeps
                // only pages near the current one alive.
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // 页码，如"2/3"
        vp_images.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_indicator.setText((position + 1) + "/" + urls.length);
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        vp_images.setCurrentItem(index);
        // setCurrentItem does not fire onPageSelected when the target is already current, as with
        // index 0, so the counter is also set directly. Example: index 1 with 3 images shows 2/3.
        tv_indicator.setText((index + 1) + "/" + urls.length);
    }
}
