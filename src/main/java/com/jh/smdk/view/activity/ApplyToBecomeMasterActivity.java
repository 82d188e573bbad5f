/*
 * Collects an applicant's personal details, one ID card picture and up to three case pictures,
 * then submits them as a master application. SendData checks the form and starts a chain of
 * uploads; each reply arrives in AcdoStuffWithResult, which stores the returned image URL in list
 * and sends the next picture, counting case pictures with sendimgNum. When every case picture is
 * uploaded, it posts the form fields and URLs to the application endpoint. The Is flag, set before
 * a picker opens, tells onActivityResult which picture list a result belongs to. myHandler shows
 * and hides the progress dialog around the chain.
 */
package com.jh.smdk.view.activity;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.jh.smdk.common.utils.IDCardValidateUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.ApplyBeMasterModel;
import com.jh.smdk.model.InforTypeModel;
import com.jh.smdk.model.SaveUploadCaseImgModel1;
import com.jh.smdk.model.SaveUploadCaseImgModel2;
import com.jh.smdk.model.SaveUploadCaseImgModel3;
import com.jh.smdk.model.SaveUploadImgModel;
import com.jh.smdk.view.widget.EditTextWithTime;
import com.jh.smdk.view.widget.ScrollNoGridView;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApplyToBecomeMasterActivity extends BaseActivity implements EditTextWithTimeInterFace, ImagePickerAdapter.OnRecyclerViewItemClickListener {


    /**
     * Reads every field, then checks them in a fixed order and stops at the first failure,
     * focusing that field and setting its error text; nothing is sent unless every check passes.
     * Address and Alipay text go through StringUtil.FormatData first. Alipay account and self
     * introduction are read but not required. The values are kept in fields because
     * AcdoStuffWithResult builds the final request from them after the uploads finish.
     */
    public void SendData() throws ParseException {

        name = et_name.getText().toString();
        id_cart = et_id_card.getText().toString();
        city = et_city.getText().toString();
        phone = et_phone.getText().toString();
        email = et_email.getText().toString();
        home_address = StringUtil.FormatData(et_home_address.getText().toString());
        alipay_account = StringUtil.FormatData(et_alipay_account.getText().toString());
        user_birthday = et_birthday.getText().toString();
        self_introduction = et_self_introduction.getText().toString();

        if (StringUtil.isBlank(name)) {
            et_name.requestFocus();
            et_name.setError("姓名不可为空");

        } else if (StringUtil.isBlank(id_cart)) {
            et_id_card.requestFocus();
            et_id_card.setError("身份证号不可为空");
        } else if (StringUtils.isNotBlank(IDCardValidateUtils.IDCardValidate(id_cart))) {
            et_id_card.requestFocus();
            et_id_card.setError(IDCardValidateUtils.IDCardValidate(id_cart));

        } else if (StringUtil.isBlank(city)) {
            et_city.requestFocus();
            et_city.setError("所选城市不可为空");
        } else if (StringUtil.isBlank(phone)) {
            et_phone.requestFocus();
            et_phone.setError("联系电话不可为空");
        } else if (!StringUtil.checkMobile(phone)) {
            et_phone.requestFocus();
            et_phone.setError("请输入正确的号码");
        } else if (StringUtil.isBlank(email)) {
            et_email.requestFocus();
            et_email.setError("邮箱地址不可为空");
        } else if (!StringUtil.isEmail(email)) {
            et_email.requestFocus();
            et_email.setError("请输入正确的邮件地址");
        } else if (StringUtil.isBlank(home_address)) {
            et_home_address.requestFocus();
            et_home_address.setError("家庭地址不可为空");
        } else if (StringUtil.isBlank(user_birthday)) {
            et_birthday.requestFocus();
            et_birthday.setError("生日不可为空");
        } else if (selImageList.size() == 1) {
            if (selImageList2.size() >= 3) {

                // Message 1 shows the non-cancelable progress dialog; it stays until message 2 or
                // AcdoError dismisses it.
                myHandler.sendEmptyMessage(1);
                Log.i("qwe", map.toString());
                // First upload of the chain: the ID card picture, paired with SaveUploadImgModel
                // so its reply lands in that branch of AcdoStuffWithResult. map carries only the
                // userId form field.
                getNetPostData(Urls.SAVEUPLOADIMG, mSaveUploadImgModel, map, new String[]{selImageList.get(0).path});
            } else {
                ToastUtils.showToast(mContext, "请添加三张行业案例");

            }
        } else {
            ToastUtils.showToast(mContext, "请添加身份证复印件");
        }
    }

    /**
     * Both pickers return under this request code, so the Is flag, not the code, separates ID card
     * results from case results.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview screen, whose edited list comes back with result code 1005.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    private ImagePickerAdapter adapter;
    /**
     * Holds the ID card picture. It is cleared before each new ID card pick, and SendData requires
     * exactly one item.
     */
    private ArrayList<ImageItem> selImageList;          //当前选择的所有图片
    /**
     * Holds the case pictures. The same list object is given to the adapter and set on it again
     * after each change.
     */
    private ArrayList<ImageItem> selImageList2;          //当前选择的所有图片
    /**
     * Upper bound on case pictures. It is both the adapter's capacity and the base for how many
     * more the picker may select.
     */
    private int maxImgCount = 3;              //允许选择图片最大数
    /**
     * Position value that onItemClick treats as the add cell rather than an existing picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1004) {
            if (Is) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selImageList.addAll(images);
                // Index 0 is the picture just chosen, because selImageList was cleared before this
                // pick.
                Glide.with(this).load(selImageList.get(0).path).error(R.drawable.user_name_image).placeholder(R.drawable.user_name_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(gr_good_at2);
            } else {
                //添加图片返回
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    selImageList2.addAll(images);
                    adapter.setImages(selImageList2);
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // The preview returns the whole remaining list, with any deletions applied, so the
                // case list is replaced rather than appended to.
                selImageList2.clear();
                selImageList2.addAll(images);
                adapter.setImages(selImageList2);
            }
        } else if (requestCode == ChoiceCity.requestCode) {
            if (data != null) {
                Bundle b = data.getExtras(); //data为B中回传的Intent
                String CityNAME = b.getString(ChoiceCity.CityNameKey);//读出数据
                // The final request sends this id as cityCode, not the displayed name.
                CityId = b.getString(ChoiceCity.CityIdKey);//读出数据
                et_city.setText(CityNAME);
            }
        }
    }

    /**
     * 初始化图片选择器（请查看ImagePicker提供的API！）
     */
    private void initImagePicker() {
        // ImagePicker is a shared singleton that the ID card click also configures, so every
        // setting is reset here before each case pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());      //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setMultiMode(true);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // Only the remaining slots may be picked. With one case picture already chosen, 3 - 1 = 2
        // more are allowed.
        imagePicker.setSelectLimit(maxImgCount - selImageList2.size());              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Created here so the adapter and selImageList2 share one list. initView must run this
        // before any click or result touches the case list.
        selImageList2 = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList2, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    private InforTypeModel inforTypeModel;
    private List<InforTypeModel.InforType> inforTypes;

    private String[] good_at = {"八字", "六爻", "奇门遁甲", "风水", "解梦", "面相手相", "紫微斗数", "其他"};
    private int addType = 0;
    private int sendimgNum = 0;
    private int max = 1;
    private ApplyBeMasterModel mApplyBeMasterModel;

    @ViewInject(R.id.ac_applytobecomemaster_card_cample)
    private TextView tv_card_cample;

    @ViewInject(R.id.ac_applytobecomemaster_name)
    private EditText et_name;

    @ViewInject(R.id.ac_applytobecomemaster_id_card)
    private EditText et_id_card;

    @ViewInject(R.id.ac_applytobecomemaster_city)
    private EditText et_city;

    @ViewInject(R.id.ac_applytobecomemaster_phone)
    private EditText et_phone;

    @ViewInject(R.id.ac_applytobecomemaster_email)
    private EditText et_email;

    @ViewInject(R.id.ac_applytobecomemaster_home_address)
    private EditText et_home_address;

    @ViewInject(R.id.ac_applytobecomemaster_alipay_account)
    private EditText et_alipay_account;

    @ViewInject(R.id.ac_applytobecomemaster_self_introduction)
    private EditText et_self_introduction;

    @ViewInject(R.id.ac_applytobecomemaster_submit)
    private Button btn_submit;

    @ViewInject(R.id.ac_applytobecomemaster_birthday_time)
    private EditTextWithTime et_birthday;

    @ViewInject(R.id.ac_applytobecomemaster_card_2)
    private ImageView gr_good_at2;

    @ViewInject(R.id.ac_applytobecomemaster_good_at)
    private ScrollNoGridView gr_good_at;


    private String name;
    private String id_cart;
    private String city;
    private String phone;
    private String email;
    private String home_address;
    private String alipay_account;
    private String user_birthday;
    private String self_introduction;
    private String CityId;
    // true while the ID card picture is being picked, false for the case pictures
    private boolean Is;
    /**
     * Form fields sent with every image upload; initData fills it with only the current userId.
     */
    Map<String, String> map;



    public static void launch(Context context) {
        Intent i = new Intent(context, ApplyToBecomeMasterActivity.class);
        context.startActivity(i);
    }



    @Override
    public void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout.activity_applytobecomemaster2);
        // Gives the birthday field this activity, which implements EditTextWithTimeInterFace.
        et_birthday.setActivity(this);
        // Both picture lists are created here, before any click or result, because
        // onActivityResult, SendData and onDestroy all dereference them.
        selImageList = new ArrayList<ImageItem>();
        initWidget();
    }
    /**
     * Uploaded image URLs in the order their replies arrive. AcdoError and a rejected application
     * clear it, so a retry starts again from index 0.
     */
    private List<String> list = new ArrayList<>();
    @Override
    public void initData() {
        // SendData and AcdoStuffWithResult pass these to getNetPostData with each request.
        // SaveUploadImgModel goes with the ID card's first upload, SaveUploadCaseImgModel1 with
        // all later uploads, and ApplyBeMasterModel with the final request.
        mSaveUploadImgModel = new SaveUploadImgModel();
        mSaveUploadCaseImgModel1 = new SaveUploadCaseImgModel1();
        map = new HashMap<>();
        // The current user is read without a check, so a logged-in user must exist when this
        // screen opens.
        map.put("userId", "" + MasterApplication.context().getmUser().getUserId());
        mApplyBeMasterModel = new ApplyBeMasterModel();
        inforTypeModel = new InforTypeModel();
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("申请成为大师");
    }

    @OnClick({R.id.ac_applytobecomemaster_choicecity, R.id.ac_applytobecomemaster_card_cample, R.id.ac_applytobecomemaster_submit, R.id.ac_applytobecomemaster_card_2, R.id.recyclerView})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ac_applytobecomemaster_choicecity:
                // The chosen city returns through onActivityResult under ChoiceCity.requestCode.
                ChoiceCity.launch((BaseActivity) mContext, ChoiceCity.requestCode, 1);
                break;
            case R.id.ac_applytobecomemaster_card_cample:
                CardCampleActivity.launch(this);
                break;
            case R.id.ac_applytobecomemaster_submit:
                try {
                    SendData();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ac_applytobecomemaster_card_2:
                // Clearing first keeps the ID card list at one item, which SendData checks for.
                if (!selImageList.isEmpty()) {
                    selImageList.clear();
                }
                Is = true;

                ImagePicker imagePicker2 = ImagePicker.getInstance();
                imagePicker2.setImageLoader(new GlideImageLoader());      //设置图片加载器
                imagePicker2.setShowCamera(true);                      //显示拍照按钮
                // Reconfigures the shared picker for one cropped ID card image of 850 by 630
                // pixels. initImagePicker overwrites these settings before the next case pick.
                imagePicker2.setCrop(true);                           //允许裁剪（单选才有效）
                imagePicker2.setMultiMode(true);
                imagePicker2.setSaveRectangle(false);                   //是否按矩形区域保存
                imagePicker2.setSelectLimit(1);              //选中数量限制
                imagePicker2.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                imagePicker2.setFocusWidth(850);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker2.setFocusHeight(630);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                imagePicker2.setOutPutX(850);                         //保存文件的宽度。单位像素
                imagePicker2.setOutPutY(630);                         //保存文件的高度。单位像素
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.recyclerView:
                // A click on the grid view itself only marks later picker results as case
                // pictures.
                Is = false;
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
    protected void onDestroy() {
        // Relies on initView having created both lists.
        if (!selImageList.isEmpty()) {
            selImageList.clear();
        }
        if (!selImageList2.isEmpty()) {
            selImageList2.clear();
        }
        super.onDestroy();
    }


    @Override
    public void AcdoError(String msg, Object obj) {
        ToastUtils.showToast(this, "申请失败，请稍后再试");
        sendimgNum=0;
        list.clear();
        mProgressDialog.dismiss();
    }

    private SaveUploadImgModel mSaveUploadImgModel;
    private SaveUploadCaseImgModel1 mSaveUploadCaseImgModel1;
    private SaveUploadCaseImgModel2 mSaveUploadCaseImgModel2;
    private SaveUploadCaseImgModel3 mSaveUploadCaseImgModel3;


    @Override
    public void AcdoStuffWithResult(Object obj) {
        if (obj instanceof SaveUploadImgModel) {
            mSaveUploadImgModel = (SaveUploadImgModel) obj;
            // The URL is added only after the result code is checked, so a failed upload ends
            // the chain.
            if (mSaveUploadImgModel.getResult() == 0) {
                list.add(mSaveUploadImgModel.getData().getImgUrl());
                Log.i("qwe", map.toString());
                // Sends the ID card picture a second time, now paired with the case model, so the
                // case branch takes over. list therefore holds two ID card URLs before any case
                // picture.
                getNetPostData(Urls.SAVEUPLOADIMG, mSaveUploadCaseImgModel1, map, new String[]{selImageList.get(0).path});

            } else {
                AcdoError(null, obj);
            }
        }
        if (obj instanceof SaveUploadCaseImgModel1) {
            mSaveUploadCaseImgModel1 = (SaveUploadCaseImgModel1) obj;
            if (mSaveUploadCaseImgModel1.getResult() == 0) {
                list.add(mSaveUploadCaseImgModel1.getData().getImgUrl());
                // sendimgNum counts the case uploads already sent. With three case pictures, the
                // second ID reply leaves list at 2 and sends case 0 (sendimgNum 1). Later replies
                // grow list to 3, 4 and 5 while sendimgNum reaches 3. The fifth reply finds 3
                // equal to the size and falls through to the application request.
                if (sendimgNum < selImageList2.size()) {
                    Log.i("qwe", map.toString());
                    getNetPostData(Urls.SAVEUPLOADIMG, mSaveUploadCaseImgModel1, map, new String[]{selImageList2.get(sendimgNum).path});
                    // Incremented after the request is sent, so it always indexes the next case
                    // picture to send.
                    sendimgNum++;
                    Log.i("qwe", mSaveUploadCaseImgModel1.getData().getImgUrl());
                } else {

                    // list holds the uploaded URLs in response order: the ID card twice, then the case pictures
                    Map<String, String> datamap = new HashMap<>();
                    datamap.put("userId", "" + MasterApplication.context().getmUser().getUserId());
                    datamap.put("realname", name);
                    datamap.put("idCard", id_cart);
                    datamap.put("cityCode", CityId);
                    datamap.put("mobile", phone);
                    datamap.put("eamail", email);
                    datamap.put("address", home_address);
                    Log.i("qwe", (list.size() + "---") + list.get(0) + "\n" + list.get(1) + "\n" + list.get(2) + "\n" + list.get(3) + "\n");
                    datamap.put("frontPic", list.get(0));
                    // backPic goes out empty. Only list index 0 is sent as frontPic, and index 1
                    // is not used.
                    datamap.put("backPic", "");//reverseImg
                    datamap.put("profile", self_introduction);
                    // The birthday text is parsed as yyyy-MM-dd HH:mm and split into a date and an
                    // hour. For example, 1990-05-12 08:30 becomes birthDate 1990-05-12 and
                    // birthTime 08, and the minutes are dropped.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = null;
                    try {
                        date = sdf.parse(user_birthday);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat sdf2 = new SimpleDateFormat("HH");
                    String birthDate = sdf1.format(date);
                    String birthTime = sdf2.format(date);
                    datamap.put("birthDate", birthDate);
                    datamap.put("birthTime", birthTime);
                    // Indices 2 to 4 are the first three case pictures in reply order.
                    datamap.put("casePic1", list.get(2));
                    datamap.put("casePic2", list.get(3));
                    datamap.put("casePic3", list.get(4));
                    datamap.put("aliaccount", alipay_account);
                    datamap.put("wxaccount", "");
                    Log.i("qwe", datamap.toString());
                    getNetPostData(Urls.APPLYBEMASTER, mApplyBeMasterModel, datamap, true);

                }
            } else {
                AcdoError(null, obj);
            }
        }
        if (obj instanceof InforTypeModel) {
            inforTypeModel = (InforTypeModel) obj;
            inforTypes = inforTypeModel.getData();
        }

        // Final reply. On success it dismisses the dialog, closes the screen and shows a toast. On
        // failure it resets the upload state, so a retry uploads every picture again, and it shows
        // the server's message.
        if (obj instanceof ApplyBeMasterModel) {
            mApplyBeMasterModel = (ApplyBeMasterModel) obj;
            Log.i("qwe", mApplyBeMasterModel.getResult() + "=========" + mApplyBeMasterModel.getMessage());
            if (mApplyBeMasterModel.getResult() == 0) {
                myHandler.sendEmptyMessage(2);
                finish();
                ToastUtils.showToast(this, "申请成功");

            } else {
                sendimgNum = 0;
                list.clear();
                myHandler.sendEmptyMessage(2);
                ToastUtils.showToast(this, mApplyBeMasterModel.getMessage());
            }
        }
    }

    /**
     * Joins the typeId of every value, in the map's iteration order, into a comma-separated string
     * and then cuts the trailing comma. For ids 3 and 7 the buffer holds "3,7," and "3,7" is
     * returned.
     */
    public String FormatInforTypes(Map<String, InforTypeModel.InforType> map) {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator iter = null;

        if (map != null) {
            iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, InforTypeModel.InforType> entry = (Map.Entry<String, InforTypeModel.InforType>) iter.next();
                stringBuffer.append(entry.getValue().getTypeId() + ",");
            }
        }
        return stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
    }

    @Override
    public void addButtonListener() {
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, TimeZoneUtil.getNowTime());
        dateTimePicKDialog.dateTimePicKDialog(et_birthday);
    }


    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量

                Is = false;
                // Must run right before the picker opens, so the limit reflects the current list
                // size and the ID card settings are overwritten.
                initImagePicker();
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);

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

    protected ProgressDialog mProgressDialog;
    /**
     * Built with the no-argument constructor while the activity is being constructed, so its
     * messages run on that thread's looper. Message 1 creates and shows a new dialog each time;
     * message 2 dismisses it only if it exists and is showing.
     */
    protected Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i("myHandler");
                    mProgressDialog = new ProgressDialog(
                            ApplyToBecomeMasterActivity.this);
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
                default:
                    break;
            }
        }
    };
}
