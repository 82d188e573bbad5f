/*
 * Lets a user compose a paid forum consultation post with up to four photos, then uploads the
 * photos and submits the post. initView fetches the user's points balance and the list of consult
 * categories. Photos chosen or deleted in the picker and preview screens come back through
 * onActivityResult into selImageList, which backs the thumbnail grid. Pressing release validates
 * the form in initSendData, shows a progress dialog through myHandler, and sends one upload
 * request per photo. AcdoStuffWithResult counts the successful uploads, joins their URLs with "|",
 * and once every photo is in, posts the consult; on success it broadcasts a refresh and finishes.
 */
package com.jh.smdk.view.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.trator.myapplication.CropImageView;
import com.example.trator.myapplication.GlideImageLoader;
import com.example.trator.myapplication.ImageGridActivity;
import com.example.trator.myapplication.ImageItem;
import com.example.trator.myapplication.ImagePicker;
import com.example.trator.myapplication.ImagePreviewDelActivity;
import com.jh.smdk.Dialog.DateTimePickDialogUtil;
import com.jh.smdk.InterFace.EditTextWithTimeInterFace;
import com.jh.smdk.R;
import com.jh.smdk.adapter.PostInformationItemAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TimeZoneUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.InforTypeModel;
import com.jh.smdk.model.SaveConsultModel;
import com.jh.smdk.model.SaveUploadImgModel;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.view.widget.EditTextWithTime;
import com.jh.smdk.view.widget.ScrollNoGridView;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.Utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the birthday field's picker callback through EditTextWithTimeInterFace and the
 * thumbnail grid's clicks through ImagePickerAdapter's listener.
 */
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class PostInformationActivity extends BaseActivity implements EditTextWithTimeInterFace,
        ImagePickerAdapter.OnRecyclerViewItemClickListener {

    // Position the image adapter reports for its "add" cell; onItemClick tells this apart from a
    // real thumbnail index.
    public static final int IMAGE_ITEM_ADD = -1;
    // The request codes are checked together with the result codes 1004 (picker) and 1005
    // (preview) in onActivityResult.
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    // initView links this field to the activity through setActivity(this), so its picker request
    // reaches addButtonListener.
    @ViewInject(R.id.ac_postinformation_birthday_et)
    public static EditTextWithTime et_birthday;
    @ViewInject(R.id.ac_postinformation_item_gv)
    private ScrollNoGridView gv_item;
    private PostInformationItemAdapter postInformationItemAdapter;
    private List<InforTypeModel.InforType> inforTypes;
    private Map<String, String> map;
    private InforTypeModel inforTypeModel;
    @ViewInject(R.id.ac_postinformation_name_et)
    private EditText et_name;
    @ViewInject(R.id.ac_postinformation_amount)
    private EditText et_amount;
    @ViewInject(R.id.ac_postinformation_body)
    private EditText et_body;
    @ViewInject(R.id.ac_postinformation_masters)
    private TextView tv_masters;

    private String name;
    private String birthday;
    private String amount;
    private String body;
    private UserModel.User mUser;
    private List<View> ivdatas = new ArrayList<View>();
    private LayoutInflater inflater;
    private SaveUploadImgModel mSaveUploadImgModel;
    private SaveConsultModel mSaveConsultModel;
    private Bitmap photo = null;
    // sBuffer collects the full-size image URLs and sBuffer1 the thumbnail URLs, each joined with
    // "|"; both are emptied before each upload batch.
    private StringBuffer sBuffer = new StringBuffer();
    private StringBuffer sBuffer1 = new StringBuffer();
    private int sendimgNum = 0;
    // Number of successful uploads in the current batch; when it reaches selImageList.size(), the
    // consult is submitted.
    private int sendimgNums = 0;
    // Reused across publish attempts; each key is overwritten on the next submit, not cleared.
    private Map<String, String> datamap = new HashMap<String, String>();
    private String sex = "男";
    // Set by the fixed category buttons in onClick (0–7) or by the server category grid (its
    // typeId), whichever was tapped last.
    private long consultType = 0;
    protected ProgressDialog mProgressDialog;
    @ViewInject(R.id.iv_picture)
    private ImageView iv_picture;

    // Caps both the picker's selection limit and the adapter's slots, so the grid shows at most
    // four photos.
    private int maxImgCount = 4;               //允许选择图片最大数
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter adapter;
    private BalanceAndPoints1 balanceAndPoints;
    // Stays 0 until the balance response arrives, or for good if no user is logged in, so until
    // then initSendData rejects every amount as exceeding the points.
    private int points;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PostInformationActivity.class));
    }

    @Override
    public void initView() {
        // Keeps the soft keyboard hidden when the screen opens, even though the name field is
        // prefilled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_postinformation);
        mUser = MasterApplication.context().getmUser();
        // The balance request needs the user id, so it is sent only when a user is present.
        if (mUser != null) {
            et_name.setText(mUser.getNickname());
            balanceAndPoints = new BalanceAndPoints1();
            getNetGetData(Urls.BALAMCEAMDPOINTS + "/" + MasterApplication.context().getmUser().getUserId(), balanceAndPoints, false);
        }
        // initWidget must run before any click or activity result, because both use selImageList
        // and adapter, which it creates.
        initImagePicker();
        initWidget();
        // The birthday defaults to the current time and can be changed through the date-time
        // dialog.
        et_birthday.setText(TimeZoneUtil.getNowTimee());
        inflater = getLayoutInflater();
        et_birthday.setActivity(this);
        mSaveUploadImgModel = new SaveUploadImgModel();
        mSaveConsultModel = new SaveConsultModel();
        inforTypeModel = new InforTypeModel();
        // The default reward of 25 is the lowest amount initSendData accepts.
        et_amount.setText("25");
        // The category list is handled in the InforTypeModel branch of AcdoStuffWithResult, which
        // fills the category grid.
        getNetPostData(Urls.CONSULTTYPES, inforTypeModel, new HashMap<String, String>(), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched on resultCode first; the picker returns 1004 and the preview returns
        // 1005.
        if (resultCode == 1004) {//添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // New picks are appended, since the picker was limited to the free slots; for
                // example, with 1 photo already chosen, at most 3 more come back.
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        } else if (resultCode == 1005) {//预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // The preview may have deleted photos, so its list replaces the current selection
                // instead of being merged.
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        }
    }

    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings apply to every use of it; the
        // select limit set here is overwritten each time the picker is opened.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setMultiMode(true);                       //多选模式
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Four columns, so the four allowed photos fit on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The chosen masters live in application-wide state, so reading them on each resume
        // refreshes the label after returning from ChoiceMasterActivity; names are joined with a
        // space after each.
        if (MasterApplication.context().getChoiceMasterList() != null) {
            List<String> masters = StringUtil.testMapVoid(MasterApplication.context().getChoiceMasterList());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < masters.size(); i++) {
                sb.append(masters.get(i) + " ");
            }
            tv_masters.setText(sb.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    @SuppressLint("InflateParams")
    public void initData() {
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("论坛发帖");
    }

    @OnClick({R.id.ac_postinformation_item_numerology,
            R.id.ac_postinformation_item_marriage,
            R.id.ac_postinformation_item_cause,
            R.id.ac_postinformation_item_luckinmakingmoney,
            R.id.ac_postinformation_item_name_child,
            R.id.ac_postinformation_item_name_school_work,
            R.id.ac_postinformation_item_name_comprehensive,
            R.id.ac_postinformation_item_name_other,
            R.id.ac_postinformation_sex_man,
            R.id.ac_postinformation_sex_woman,
            R.id.ac_postinformation_relation_master,
            R.id.iv_picture,
            R.id.btn_money_int_twenty_five,
            R.id.btn_money_int_fifty,
            R.id.btn_money_int_one_hundred,
            R.id.btn_money_int_two_hundred,
            R.id.btn_money_int_four_hundred,
            R.id.btn_ac_postinformation_release})
    public void onClick(View v) {
        // Category buttons set a fixed consultType, amount buttons prefill the reward, and the
        // picture and release buttons start selection and publishing.
        switch (v.getId()) {
            case R.id.ac_postinformation_sex_man:
                sex = "男";
                break;
            case R.id.ac_postinformation_sex_woman:
                sex = "女";
                break;
            case R.id.ac_postinformation_item_numerology:
                consultType = 0;
                break;
            case R.id.ac_postinformation_item_marriage:
                consultType = 1;
                break;
            case R.id.ac_postinformation_item_cause:
                consultType = 2;
                break;
            case R.id.ac_postinformation_item_luckinmakingmoney:
                consultType = 3;
                break;
            case R.id.ac_postinformation_item_name_child:
                consultType = 4;
                break;
            case R.id.ac_postinformation_item_name_school_work:
                consultType = 5;
                break;
            case R.id.ac_postinformation_item_name_comprehensive:
                consultType = 6;
                break;
            case R.id.ac_postinformation_item_name_other:
                consultType = 7;
                break;
            case R.id.btn_money_int_twenty_five:
                et_amount.setText("25");
                break;
            case R.id.btn_money_int_fifty:
                et_amount.setText("50");
                break;
            case R.id.btn_money_int_one_hundred:
                et_amount.setText("100");
                break;
            case R.id.btn_money_int_two_hundred:
                et_amount.setText("200");
                break;
            case R.id.btn_money_int_four_hundred:
                et_amount.setText("400");
                break;
            case R.id.ac_postinformation_relation_master:
                ChoiceMasterActivity.launch(mContext);
                break;
            case R.id.iv_picture:
                // Limits this pick to the free slots; for example, with 3 photos chosen the picker
                // allows 1.
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(PostInformationActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);

                break;
            case R.id.btn_ac_postinformation_release:
                // Publishing needs a valid form and at least one photo; the post itself is sent
                // only after every photo upload succeeds.
                if (initSendData()) {
                    if (selImageList.size() > 0) {
                        myHandler.sendEmptyMessage(1);
                        map = new HashMap<String, String>();
                        // The user id comes from shared preferences and defaults to an empty
                        // string.
                        final String userId = (String) SharedPreferencesUtils.getParam(this, "userId", "");
                        map.put("userId", userId + "");
                        // Resetting the counter and both buffers lets a retry start a new batch
                        // instead of adding to a failed one.
                        sendimgNums = 0;
                        sBuffer.setLength(0);
                        sBuffer1.setLength(0);
                        // All uploads are sent at once, and each reply lands in
                        // AcdoStuffWithResult, so the URLs are joined in the order the replies
                        // arrive, not the selection order.
                        for (int i = 0; i < selImageList.size(); i++) {
                            getNetPostData(Urls.SAVEUPLOADIMG, mSaveUploadImgModel, map, selImageList.get(i).path);
                        }
                    } else {
                        ToastUtils.showToast(this, "请添加至少一张图片");
                    }
                }
                break;
        }
    }


    /**
     * 检测发布内容
     */
    public boolean initSendData() {
        // Fields are checked in order, and only the first failure is shown: that field gets focus
        // and an error, and the method returns false.
        name = et_name.getText().toString();
        body = et_body.getText().toString();
        birthday = et_birthday.getText().toString();
        amount = et_amount.getText().toString();
        if (StringUtils.isBlank(name)) {
            et_name.requestFocus();
            et_name.setError("发布人名字不可为空");
        } else if (StringUtils.isBlank(birthday)) {
            et_birthday.requestFocus();
            et_birthday.setError("生日不可为空");
        } else if (StringUtils.isBlank(amount)) {
            et_amount.requestFocus();
            et_amount.setError("悬赏分不可为空");
        } else if (Integer.parseInt(amount) < 25 || Integer.parseInt(amount) > 2000) {
            et_amount.requestFocus();
            et_amount.setError("请输入25~2000的悬赏分数");
        } else if (Integer.parseInt(amount) > points) {
            et_amount.requestFocus();
            et_amount.setError("您的积分不足，请调整悬赏分数！");
        } else if (StringUtils.isBlank(body)) {
            et_body.requestFocus();
            et_body.setError("咨询内容不可为空");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared master choice so the next post starts with none selected.
        MasterApplication.context().setChoiceMasterList(null);
        // Cancels the OkHttp requests tagged with this activity, so no upload or submit reply
        // arrives after it is gone.
        OkHttpUtils.getInstance().cancelTag(this);
        if (!selImageList.isEmpty()) {
            selImageList.clear();
        }
    }

    @Override
    public void AcdoError(String retcode, Object ob) {
        // Any failed request closes the progress dialog through message 2.
        sendimgNum = 0;
        myHandler.sendEmptyMessage(2);
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // Replies are dispatched by model type: image uploads, the category list, the consult
        // submit, and the points balance.
        if (ob instanceof SaveUploadImgModel) {
            mSaveUploadImgModel = (SaveUploadImgModel) ob;
            if (mSaveUploadImgModel.getResult() == 0) {
                sendimgNums++;
                // The first URL goes in without a separator, and each later one is preceded by
                // "|"; three uploads give "a|b|c".
                if (sendimgNums == 1) {
                    sBuffer.append(mSaveUploadImgModel.getData().getImgUrl());
                    sBuffer1.append(mSaveUploadImgModel.getData().getImgUrlThum());
                } else {
                    sBuffer.append("|");
                    sBuffer.append(mSaveUploadImgModel.getData().getImgUrl());
                    sBuffer1.append("|");
                    sBuffer1.append(mSaveUploadImgModel.getData().getImgUrlThum());
                }
                // Fires when the count reaches the number of selected photos, which is when the
                // last upload of the batch has succeeded.
                if (sendimgNums >= selImageList.size()) {
                    datamap.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                    datamap.put("name", name);
                    datamap.put("sex", sex);
                    datamap.put("birthday", birthday);
                    if (MasterApplication.context().getmUser() != null) {
                        // The consultType sent to the server comes from the user's role type: "0"
                        // for role 0 and "1" for any other role.
                        if (MasterApplication.context().getmUser().getRoleType() == 0) {
                            datamap.put("consultType", "0");
                        } else {
                            datamap.put("consultType", "1");
                        }
                    }
                    datamap.put("content", body);
                    datamap.put("rewardPoints", amount);
                    // Master names and master IDs are each joined with commas; when no master is
                    // chosen, both are sent as empty strings.
                    if (MasterApplication.context().getChoiceMasterList() != null) {
                        if (MasterApplication.context().getChoiceMasterList().size() > 0) {
                            datamap.put("callMasters", StringUtil.listToString(StringUtil.testMapVoid(MasterApplication.context().
                                    getChoiceMasterList()), ",", null));
                            datamap.put("callMasterIDs", StringUtil.listToString(StringUtil.testMapkeyVoid(MasterApplication.context().
                                    getChoiceMasterList()), ",", null));
                        } else {
                            datamap.put("callMasters", "");
                            datamap.put("callMasterIDs", "");
                        }
                    } else {
                        datamap.put("callMasters", "");
                        datamap.put("callMasterIDs", "");
                    }

                    datamap.put("imgUrls", sBuffer.toString());
                    datamap.put("imgUrlsThum", sBuffer1.toString());
                    getNetPostData(Urls.SAVECONSULT, mSaveConsultModel, datamap, true);
                }
            } else {
                // A failed upload closes the dialog and shows a toast; uploads still in flight may
                // still return and add to the count.
                myHandler.sendEmptyMessage(2);
                ToastUtils.showToast(mContext, "图片上传失败，请重试");
            }
        } else if (ob instanceof InforTypeModel) {
            inforTypeModel = (InforTypeModel) ob;
            if (inforTypeModel.getResult() == 0) {
                inforTypes = inforTypeModel.getData();
                // The first entry from the server is dropped, and the new first entry is shown as
                // selected.
                inforTypes.remove(0);
                inforTypes.get(0).setIsChoice(true);
                postInformationItemAdapter = new PostInformationItemAdapter(this);
                postInformationItemAdapter.setList(inforTypes);
                gv_item.setAdapter(postInformationItemAdapter);
                gv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Keeps exactly one category selected and takes consultType from the
                        // tapped entry's typeId.
                        for (int i = 0; i < postInformationItemAdapter.getList().size(); i++) {
                            if (position != i) {
                                inforTypes.get(i).setIsChoice(false);
                            } else {
                                inforTypes.get(i).setIsChoice(true);
                            }
                        }
                        consultType = inforTypes.get(position).getTypeId();
                        postInformationItemAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (ob instanceof SaveConsultModel) {
            mSaveConsultModel = (SaveConsultModel) ob;
            if (mSaveConsultModel.getResult() == 0) {
                myHandler.sendEmptyMessage(2);
                ToastUtils.showToast(mContext, "发布成功！");
                Intent intent = new Intent();
                // Broadcasts "action.refreshview" so receivers registered for that action can
                // reload before this screen closes.
                intent.setAction("action.refreshview");
                sendBroadcast(intent);
                finish();
            } else {
                myHandler.sendEmptyMessage(2);
                ToastUtils.showToast(mContext, "发布失败，请重试");
            }
        }
        // Checked on its own, not as part of the else-if chain above; it sets the points that
        // initSendData compares against.
        if (ob instanceof BalanceAndPoints1) {
            balanceAndPoints = (BalanceAndPoints1) ob;
            points = balanceAndPoints.getData().getPoints();
        }
    }

    @Override
    public void addButtonListener() {
        // Runs when et_birthday asks for its picker; the dialog starts at the current time and
        // writes its result back into et_birthday.
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, TimeZoneUtil.getNowTime());
        dateTimePicKDialog.dateTimePicKDialog(et_birthday);
    }

    /**
     * 1：显示上传进度框，2：关闭进度框
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i("myHandler");
                    mProgressDialog = new ProgressDialog(PostInformationActivity.this);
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

    @Override
    public void onItemClick(View view, int position) {
        // The add cell opens the picker limited to the free slots; any other position opens the
        // preview at that photo, which returns with code 1005.
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(PostInformationActivity.this, ImageGridActivity.class);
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

    // Reply model for the balance request; only Data.points is read, to check the reward against
    // it.
    public class BalanceAndPoints1 extends BaseModel {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public class Data {

            int balance;
            int points;

            public int getBalance() {
                return balance;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }
        }
    }
}
