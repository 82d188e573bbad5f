/*
 * Lets the user write a titled article with one to four pictures and publish it. Pictures are
 * picked or previewed through the ImagePicker screens and kept in selImageList, which the grid
 * adapter displays. On submit, each picture is uploaded in its own request. Each successful upload
 * response adds that picture's URL to sBuffer. When the number of successes reaches the list size,
 * one publish request sends the title, the body and the joined URLs. myHandler shows a progress
 * dialog on message 1 and hides it on message 2, around the whole exchange.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.trator.myapplication.CropImageView;
import com.example.trator.myapplication.GlideImageLoader;
import com.example.trator.myapplication.ImageGridActivity;
import com.example.trator.myapplication.ImageItem;
import com.example.trator.myapplication.ImagePicker;
import com.example.trator.myapplication.ImagePreviewDelActivity;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.SaveUploadImgModel;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Model.BaseModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description 文章发布
 */
public class ArticlePublishActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Holds the pictures in the order they were added. onActivityResult appends to it or replaces
     * its contents and then passes it to the adapter again, and submit sends one upload request
     * per entry.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter adapter;
    /**
     * Caps the picture count in both the adapter and the picker. The picker's limit is reduced by
     * the pictures already chosen, so with 1 picked it allows 3 more.
     */
    private int maxImgCount = 4;               //允许选择图片最大数
    /**
     * Position that onItemClick treats as the add cell. Any other position opens the preview at
     * that index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 上传图片model
     **/
    private SaveUploadImgModel mSaveUploadImgModel;
    /**
     * 博主发布文章回调
     **/
    private PublishInfo masterPublishInfo;
    @ViewInject(R.id.ac_article_publish_title)
    private EditText et_title;
    @ViewInject(R.id.ac_article_publish_body)
    private EditText et_body;
    /**
     * Read once at submit and used again when the last upload answers, so the published title and
     * body are the values from the moment of submit.
     */
    private String sTitle, sBody;
    private int sendimgNum = 0;

    @ViewInject(R.id.ac_article_publish_vp_ll)
    private LinearLayout vp_ll;
    /**
     * Upload parameters for the current submit, holding only userId. The same map is passed with
     * every picture's request.
     */
    private Map<String, String> map;
    /**
     * Collects the uploaded image URLs joined by '|'. For example, URLs a, b and c arriving in
     * that order become "a|b|c". It is emptied with setLength(0) on each submit.
     */
    private StringBuffer sBuffer = new StringBuffer();
    /**
     * Counts successful upload responses for the current submit. submit resets it to 0, and it is
     * compared with selImageList.size() to decide when to publish. A value of 1 means no '|' goes
     * before the URL.
     */
    private int sendimgNums = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_article_publish);
        /**
         * 初始化
         */
        masterPublishInfo = new PublishInfo();
        mSaveUploadImgModel = new SaveUploadImgModel();
        selImageList = new ArrayList<>();
        // initWidget must run after selImageList is created, because the adapter is built from
        // that list.
        initWidget();
    }


    public static void launch(Activity from) {
        Intent intent = new Intent(from, ArticlePublishActivity.class);
        from.startActivity(intent);
    }


    @Override
    public void initData() {

    }


    /**
     * Configures the shared ImagePicker singleton before each picker launch: multi-select with the
     * camera button shown and cropping off. It sets the limit to maxImgCount, and onItemClick
     * overrides that limit right after.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否裁剪
        imagePicker.setMultiMode(true);                      //是否多选
        imagePicker.setSaveRectangle(false);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Shows four picture cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }

    }

    /**
     * 发送数据
     */
    private void submit() {
        sTitle = et_title.getText().toString();
        sBody = et_body.getText().toString();
        // Checks run in order: title, then body, then at least one picture. The first failure
        // focuses its field or shows a toast, and no request is sent.
        if (StringUtil.isBlank(sTitle)) {
            et_title.requestFocus();
            et_title.setError("请填写标题");
        } else if (StringUtil.isBlank(sBody)) {
            et_body.requestFocus();
            et_body.setError("请填写内容");
        } else if (selImageList.size() > 0) {

            // Message 1 opens the non-cancelable progress dialog before any request goes out. It
            // is dismissed by message 2 when the publish or a failed upload answers, or directly in
            // AcdoError.
            myHandler.sendEmptyMessage(1);
            // The counter and buffer are reset before the requests go out, so a second submit does
            // not mix in URLs from an earlier one.
            sendimgNums = 0;
            sBuffer.setLength(0);
            map = new HashMap<>();
            long userId = MasterApplication.context().getmUser().getUserId();
            map.put("userId", userId + "");
            // Sends one upload per picture, each with a single-element path array. All of them use
            // mSaveUploadImgModel as the response type, and their answers are counted in
            // AcdoStuffWithResult.
            for (int i = 0; i < selImageList.size(); i++) {
                getNetPostData(Urls.SAVEUPLOADIMG, mSaveUploadImgModel, map, new String[]{selImageList.get(i).path});
            }

        } else {
            ToastUtils.showToast(ArticlePublishActivity.this, "请添加至少一张图片");
        }

    }

    /**
     * -----------------------Toobar----
     */
    @Override
    public void initTitleBar() {
        getTitleBar().showTitle(R.string.article_title);
    }

    @Override
    public void AcdoError(String errorMessage, Object ob) {
        // Hides the dialog directly instead of through message 2. sendimgNums is not touched here,
        // but submit resets it before the next attempt.
        ToastUtils.showToast(this, "发布失败，请稍后再试");
        mProgressDialog.dismiss();
        sendimgNum = 0;
    }

    /**
     * 获取数据
     *
     * @param ob
     */
    @Override
    public void AcdoStuffWithResult(Object ob) {

        // Chooses the branch by response type: upload answers arrive as SaveUploadImgModel and the
        // final publish answer arrives as PublishInfo.
        if (ob instanceof SaveUploadImgModel) {
            mSaveUploadImgModel = (SaveUploadImgModel) ob;
            // A result of 0 counts as success. Any other value hides the dialog and shows a
            // failure toast, and no publish request is sent from this response.
            if (mSaveUploadImgModel.getResult() == 0) {
                sendimgNums++;
                if (sendimgNums == 1) {
                    sBuffer.append(mSaveUploadImgModel.getData().getImgUrl());
                } else {
                    sBuffer.append("|").append(mSaveUploadImgModel.getData().getImgUrl());
                }
                TLog.error("xxx + " + sendimgNums);

                // 所有图片上传完成后发布文章
                if (sendimgNums >= selImageList.size()) {
                    // A new local map, separate from the upload map field, carries userId, title,
                    // content and imgUrls. For example, with 2 pictures the second success makes
                    // sendimgNums 2, and 2 >= 2 triggers the publish.
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                    map.put("title", sTitle);
                    map.put("content", sBody);
                    map.put("imgUrls", sBuffer.toString());

                    TLog.error("xxx ++ " + map.toString());

                    getNetPostData(Urls.MASTERPUBLISHINFO, masterPublishInfo, map, true);
                }
            } else {
                myHandler.sendEmptyMessage(2);
                ToastUtils.showToast(ArticlePublishActivity.this, "发布失败，请稍后再试");
            }

        } else if (ob instanceof PublishInfo) {
            masterPublishInfo = (PublishInfo) ob;
            // Both outcomes hide the dialog, and only success closes the screen.
            if (masterPublishInfo.getResult() == 0) {
                myHandler.sendEmptyMessage(2);
                ToastUtils.showToast(ArticlePublishActivity.this, "发帖成功");
                finish();
            } else {
                myHandler.sendEmptyMessage(2);
                ToastUtils.showToast(ArticlePublishActivity.this, "发布失败，请稍后再试");
            }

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

    protected ProgressDialog mProgressDialog;
    /**
     * Created while the activity is constructed, so handleMessage runs on that thread's looper.
     * Message 1 builds a new non-cancelable dialog each time. Message 2 hides the dialog only if
     * one exists and is showing.
     */
    protected Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i("myHandler");
                    mProgressDialog = new ProgressDialog(
                            ArticlePublishActivity.this);
                    mProgressDialog.setMessage("正在上传中请稍等……");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.show();
                    break;
                case 2:
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    break;

            }
        }

    };

    /**
     * 发布文章回调
     */
    public class PublishInfo extends BaseModel {
    }
    /**
     *==============照片==================
     */

    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request codes that let onActivityResult tell a picker return from a preview return.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched on both the result code and the request code. 1004 with
        // REQUEST_CODE_SELECT appends the returned items. 1005 with REQUEST_CODE_PREVIEW replaces
        // the whole list, so it becomes exactly what the preview returned.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                initImagePicker();
                // Replaces the limit set in initImagePicker with the remaining room, for example 4
                // - 1 = 3 when one picture is already chosen.
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // Passes the adapter's current images and the tapped position to the preview. The
                // list comes back under the same "extra_image_items" key that onActivityResult
                // reads.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

}
