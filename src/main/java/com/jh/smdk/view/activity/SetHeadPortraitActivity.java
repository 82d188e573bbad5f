/*
 * Lets the user pick one picture, preview it as a circle and upload it as the new head photo.
 * initView configures the picker, reads the stored user id into the request map and shows the
 * current photo; the two buttons open the picker grid for a result. onActivityResult replaces
 * selImageList with the returned items and previews the first one, and the confirm text in the
 * title bar uploads that first path. When the upload reply arrives, the cached user's photo URLs
 * are updated and the screen closes.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.trator.myapplication.CropImageView;
import com.example.trator.myapplication.GlideImageLoader;
import com.example.trator.myapplication.ImageGridActivity;
import com.example.trator.myapplication.ImageItem;
import com.example.trator.myapplication.ImagePicker;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.SetHeadPhotoModel;
import com.jh.smdk.view.widget.CircleTransform;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置头像
 */

public class SetHeadPortraitActivity extends BaseActivity {

    @ViewInject(R.id.ac_setheadportrait_head_iv)
    private ImageView ivImage;

    private static final int SELECT_PIC_BY_TACK_PHOTO = 1;//通过照相选择图片
    private static final int SELECT_PIC_BY_PICK_PHOTO = 2;//通过相册选择图片
    private static final int SELECT_PIC_KITKAT = 3;//版本判断
    private static final int PHOTO_RESOULT = 5;//最终的值
    private static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Request code for the picker grid; onActivityResult only accepts selected images that carry
     * this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code paired with result code 1005 in onActivityResult.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    private Bitmap photo = null;
    private String mPhotoPath = "";

    /**
     * Built once in initView and sent with every upload, so it carries the userId read at that
     * time.
     */
    private Map<String, String> map;
    private String userId;

    /**
     * Holds the items the picker returns; only index 0 is previewed and uploaded.
     */
    private ArrayList<ImageItem> selImageList; //当前选中的图片

    private SetHeadPhotoModel setHeadPhotoModel;

    public static void launch(Context from) {
        from.startActivity(new Intent(from, SetHeadPortraitActivity.class));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_setheadportrait);
        selImageList = new ArrayList<>();
        initImagePicker();

        // Read from shared preferences as a string, defaulting to empty when nothing is stored.
        userId = (String) SharedPreferencesUtils.getParam(this, "userId", "");

        map = new HashMap<>();
        map.put("userId", userId);


        // The current photo is shown only when a user is cached; the placeholder covers both
        // loading and failed loads.
        if (MasterApplication.context().getmUser() != null) {
            Glide.with(this).load(MasterApplication.context().getmUser().getHeadPhotoUrl())
                    .placeholder(R.drawable.user_name_image_to)
                    .error(R.drawable.user_name_image_to)
                    .transform(new CircleTransform(this))
                    .into(ivImage);
        }
        setHeadPhotoModel = new SetHeadPhotoModel();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("设置头像");
        getTitleBar().setRightText("确定");
        getTitleBar().setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping confirm with nothing picked does nothing; otherwise the file path is
                // sent along with the userId map, and the reply arrives in AcdoStuffWithResult.
                if (selImageList != null && selImageList.size() > 0) {
                    Log.i("qwe", selImageList.get(0).path);
                    getNetPostData(Urls.SETHEADPHOTO, setHeadPhotoModel, map, new String[]{selImageList.get(0).path});
                }
            }
        });
    }

    /**
     * 图片选择
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        // Single mode is used so that the crop settings below apply to the chosen picture.
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        // Equal 800 px focus sides make the rectangle a square, and the equal 1000 px outputs keep
        // the saved file square as well.
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @OnClick({R.id.ac_setheadportrait_head_takephoto, R.id.ac_setheadportrait_head_albumphoto})
    public void onClick(View view) {
        switch (view.getId()) {
            // The picker's first tile is the camera (setShowCamera), so taking a photo opens it too.
            case R.id.ac_setheadportrait_head_takephoto:
            case R.id.ac_setheadportrait_head_albumphoto:
                // The limit is set again each time the grid opens, so it allows one picture even
                // if the picker was reconfigured after initView.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void AcdoError(String url, Object error) {

    }

    @Override
    public void AcdoStuffWithResult(Object result) {
        if (result instanceof SetHeadPhotoModel) {
            setHeadPhotoModel = (SetHeadPhotoModel) result;
            // The cached user's full and thumbnail URLs are replaced so later reads of the cached
            // user get the new photo; this assumes a cached user exists.
            MasterApplication.context().getmUser().setHeadPhotoUrl(setHeadPhotoModel.getData().getImgUrl());
            MasterApplication.context().getmUser().setImgUrlThum(setHeadPhotoModel.getData().getImgUrlThum());
            ToastUtils.showToast(this, "设置成功");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1004：选择图片返回；1005：预览页返回
        if (resultCode == 1004) {
            if (intent != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");

                // The previous pick is dropped so index 0 is always the newest picture.
                if (!selImageList.isEmpty()) {
                    selImageList.clear();
                }
                selImageList.addAll(images);

                // This is only a preview: nothing is uploaded until the confirm text in the title
                // bar is tapped.
                Glide.with(this).load(selImageList.get(0).path).placeholder(R.drawable.user_name_image)
                        .error(R.drawable.user_name_image)
                        .transform(new CircleTransform(this))
                        .into(ivImage);
            }
        } else if (resultCode == 1005) {
            if (intent != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview page returns its items under a different extra key than the grid
                // does.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_image_items");

                if (!selImageList.isEmpty()) {
                    selImageList.clear();
                }
                selImageList.addAll(images);
                Glide.with(this).load(selImageList.get(0).path).placeholder(R.drawable.user_name_image)
                        .error(R.drawable.user_name_image)
                        .transform(new CircleTransform(this))
                        .into(ivImage);
            }
        }

    }

}
