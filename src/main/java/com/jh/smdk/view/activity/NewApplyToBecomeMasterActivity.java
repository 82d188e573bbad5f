/*
 * Runs a form that a logged-in user fills in to apply to become a master. Tapping a row opens an
 * input, time or picker screen, and onActivityResult writes the text or images that come back into
 * the row or image lists. The "next" title button runs SendData. It checks the fields in turn,
 * then uploads the single ID-card image together with the user-id map. AcdoStuffWithResult
 * receives the upload's image URL, posts the full application with it, and closes the screen when
 * the application is accepted. A shared Is flag decides whether a returned pick is the ID-card
 * image or a case image for the grid.
 */
package com.jh.smdk.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.trator.myapplication.CropImageView;
import com.example.trator.myapplication.GlideImageLoader;
import com.example.trator.myapplication.ImageGridActivity;
import com.example.trator.myapplication.ImageItem;
import com.example.trator.myapplication.ImagePicker;
import com.example.trator.myapplication.ImagePreviewDelActivity;
import com.jh.smdk.Dialog.DateTimePickDialogUtil;
import com.jh.smdk.InterFace.EditTextWithTimeInterFace;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.model.ApplyBeMasterModel;
import com.jh.smdk.model.InforTypeModel;
import com.jh.smdk.model.SaveUploadCaseImgModel1;
import com.jh.smdk.model.SaveUploadCaseImgModel2;
import com.jh.smdk.model.SaveUploadCaseImgModel3;
import com.jh.smdk.model.SaveUploadImgModel;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the form screen and also as the click listener for the image grid's adapter.
 */
public class NewApplyToBecomeMasterActivity extends BaseActivity implements EditTextWithTimeInterFace, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    private static int START_YEAR = 1990, END_YEAR = 2100;
    @Bind(R.id.tv_apply_zhifubao)
    TextView tvApplyZhifubao;//支付宝账号
    @Bind(R.id.rel_apply_zhifubao)
    RelativeLayout relApplyZhifubao;
    @Bind(R.id.tv_apply_weixin)
    TextView tvApplyWeixin;//微信号
    @Bind(R.id.rel_apply_weixin)
    RelativeLayout relApplyWeixin;
    @Bind(R.id.tv_apply_name)
    TextView tvApplyName;//姓名
    @Bind(R.id.rel_apply_name)
    RelativeLayout relApplyName;
    @Bind(R.id.tv_apply_birth)
    TextView tvApplyBirth;//生日
    @Bind(R.id.rel_apply_birth)
    RelativeLayout relApplyBirth;
    @Bind(R.id.tv_apply_phone)
    TextView tvApplyPhone;//手机号
    @Bind(R.id.rel_apply_phone)
    RelativeLayout relApplyPhone;
    @Bind(R.id.tv_apply_city)
    TextView tvApplyCity;//城市
    @Bind(R.id.rel_apply_city)
    RelativeLayout relApplyCity;
    @Bind(R.id.tv_apply_intro)
    TextView tvApplyIntro;//简介
    @Bind(R.id.rel_apply_intro)
    RelativeLayout relApplyIntro;

    Dialog dialog;

    private SaveUploadCaseImgModel3 mSaveUploadCaseImgModel3;
    private SaveUploadCaseImgModel2 mSaveUploadCaseImgModel2;
    private SaveUploadCaseImgModel1 mSaveUploadCaseImgModel1;
    private SaveUploadImgModel mSaveUploadImgModel;
    private ApplyBeMasterModel mApplyBeMasterModel;
    private InforTypeModel inforTypeModel;
    private List<InforTypeModel.InforType> inforTypes;
    private String[] good_at = new String[]{"八字", "六爻", "奇门遁甲", "风水", "解梦", "面相手相", "紫微斗数", "其他"};

    @Bind(R.id.ll_login)
    LinearLayout llLogin;

    /**
     * Holds the ID-card image. Each new card pick clears it first, and SendData sends the form
     * only when it holds exactly one image.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    private int addType = 0;
    private int sendimgNum = 0;
    /**
     * Caps both the grid adapter and the picker. The picker's limit is this cap minus the images
     * already chosen, so two chosen images leave room for one more.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    private int max = 1;

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Images shown in the grid. It is created in initWidget, so it is null until then.
     */
    private ArrayList<ImageItem> selImageList2; // 当前选择的所有图片
    private ImagePickerAdapter adapter;
    @Bind(R.id.ac_applytobecomemaster_card_cample)
    TextView acApplytobecomemasterCardCample;
    @Bind(R.id.ac_applytobecomemaster_card_2)
    ImageView acApplytobecomemasterCard2;

    /**
     * City id sent as cityCode. A blank value is sent as "0".
     */
    private String CityId;
    /**
     * Set to true only by the ID-card tap, and to false by the grid's add tile or a tap on the
     * grid. It routes a 1004 picker result to the card list or to the grid list.
     */
    private boolean Is;


    /**
     * Holds at most one entry, the URL returned by the latest image upload.
     */
    private List<String> list = new ArrayList<>();

    protected ProgressDialog mProgressDialog;//等待框
    /**
     * Message 1 builds and shows a new upload dialog that cannot be cancelled. Message 2 dismisses
     * the dialog if one is showing.
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //显示等待框
                case 1:
                    LogUtils.i("myHandler");
                    mProgressDialog = new ProgressDialog(NewApplyToBecomeMasterActivity.this);
                    mProgressDialog.setMessage("正在上传中请稍等……");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.show();
                    break;
                //隐藏等待框
                case 2:
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };
    private String name;
    private String city;
    private String phone;
    private String user_birthday;
    private String wxcount;
    private String email;
    private String self_introduction; //自我介绍
    private String id_cart;
    private String alipay_account;    //支付宝账号

    /**
     * Starts this screen from any context with no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, NewApplyToBecomeMasterActivity.class));
    }

    /**
     * ButterKnife.bind must come after setContentView, because the binding looks up views in the
     * layout that was just set. selImageList is created here because the card pick, SendData and
     * onDestroy all read it.
     */
    @Override
    public void initView() {
        //启动时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout.activity_applytobecomemaster3);
        ButterKnife.bind(this);
        selImageList = new ArrayList<>();

    }

    /**
     * Tells returns apart first by result code and only then by request code. Picker results with
     * 1004 or 1005 are handled before any text branch, so they never reach the text branches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("qwe",resultCode+"----");

        if (resultCode == 1004) {
            // The card pick adds the returned images to the list that was just cleared, then loads
            // the first image into the card view. A placeholder is shown while it loads and if
            // loading fails.
            if (Is) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selImageList.addAll(images);
                Glide.with(this)
                        .load(selImageList.get(0).path)
                        .error(R.drawable.user_name_image)//异常展位图
                        .placeholder(R.drawable.user_name_image)//展位图
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(acApplytobecomemasterCard2);
            }else {
                // Grid picks add to the images already in the grid, because the picker limit
                // already allowed for them.
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    //添加图片返回
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    selImageList2.addAll(images);
                    adapter.setImages(selImageList2);
                }
            }
        } else if (resultCode == 1005) {
            // Preview returns the whole list that remains after the user deletes images, so the
            // grid list is replaced, not extended.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // 预览图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                selImageList2.clear();
                selImageList2.addAll(images);
                adapter.setImages(selImageList2);
            }
        } else if (requestCode == ChoiceCity.requestCode && data != null) {
            Bundle b = data.getExtras();
            final String CityNAME = b.getString(ChoiceCity.CityNameKey);
            CityId = b.getString(ChoiceCity.CityIdKey);
            tvApplyCity.setText(CityNAME);
        } else if (requestCode == 8 && data != null) {
            tvApplyZhifubao.setText(data.getStringExtra("con"));
        } else if (requestCode == 2 && data != null) {
            tvApplyWeixin.setText(data.getStringExtra("con"));
        } else if (requestCode == 3 && data != null) {
            tvApplyName.setText(data.getStringExtra("con"));
        } else if (requestCode == 5 && data != null) {
            tvApplyPhone.setText(data.getStringExtra("con"));
        } else if (requestCode == 7 && data != null) {
            tvApplyIntro.setText(data.getStringExtra("con"));
        } else if (requestCode == 616 && data != null) {
            tvApplyBirth.setText(data.getStringExtra("time"));
        } else if (requestCode == 9 && data != null) {
            // A typed city takes its id from the local city table; one not found there has no id.
            CityId = "";
            try {
                // Takes the first city row whose name equals the typed text. If the database
                // throws, CityId stays empty, but the typed name is still shown.
                CityTable cityTable = MasterApplication.context().getDb().findFirst(Selector.from(CityTable.class).where("CityName", "=", data.getStringExtra("con")));
                if (cityTable != null) {
                    CityId = "" + cityTable.getCityId();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            tvApplyCity.setText(data.getStringExtra("con"));
        }

    }

    /**
     * ImagePicker is a single shared instance, and the ID-card tap sets it to a single cropped
     * pick. So it has to be set back to these grid settings before each grid pick starts.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setMultiMode(true);                      //多选
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // Needs selImageList2, so it must not run before initWidget.
        imagePicker.setSelectLimit(maxImgCount - selImageList2.size());    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素

    }

    /**
     * Creates the grid's list and its adapter. Both must exist before onItemClick or the grid
     * branches in onActivityResult use them.
     */
    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        selImageList2 = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList2, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Lays the grid out in three columns, so the three allowed images fit in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }


    /**
     * The user-id map built here is the form data that SendData posts along with the ID-card
     * upload. A user must be logged in, because getmUser is read at once.
     */
    @Override
    public void initData() {
        mSaveUploadImgModel = new SaveUploadImgModel();
        mSaveUploadCaseImgModel1 = new SaveUploadCaseImgModel1();
        map = new HashMap<>();
        map.put("userId", MasterApplication.context().getmUser().getUserId() + "");
        mApplyBeMasterModel = new ApplyBeMasterModel();
        inforTypeModel = new InforTypeModel();
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("申请成为大师");

        //下一步：提交数据
        getTitleBar().setRightText("下一步");
        // The right title text is the only shown entry point to SendData.
        getTitleBar().setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendData();
            }
        });
    }

    @OnClick({R.id.rel_apply_zhifubao, R.id.rel_apply_weixin, R.id.rel_apply_name, R.id.rel_apply_birth,
            R.id.rel_apply_phone, R.id.rel_apply_city, R.id.rel_apply_intro, R.id.ac_applytobecomemaster_card_cample, R.id.ac_applytobecomemaster_card_2,R.id.recyclerView})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ac_applytobecomemaster_card_cample:
                //选择身份证复印件样例页面
                CardCampleActivity.launch(this);
                break;
            case R.id.ac_applytobecomemaster_card_2:
                // A new card pick replaces the earlier one and does not add to it.
                if (!selImageList.isEmpty()){
                    selImageList.clear();
                }
                Is = true;
                // Sets the shared picker to return one image cropped to an 850 by 630 rectangle.
                // It stays set this way until initImagePicker resets it.
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(true);                      //显示拍照按钮
                imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
                imagePicker.setMultiMode(true);                      //多选
                imagePicker.setSaveRectangle(false);                   //是否按矩形区域保存
                imagePicker.setSelectLimit(1);    //选中数量限制
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                imagePicker.setFocusWidth(850);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(630);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                imagePicker.setOutPutX(850);                         //保存文件的宽度。单位像素
                imagePicker.setOutPutY(630);                         //保存文件的高度。单位像素

                Intent intent = new Intent(this, ImageGridActivity.class);
                // Uses REQUEST_CODE_SELECT like the grid does. Only Is, set just above, tells the
                // two picks apart when the result comes back.
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;

            case R.id.recyclerView:
                Is = false;
                break;
            case R.id.rel_apply_zhifubao:
                // The request code equals the "type" extra, so onActivityResult can match the
                // returned text to this row.
                Intent intent1 = new Intent(NewApplyToBecomeMasterActivity.this, InputContentActivity.class);
                intent1.putExtra("type", 8);
                intent1.putExtra("con", tvApplyZhifubao.getText().toString());
                startActivityForResult(intent1, 8);
                break;
            case R.id.rel_apply_weixin:
                Intent intent2 = new Intent(NewApplyToBecomeMasterActivity.this, InputContentActivity.class);
                intent2.putExtra("type", 2);
                intent2.putExtra("con", tvApplyWeixin.getText().toString());
                startActivityForResult(intent2, 2);
                break;
            case R.id.rel_apply_name:

                Intent intent3 = new Intent(NewApplyToBecomeMasterActivity.this, InputContentActivity.class);
                intent3.putExtra("type", 3);
                intent3.putExtra("con", tvApplyName.getText().toString());
                startActivityForResult(intent3, 3);
                break;
            case R.id.rel_apply_birth:
                // No current value is passed, and the picked time comes back under request code
                // 616.
                Intent intent6 = new Intent(NewApplyToBecomeMasterActivity.this, TimePickerActivity.class);
                startActivityForResult(intent6, 616);
                break;
            case R.id.rel_apply_phone:
                Intent intent7 = new Intent(NewApplyToBecomeMasterActivity.this, InputContentActivity.class);
                intent7.putExtra("type", 5);
                intent7.putExtra("con", tvApplyPhone.getText().toString());
                startActivityForResult(intent7, 5);
                break;
            case R.id.rel_apply_city:
                // The city row opens the text input with type 9 and does not open ChoiceCity. The
                // typed name is then looked up in the local city table.
                Intent intent5 = new Intent(NewApplyToBecomeMasterActivity.this, InputContentActivity.class);
                intent5.putExtra("type", 9);
                intent5.putExtra("con", tvApplyCity.getText().toString());
                startActivityForResult(intent5, 9);
                break;
            case R.id.rel_apply_intro:
                Intent intent8 = new Intent(NewApplyToBecomeMasterActivity.this, InputContentActivity.class);
                intent8.putExtra("type", 7);
                intent8.putExtra("con", tvApplyIntro.getText().toString());
                startActivityForResult(intent8, 7);
                break;
        }
    }


    @Override
    public void onResume() {
        // Marks the start of the page for analytics, paired with onPause.
        super.onResume();
        //记录页面的开始
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //记录页面的结束
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Empties the card list when the screen is destroyed.
        if (!selImageList.isEmpty()){
            selImageList.clear();
        }
        super.onDestroy();

    }

    private String home_address; //家庭地址
    /**
     * Built in initData with only the user id. It is posted together with the ID-card file.
     */
    Map<String,String > map;

    /**
     * 发送数据
     */
    public void SendData() {
        // Reads every row's current text into fields, which AcdoStuffWithResult reads later when
        // it builds the application. The checks run in order, and the first failure shows a toast
        // and stops; for example, a blank name is reported before a bad phone number. isBlank is
        // tested first, so substring(0, 1) runs only on text that is not blank.
        name = tvApplyName.getText().toString();
        city = tvApplyCity.getText().toString();
        phone = tvApplyPhone.getText().toString();
        user_birthday = tvApplyBirth.getText().toString();
        self_introduction = tvApplyIntro.getText().toString();
        alipay_account = tvApplyZhifubao.getText().toString();
        wxcount = tvApplyWeixin.getText().toString();

        // 以“请”开头说明仍是提示文字，视为未填写
        if (StringUtil.isBlank(name) || name.substring(0, 1).equals("请")) {
            ToastUtils.showToast(this, "请输入姓名");
        } else if (StringUtil.isBlank(city) || city.substring(0, 1).equals("请")) {
            ToastUtils.showToast(this, "所选城市不可为空");
        } else if (StringUtil.isBlank(phone) || phone.substring(0, 1).equals("请")) {
            ToastUtils.showToast(this, "请输入手机号");
        } else if (!StringUtil.checkMobile(phone) || phone.substring(0, 1).equals("请")) {
            ToastUtils.showToast(this, "请输入正确的号码");
        } else if (StringUtil.isBlank(user_birthday) || user_birthday.substring(0, 1).equals("请")) {
            ToastUtils.showToast(this, "请输入生日");
        } else if (StringUtil.isBlank(alipay_account) || alipay_account.substring(0, 1).equals("请")) {
            ToastUtils.showToast(this, "请输入支付宝账号");
        }else if (StringUtil.isBlank(wxcount) || wxcount.substring(0, 1).equals("请")) {
            ToastUtils.showToast(this, "请输入微信账号");
        } else {
            // Only the upload of the card image is sent from here. The application itself is
            // posted after the upload succeeds.
            if (selImageList.size()==1){
                Log.i("qwe",map.toString());
                getNetPostData(Urls.SAVEUPLOADIMG, mSaveUploadImgModel,map,new String[]{selImageList.get(0).path});

            }else {
                ToastUtils.showToast(mContext, "请添加身份证复印件");
            }
        }

    }

    @Override
    public void AcdoError(String requestUrl, Object failObj) {
        ToastUtils.showToast(this, "申请失败，请稍后再试");
        sendimgNum = 0;
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void AcdoStuffWithResult(Object resultObj) {

        if (resultObj instanceof SaveUploadImgModel) {
            mSaveUploadImgModel = (SaveUploadImgModel) resultObj;
            // The image URL is appended before the result code is checked; list is cleared first,
            // so list.get(0) is always the latest upload's URL.
            list.clear();
            list.add(mSaveUploadImgModel.getData().getImgUrl());
            // A result of 0 means success. Any other upload result is stored but sends nothing
            // further.
            if (mSaveUploadImgModel.getResult() == 0) {
                //申请成为大师
                Log.i("qwe",map.toString());
                Map<String, String> datamap = new HashMap<>();
                datamap.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                datamap.put("realname", name);
                datamap.put("idCard", "");
                // A blank CityId, for example a typed city that is not in the table, is sent as
                // "0".
                datamap.put("cityCode", StringUtil.isNotBlank(CityId) ? CityId : "0");
                datamap.put("mobile", phone);

                datamap.put("eamail", "");
                datamap.put("address", "");
                datamap.put("frontPic", list.get(0));
                datamap.put("backPic", "");
                datamap.put("profile", self_introduction);
                // Needs birthday text of at least 13 characters, with the date in the first ten.
                // For text such as "1990-05-17 08:30", birthDate is "1990-05-17", and birthTime is
                // "8" because parseInt drops the leading zero of "08".
                datamap.put("birthDate", user_birthday.substring(0,10));
                datamap.put("birthTime", Integer.parseInt(user_birthday.substring(11,13))+"");
                datamap.put("specialty", "");
                datamap.put("casePic1", "");
                datamap.put("casePic2", "");
                datamap.put("casePic3", "");
                datamap.put("aliaccount", alipay_account);
                datamap.put("wxaccount", wxcount);
                Log.i("qwe",datamap.toString());
                getNetPostData(Urls.APPLYBEMASTER, mApplyBeMasterModel, datamap, true);
            }
        }
        if (resultObj instanceof InforTypeModel) {
            inforTypeModel = (InforTypeModel) resultObj;
            inforTypes = inforTypeModel.getData();
        }


        if (resultObj instanceof ApplyBeMasterModel) {
            mApplyBeMasterModel = (ApplyBeMasterModel) resultObj;
            Log.i("qwe",mApplyBeMasterModel.getResult()+"=========" +mApplyBeMasterModel.getMessage());
            // On success the dialog is dismissed, the introduction screen opens and this screen
            // finishes. On failure the server's message is shown, and the form stays open for
            // another try.
            if (mApplyBeMasterModel.getResult() == 0) {
                myHandler.sendEmptyMessage(2);
                //提交成功
                ChangeMasterIntroduce.launch(this);
                ToastUtils.showToast(this, "保存成功");
                finish();
            } else {
                myHandler.sendEmptyMessage(2);
                ToastUtils.showToast(this, mApplyBeMasterModel.getMessage());
            }

        }
    }

    /**
     * Joins the type ids of all map values, each followed by a comma, then cuts off the last
     * character. Ids 3 and 5 give "3,5," and then "3,5". Entries come out in the map's own
     * iteration order.
     */
    public String FormatInforTypes(Map<String, InforTypeModel.InforType> map) {
        StringBuffer buffer = new StringBuffer();
        if (map != null) {
            Set<Map.Entry<String, InforTypeModel.InforType>> entrys = map.entrySet();

            Iterator<Map.Entry<String, InforTypeModel.InforType>> iter = entrys.iterator();
            Map.Entry<String, InforTypeModel.InforType> entry;
            while (iter.hasNext()) {
                entry = iter.next();
                buffer.append(entry.getValue().getTypeId() + ",");
            }
        }
        return buffer.toString().substring(0, buffer.toString().length() - 1);
    }


    @Override
    public void addButtonListener() {
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(NewApplyToBecomeMasterActivity.this, TimeZoneUtil.getNowTime());
        dateTimePicKDialog.dateTimePicKDialog(tvApplyBirth);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                Is = false;
                initImagePicker();
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }
}
