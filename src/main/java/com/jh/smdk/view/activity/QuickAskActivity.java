/*
 * Lets the user write a question description, pick one of eight categories and move on to a file
 * screen. At start-up, and again on every onResume, it loads the first page of up to ten of the
 * user's folders into list. Pressing Next reads the text, then either posts the first selected
 * image and waits for the upload result in AcdoStuffWithResult, or goes straight on. Both paths
 * open ChoiceFileActivity when list has entries and AddFileActivity otherwise, passing type and
 * introduction, plus imgUrl after an upload. The value of type follows the radio group through
 * onCheckedChanged.
 */
package com.jh.smdk.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.trator.myapplication.CropImageView;
import com.example.trator.myapplication.GlideImageLoader;
import com.example.trator.myapplication.ImageItem;
import com.example.trator.myapplication.ImagePicker;
import com.jh.smdk.Dialog.CustomDialog;
import com.jh.smdk.R;
import com.jh.smdk.adapter.ChangeMasterIntroduceAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.FileListModle;
import com.jh.smdk.model.InforTypeModel;
import com.jh.smdk.model.SaveUploadImgModel;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.view.widget.MyRadioGroup;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as its own click listener for the back and next controls and as the checked-change
 * listener of the category group.
 */
public class QuickAskActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.iv_quick_back)
    ImageView ivQuickBack;
    @Bind(R.id.tv_quick_title)
    TextView tvQuickTitle;
    @Bind(R.id.tv_quick_next)
    TextView tvQuickNext;
    @Bind(R.id.iv_quick_next)
    ImageView ivQuickNext;
    @Bind(R.id.et_quick_xiangxi)
    EditText mEditText;
    @Bind(R.id.rb_quick_ganqing)
    RadioButton rbQuickGanqing;
    @Bind(R.id.rb_quick_gongzuo)
    RadioButton rbQuickGongzuo;
    @Bind(R.id.rb_quick_zinv)
    RadioButton rbQuickZinv;
    @Bind(R.id.rb_quick_xingming)
    RadioButton rbQuickXingming;
    @Bind(R.id.rb_quick_xingge)
    RadioButton rbQuickXingge;
    @Bind(R.id.rb_quick_shouji)
    RadioButton rbQuickShouji;
    @Bind(R.id.rb_quick_jiankang)
    RadioButton rbQuickJiankang;
    @Bind(R.id.rb_quick_qita)
    RadioButton rbQuickQita;
    @Bind(R.id.rg_quick)
    MyRadioGroup rgQuick;

    /**
     * Holds the images chosen for upload. Next sends only element 0, and when the list is empty
     * Next skips the upload altogether.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    public static final int REQUEST_CODE_SELECT = 100; //照片请求code
    public static final int REQUEST_CODE_PREVIEW = 101;//显示照片

    private static final int SELECT_PIC_BY_TACK_PHOTO = 1;// 选择照照片的code
    private static final int SELECT_PIC_BY_PICK_PHOTO = 2;//选择相册code
    private static final int SELECT_PIC_KITKAT = 3;//相册的版本吗
    private static final String IMAGE_UNSPECIFIED = "image/*";//图片类型
    private static final int PHOTO_RESOULT = 5;//调整照片

    private List<String> Picture = new ArrayList<String>();//存放传递来的图片地址
    private List<String> PictureBackups = new ArrayList<String>();//存放图片过滤后的
    private String introduction ;//问题描述

    private CustomDialog mTakephotoDialog;//selectPhoto弹出框
    private SaveUploadImgModel mSaveUploadImgModel;//上传图片返回

    private ChangeMasterIntroduceAdapter adapter;//图片列表的适配器
    private StringBuffer sBuffer = new StringBuffer();

    private String mPhotoPath = "";//存放图片的地址
    private Bitmap photo = null;

    protected ProgressDialog mProgressDialog;

    /**
     * Category number sent to the next screen, 1 to 8 in the order of the radio buttons. It starts
     * at 1, the value mapped to rb_quick_ganqing, so a valid number is sent even if the group
     * never reports a change.
     */
    private int type = 1;

    private String imgUrl ;
    private String userId;

    private UserModel.User mUser;

    private InforTypeModel inforTypeModel;

    /**
     * The fetched folders, which decide which screen Next opens. Each fetch first resets it to an
     * empty list, so until the response is parsed, Next routes to AddFileActivity.
     */
    private List<FileListModle> list;

    @Override
    public void initView() {

        setContentView(R.layout.activity_quick_ask);

        MasterApplication.context().addActivityToCache("quickaskactivity",this);
        selImageList = new ArrayList<>(); //当前选择的所有图片
        mSaveUploadImgModel = new SaveUploadImgModel();
        // Binding must follow setContentView so the ids can be found, and it must come before the
        // setOnClickListener calls below, which need the bound fields to be non-null.
        ButterKnife.bind(this);
        mUser = MasterApplication.context().getmUser();

        initImagePicker(); //初始化图片选择器

        ivQuickBack.setOnClickListener(this);
        ivQuickNext.setOnClickListener(this);
        tvQuickNext.setOnClickListener(this);
        rgQuick.setOnCheckedChangeListener(this);
        // Falls back to the empty string when nothing is stored. It is read before initGetFileList
        // because that request sends it as memberid.
        userId = (String) SharedPreferencesUtils.getParam(this,"userId","");

        initGetFileList();

    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleBar() {
        getTitleBar().delell();
    }

    @Override
    public void AcdoError(String message, Object ob) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the folders again each time the screen returns to the foreground, so list
        // matches the server when the user comes back.
        initGetFileList();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // Only upload results are handled here, and any other object is ignored. After the next
        // screen is started, this activity finishes itself, unlike the no-image path in onClick,
        // which leaves it open.
        if (ob instanceof SaveUploadImgModel) {
            mSaveUploadImgModel = (SaveUploadImgModel) ob;
            imgUrl =  mSaveUploadImgModel.getData().getImgUrl();
            Log.i("qwe",imgUrl);
            // Uses the same rule as onClick: any folders mean the user chooses one of them, and
            // none means the user creates one.
            if(list!=null && list.size()>0){
                Intent intent = new Intent(QuickAskActivity.this,ChoiceFileActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("introduction", "" + introduction);
                intent.putExtra("imgUrl",imgUrl);
                startActivity(intent);
            }else {
                Intent intent = new Intent(QuickAskActivity.this,AddFileActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("introduction",introduction);
                intent.putExtra("imgUrl",imgUrl);
                startActivity(intent);
            }
            ToastUtils.showToast(QuickAskActivity.this,"设置成功");
            finish();
        }
    }

    /**
     * 获取文件夹
     */
    private void initGetFileList(){
        list = new ArrayList<>();
        Map<String,String> map = new HashMap<>();
        map.put("memberid",userId);
        map.put("page","1");
        map.put("limit","10");
        // All the work happens in parseNetworkResponse, which assigns list straight from the
        // response and returns null, so onResponse has nothing left to do. On error, list stays
        // empty and only the message is logged; String.valueOf turns a null message into the text
        // "null".
        OkHttpUtils.get().url(Urls.GETFILE).params(map).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                String str = response.body().string();
                // Extracts the data member of the JSON body as a string, then parses it as an
                // array of FileListModle.
                String getData = JSON.parseObject(str).getString("data");
                list = JSON.parseArray(getData, FileListModle.class);
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.i("tag",String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Object o) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_quick_back: //返回
                finish();
                break;
            case R.id.tv_quick_next: //下一步
                // The description is stored in a field because AcdoStuffWithResult still needs it
                // after the asynchronous upload has completed.
                introduction = mEditText.getText().toString();
                // With an image, only the first entry's path is posted together with userId, and
                // navigation waits for the result. Without one, the next screen opens at once and
                // this activity is not finished.
                if (selImageList.size() > 0) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId", userId);
                    getNetPostData(Urls.FREEPICTURE, mSaveUploadImgModel, map, new String[]{selImageList.get(0).path});
                } else {
                    if(list!=null && list.size()>0){
                        Intent intent = new Intent(this,ChoiceFileActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("introduction", "" + introduction);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(this,AddFileActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("introduction",introduction);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    private void initImagePicker() {
        // Configures the picker instance from getInstance to allow one image per selection,
        // cropped with an 800 by 800 pixel rectangle and saved at 1000 by 1000 pixels, with a
        // camera button shown.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setMultiMode(true);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);    //保存文件的高度。单位像素
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each button id to its category number, for example rb_quick_shouji to 6. An id not
        // listed here leaves type unchanged.
        switch (checkedId) {
            case R.id.rb_quick_ganqing:
                type = 1;
                break;
            case R.id.rb_quick_gongzuo:
                type = 2;
                break;
            case R.id.rb_quick_zinv:
                type = 3;
                break;
            case R.id.rb_quick_xingming:
                type = 4;
                break;
            case R.id.rb_quick_xingge:
                type = 5;
                break;
            case R.id.rb_quick_shouji:
                type = 6;
                break;
            case R.id.rb_quick_jiankang:
                type = 7;
                break;
            case R.id.rb_quick_qita:
                type = 8;
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind also runs in initView; calling it here again assigns the same fields to
        // the views currently in the layout.
        ButterKnife.bind(this);
    }
}
