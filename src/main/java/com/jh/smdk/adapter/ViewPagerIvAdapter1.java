/*
 * Pages through a fixed list of ImageViews that the caller builds, and returns each view itself as
 * the page object. Tapping a page opens ImagePagerActivity with all the URLs and the tapped index.
 * For that to work, ivs and urls must line up index for index.
 */
package com.jh.smdk.adapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jh.smdk.view.activity.ImagePagerActivity;
import com.jh.smdk.view.activity.ImageViewpagerActivity;

import java.util.List;

/**
 * 图片浏览页的适配器：每页是调用者建好的ImageView，点击打开该图的大图浏览。
 */
public class ViewPagerIvAdapter1 extends PagerAdapter {

    private ImageViewpagerActivity context;
    private List<ImageView> ivs;
    private List<String> urls;

    public ViewPagerIvAdapter1(ImageViewpagerActivity context, List<ImageView> ivs, List<String> urls) {
        this.context = context;
        this.ivs = ivs;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return ivs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the ImageView itself as the
        // page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the same prebuilt view that was added, so it can be added again when the page
        // comes back.
        container.removeView(ivs.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = ivs.get(position);
        // A view can have only one parent. Adding one that is still attached would throw
        // IllegalStateException, so an attached view is reused as is.
        if (iv.getParent() == null) {
            container.addView(iv);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImagePagerActivity.class);
                // The whole URL list is copied into an array on each click; tapping position 2,
                // for example, opens the viewer at the third URL.
                intent.putExtra("image_urls", urls.toArray(new String[urls.size()]));
                intent.putExtra("image_index", position);
                context.startActivity(intent);
            }
        });
        return iv;
    }
}
