/*
 * Fetches a consult record each time the screen resumes and shows the record's image URLs as pages
 * of a ViewPager. initView reads the consult id from the "zxc" bundle and creates an empty model.
 * onResume passes that id and model to getNetPostData. The response reaches AcdoStuffWithResult,
 * which splits the "|"-separated URL string, builds one ImageView per URL, starts loading each
 * into its view, and gives the views and URLs to ViewPagerIvAdapter1. onDestroy drops the model,
 * id, views and URLs and clears the image loader's memory cache.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jh.smdk.InterFace.ScoresInterFace;
import com.jh.smdk.R;
import com.jh.smdk.adapter.ViewPagerIvAdapter1;
import com.jh.smdk.base.BaseActivity1;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.model.ConsultDetailModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivoLin.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按咨询ID加载咨询详情，并用ViewPager展示其中的图片
 */
public class ImageViewpagerActivity extends BaseActivity1 implements ScoresInterFace {
    /**
     * Key for the consult id inside the bundle that the launching intent stores under "zxc".
     */
    public static String CONSULTDETAILID = "consultId";
    protected Bundle bundle;

    private ConsultDetailModel consultDetailModel;

    @ViewInject(R.id.ac_consultationdetail_vp1)
    ViewPager vp_iv;

    private Context context;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Holds one ImageView per image URL, in the same order as images; it is rebuilt for each
     * result.
     */
    private List<ImageView> ivdatas = new ArrayList<ImageView>();

    private long consultId;

    String[] images;

    @Override
    public void initView() {
        setContentView(R.layout.activity_imageviewpager);

        // If the intent has no "zxc" bundle, consultId stays 0 and onResume requests the path
        // ending in "/0".
        bundle = getIntent().getBundleExtra("zxc");
        if (bundle != null){
            consultId = bundle.getLong(CONSULTDETAILID);
        }
        // This empty model is passed to getNetPostData in onResume; a successful result then
        // replaces it.
        consultDetailModel = new ConsultDetailModel();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initTitleBar() {
    }

    @Override
    public void AcdoError(String message, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof ConsultDetailModel) {
            // If getImgurls is blank, no views are built and the pager keeps whatever adapter it
            // already had.
            consultDetailModel = (ConsultDetailModel) ob;

            // 图片地址以"|"分隔
            if (StringUtil.isNotBlank(consultDetailModel.getData().getImgurls())) {
                // split takes a regex, so the pipe is escaped to act as a literal separator. For
                // example, "a.jpg|b.jpg" gives two URLs, two ImageViews and two pages.
                images = consultDetailModel.getData().getImgurls().split("\\|");
                ivdatas = new ArrayList<ImageView>();
                for (int i = 0; i < images.length; i++) {
                    ImageView iv = new ImageView(ImageViewpagerActivity.this);
                    ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
                    lp.height = ViewPager.LayoutParams.WRAP_CONTENT;
                    lp.width = ViewPager.LayoutParams.WRAP_CONTENT;
                    iv.setLayoutParams(lp);
                    // Starts an asynchronous load with the shared display options. On completion
                    // the listener sets the bitmap on the same view it was started for, as long as
                    // the URI is not blank.
                    imageLoader.displayImage(images[i], iv, MyImageLoaderUtils.getOptions(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (StringUtils.isNotBlank(imageUri)) {
                                ImageView imageView = (ImageView) view;
                                imageView.setImageBitmap(loadedImage);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                    // ivdatas is a fresh list for each result, so a second result does not append
                    // to the old views.
                    ivdatas.add(iv);
                }
                // The URL list is built from the same images array, so index i in it and in
                // ivdatas refer to the same picture.
                List<String> userList = new ArrayList<String>();
                java.util.Collections.addAll(userList, images);
                ViewPagerIvAdapter1 adapter = new ViewPagerIvAdapter1(this, ivdatas, userList);
                vp_iv.setAdapter(adapter);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // The request runs on every resume, so coming back to this screen fetches the record again
        // and replaces the pager's adapter.
        TLog.error("zxcc1r " + consultId);

        //获取咨询详情
        getNetPostData(Urls.CONSULTDETAIL + "/" + consultId, consultDetailModel, true);

    }

    @Override
    protected void onDestroy() {
        // References are dropped before super.onDestroy so the views, model and URL array are no
        // longer held by this activity.
        consultDetailModel = null;
        consultId = 0;
        if (ivdatas != null) {
            ivdatas.clear();
        }
        // ImageLoader.getInstance returns a process-wide singleton, so this clears cached bitmaps
        // for every screen that uses it, not only this one.
        imageLoader.clearMemoryCache();
        images = null;
        System.gc();
        super.onDestroy();
    }


    @Override
    public void addScores(int type, int eventId, long priformerId, String name) {

    }

}
