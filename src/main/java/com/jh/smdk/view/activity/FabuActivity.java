/*
 * Lets the user compose and publish a question with a reward or a coupon and up to four images.
 * initView reads the content, minimum price, state, genre and an optional picture flag from the
 * intent, and loads coupons when state is 1; onResume loads the user's details, whose birth date
 * must be present before publishing. The radio group sets money and isFree, and the publish button
 * calls fabuWenti. fabuWenti either posts the question at once or uploads each image through
 * getNetPostData; AcdoStuffWithResult joins the upload URLs and posts once every image has
 * answered. The response body goes to obj and is handled in handler, where an insufficient-balance
 * answer leads to recharge and a retry through onActivityResult with request code 30.
 */
package com.jh.smdk.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.SaveUploadCaseImgModel1;
import com.jh.smdk.model.SaveUploadImgModel;
import com.jh.smdk.model.UserDetailsModel;
import com.jh.smdk.model.YouhuiquanModel;
import com.jh.smdk.view.widget.CircleImageView;
import com.jh.smdk.view.widget.CircleTransform;
import com.mivoLin.Model.BaseModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity is its own click and checked-change listener: onClick serves the image slots, the
 * image area and the edit link, and onCheckedChanged turns the chosen option into money and
 * isFree.
 */
public class FabuActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.tv_fabu_tishi)
    TextView tvFabuTishi;
    @Bind(R.id.iv_fabu_head)
    CircleImageView ivFabuHead;
    @Bind(R.id.tv_fabu_name)
    TextView tvFabuName;
    @Bind(R.id.tv_fabu_sex)
    TextView tvFabuSex;
    @Bind(R.id.tv_fabu_time)
    TextView tvFabuTime;
    @Bind(R.id.tv_fabu_xiugai)
    TextView tvFabuXiugai;
    @Bind(R.id.rel_fabu_person)
    RelativeLayout relFabuPerson;
    @Bind(R.id.et_fabu_con)
    EditText etFabuCon;
    @Bind(R.id.iv_fabu_1)
    ImageView ivFabu1;
    @Bind(R.id.iv_fabu_2)
    ImageView ivFabu2;
    @Bind(R.id.iv_fabu_3)
    ImageView ivFabu3;
    @Bind(R.id.iv_fabu_4)
    ImageView ivFabu4;
    @Bind(R.id.tv_fabu_pic)
    TextView tvFabuPic;
    @Bind(R.id.rel_fabu_image)
    RelativeLayout relFabuImage;
    @Bind(R.id.rb_fabu_1)
    RadioButton rbFabu1;
    @Bind(R.id.rb_fabu_2)
    RadioButton rbFabu2;
    @Bind(R.id.rb_fabu_3)
    RadioButton rbFabu3;
    @Bind(R.id.rb_fabu_4)
    RadioButton rbFabu4;
    @Bind(R.id.rg_fabu)
    RadioGroup rgFabu;
    @Bind(R.id.button_22)
    Button bt;
    private UserDetailsModel userDetailsModel;
    private String imgHead;
    private String nickName;
    private String sex;
    private String time;
    /**
     * Filled from the user details response. A non-empty value is required before publishing, both
     * from the button and after returning from recharge.
     */
    private String birth;
    /**
     * Question category read from the intent with a default of 5, sent unchanged as genre in every
     * publish request.
     */
    private long genre;
    private String con;
    private String pic;
    /**
     * Minimum reward as a string from the intent. initView parses it with Integer.parseInt, so it
     * must hold an integer; the value "300" also switches the option labels and amounts.
     */
    String price;
    private int maxImgCount = 4;               //允许选择图片最大数
    private int max=1;
    private ProgressDialog pd;
    /**
     * Images to upload, in slot order: ivFabu1 to ivFabu4 show indexes 0 to 3. fabuWenti sends one
     * upload per entry, and the picker limit is four minus its size.
     */
    private ArrayList<ImageItem> selImageList2;
    /**
     * Uploaded image URLs, each followed by "|"; for example, two uploads give "a|b|". It is reset
     * together with num before every publish attempt.
     */
    String url="";
    /**
     * Number of upload answers received so far; the question is posted when it equals the size of
     * selImageList2.
     */
    int num=0;
    int result;
    String[]img;
    private SaveUploadImgModel mSaveUploadImgModel;
    private String imgUrl;
    private SaveUploadCaseImgModel1 mSaveUploadCaseImgModel1;
    /**
     * Reward sent as price on a paid publish and passed as cons to the recharge screen. It starts
     * as the parsed price and is changed by the radio options or the custom amount dialog.
     */
    int money;
    /**
     * Raw publish response body, written on the network callback thread before handler is messaged
     * and read by handleMessage.
     */
    String obj;
    private boolean Is;
    private String res;
    /**
     * True only after the coupon response found at least one coupon and the fourth option is kept.
     * It chooses free=0 and price=0 over free=1 and price=money, and makes handler consume a
     * coupon after success.
     */
    boolean isFree;
    boolean hasPic1,hasPic2,hasPic3,hasPic4;
    JSONArray array;
    boolean flag;
    int state;
    YouhuiquanModel youhuiquanModel;
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Bound to the thread that constructs the activity, so handleMessage can touch views. It
     * ignores the message's what value and re-parses obj, so obj must be written before each
     * sendEmptyMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("qwe",obj);
            // A result of 0 means the question was created; the id inside its data object opens
            // the detail screen.
            result = JSONObject.parseObject(obj).getInteger("result");
            if (result== 0) {
                // isFree becomes true only when dataBeanList has entries, and the list only grows,
                // so entry 0 exists here and is the coupon spent.
                if (isFree){
                    Map<String,String>map=new HashMap<>();
                    map.put("couponid",""+dataBeanList.get(0).getId());
                    getNetPostData(Urls.USECOUPON,new BaseModel(),map,true);
                }
                ToastUtils.showToast(FabuActivity.this,"发布成功");
                Intent intent=new Intent(FabuActivity.this,NewQuestionDetailActivity.class);
                intent.putExtra("id",JSONObject.parseObject(JSONObject.parseObject(obj).getString("data")).getLong("id"));
                startActivity(intent);
                finish();
            } else if (result== 3&&JSONObject.parseObject(obj).getString("message").equals("余额不足")){
                dialog2();
                flag=false;
            }else{
                flag=false;
                ToastUtils.showToast(FabuActivity.this,"发布失败，请重试");
            }
            // Dismissing last keeps the dialog up through every branch, including the navigation
            // after success.
            pd.dismiss();
        }
    };
    /**
     * The positive button opens PurchaseActivity3 with money as cons and type 1 under request code
     * 30, and onActivityResult retries fabuWenti on that code.
     */
    private void dialog2(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("账户余额不足，请充值");
        builder.setPositiveButton("去充值",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent=new Intent(FabuActivity.this,PurchaseActivity3.class);
                intent.putExtra("cons",money);
                intent.putExtra("type",1);
                startActivityForResult(intent,30);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Looks the content field up by id, the same view that is bound to etFabuCon, and returns its
     * current text.
     */
    CharSequence getSavedText() {
        EditText text = (EditText)findViewById(R.id.et_fabu_con);
        return text.getText();
    }
    /**
     * Counterpart of getSavedText; writes the given text back into the same content field.
     */
    void setSavedText(CharSequence saved) {
        EditText text = (EditText)findViewById(R.id.et_fabu_con);
        text.setText(saved);
    }
    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding searches the content
        // view for the annotated ids.
        setContentView(R.layout.activity_fabu);
        ButterKnife.bind(this);
        mSaveUploadImgModel=new SaveUploadImgModel();
        // Created before the coupon request below because AcdoStuffWithResult adds into this list
        // when that response arrives.
        dataBeanList=new ArrayList<>();
        youhuiquanModel=new YouhuiquanModel();
        rgFabu.setOnCheckedChangeListener(this);
        array=new JSONArray();
        con=getIntent().getStringExtra("con");
        price=getIntent().getStringExtra("price");
        // state defaults to 1, which loads coupons; any other value skips them and relabels
        // rbFabu4 as the custom option.
        state = getIntent().getIntExtra("state",1);
        genre=getIntent().getLongExtra("genre",5);
        pic=getIntent().getStringExtra("pic");
        selImageList2=new ArrayList<>();
        if (con!=null&&con.length()>0){
            etFabuCon.setText(con);
        }
        Log.i("qwe",price+"------price------");
        Log.i("qwe",state+"------state------");
        // money starts at the minimum; for example, price "300" gives 300 until an option is
        // chosen.
        money=Integer.parseInt(price);
        // With price 300 the first three options are relabelled, and onCheckedChanged then maps
        // them to 300, 500 and 1000 instead of 500, 1000 and 1500.
        if (price.equals("300")){
            rbFabu1.setText("3元");
            rbFabu2.setText("5元");
            rbFabu3.setText("10元");
        }

        // Any non-null pic extra preloads the fixed file liu.png from external storage into the
        // fourth slot and into the upload list, so it counts toward the four-image limit.
        if (pic!=null){
            Glide.with(FabuActivity.this).load(Environment.getExternalStorageDirectory() + "/liu.png").into(ivFabu4);
            ivFabu4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(FabuActivity.this,PictureViewActivity.class);
                    intent.putExtra("pic",Environment.getExternalStorageDirectory() + "/liu.png");
                    startActivity(intent);
                }
            });
            ImageItem item=new ImageItem();
            item.path=Environment.getExternalStorageDirectory() + "/liu.png";
            item.name="liu.png";
            selImageList2.add(item);
        }
        // The progress dialog cannot be dismissed by the user and is closed by handler or when a request fails.
        pd=new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        // Requests up to 100 coupons with status 0, page 1, for the current user; the answer sets
        // isFree and may check rbFabu4.
        if (state==1){//获取优惠券列表
            Map<String,String>map=new HashMap<String,String>();
            map.put("memberid",""+MasterApplication.context().getmUser().getUserId());
            map.put("page","1");
            map.put("limit","100");
            map.put("status","0");
            getNetPostData(Urls.GETYOUHUIQUAN,youhuiquanModel,map,true);
        }else{
            rbFabu4.setText("其他");
        }
        // These listeners open the picker while the slots are empty; onActivityResult replaces
        // them with preview listeners once a slot holds an image.
        ivFabu1.setOnClickListener(this);
        ivFabu2.setOnClickListener(this);
        ivFabu3.setOnClickListener(this);
        ivFabu4.setOnClickListener(this);
        relFabuImage.setOnClickListener(this);
        tvFabuXiugai.setOnClickListener(this);
        userDetailsModel=new UserDetailsModel();
        // num and url are reset before each attempt so a retry does not append to URLs from an
        // earlier upload round.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (birth!=null&&birth.length()>0){
                    if (etFabuCon.getText().toString()!=null&&etFabuCon.getText().length()>0) {
                        num=0;
                        url="";
                        fabuWenti();
                    }else{
                        ToastUtils.showToast(FabuActivity.this,"请输入内容");
                    }
                }else {
                    ToastUtils.showToast(FabuActivity.this, "请输入个人信息");
                }
            }
        });
    }
    /**
     * Does nothing when no user is stored; otherwise the details arrive in AcdoStuffWithResult. It
     * is called from onResume, so edits made in PersonalDataActivity show on return.
     */
    public void getUserDetals() {
        if (MasterApplication.context().getmUser() != null)
            getNetGetData(Urls.GETMEMBERDETAIL + "/" + MasterApplication.context()
                    .getmUser().getUserId(), userDetailsModel, new HashMap(), true);
    }
    /**
     * Sets up the shared ImagePicker before every launch of ImageGridActivity. The limit uses the
     * current selection; for example, with two images chosen, 4 - 2 allows two more.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setMultiMode(true);                      //多选
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount-selImageList2.size());              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }
    @Override
    public void initData() {
    }

    @Override
    public void initTitleBar() {
        titleBar.showTitle("发布问题");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserDetals();
    }

    /**
     * The free and paid branches differ only in the free and price values. With images, it sends
     * one upload per image and leaves the question post to AcdoStuffWithResult. Without images, it
     * posts directly with an empty img. The progress dialog stays up until handler, onError or
     * AcdoError closes it.
     */
    private void fabuWenti(){
        Log.i("qwe",isFree+"---------isfree");
        if (isFree){//免费发布
            pd.show();
            if (selImageList2!=null&&selImageList2.size()>0){
                Map<String,String>map=new HashMap<>();
                map.put("userId",""+MasterApplication.context().getmUser().getUserId());
                img=new String[selImageList2.size()];
                pd.setMessage("正在上传图片");
                for (int i=0;i<selImageList2.size();i++){
                    // Every upload reuses the same map and model instance; its URL is appended in
                    // the order AcdoStuffWithResult receives the answers.
                    getNetPostData(Urls.FREEPICTURE,mSaveUploadImgModel,map,new String[]{selImageList2.get(i).path});
                }
                flag=true;
            }else{
                pd.setMessage("正在发布问题");
                Map<String,String>map=new HashMap<>();
                map.put("createId",""+MasterApplication.context().getmUser().getUserId());
                map.put("genre",""+genre);
                map.put("context",etFabuCon.getText().toString());
                map.put("img","");
                map.put("free","0");
                map.put("price","0");
                Log.i("qwe",map.toString());
                // The answer is handled through parseNetworkResponse and handler, so onResponse is
                // left empty.
                OkHttpUtils.post().url(Urls.SHNAGCHUAN).params(map).build().execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        // This runs on OkHttp's background thread, so the body is stored in obj
                        // and the UI work is handed to handler. On error, the progress dialog is
                        // dismissed and a failure message is shown.
                        obj=response.body().string();
                        handler.sendEmptyMessage(1);
                        return null;
                    }
                    @Override
                    public void onError(Call call, Exception e) {
                        pd.dismiss();
                        ToastUtils.showToast(FabuActivity.this,"发布失败，请重试");
                    }

                    @Override
                    public void onResponse(Object o) {

                    }
                });
                flag=true;
            }
        }else {//需要花钱
            pd.show();
            if (selImageList2!=null&&selImageList2.size()>0){
                Map<String,String>map=new HashMap<>();
                map.put("userId",""+MasterApplication.context().getmUser().getUserId());
                img=new String[selImageList2.size()];
                pd.setMessage("正在上传图片");
                for (int i=0;i<selImageList2.size();i++){
                    getNetPostData(Urls.FREEPICTURE,mSaveUploadImgModel,map,new String[]{selImageList2.get(i).path});
                }
                flag=true;
            }else{
                pd.setMessage("正在发布问题");
                Map<String,String>map=new HashMap<>();
                map.put("createId",""+MasterApplication.context().getmUser().getUserId());
                map.put("genre",""+genre);
                map.put("context",etFabuCon.getText().toString());
                map.put("img","");
                // free=1 marks a paid question priced at money; for example, with a non-300 price
                // the second option sends 1000.
                map.put("free","1");
                map.put("price",""+money);
                Log.i("qwe",map.toString());
                OkHttpUtils.post().url(Urls.SHNAGCHUAN).params(map).build().execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        obj=response.body().string();
                        handler.sendEmptyMessage(1);
                        return null;
                    }
                    @Override
                    public void onError(Call call, Exception e) {
                        pd.dismiss();
                        ToastUtils.showToast(FabuActivity.this,"发布失败，请重试");
                    }

                    @Override
                    public void onResponse(Object o) {

                    }
                });
                flag=true;//花钱发布
            }
        }
    }

    /**
     * Reports a failure only while the progress dialog is showing, so an error from the details or
     * coupon load made while idle shows nothing.
     */
    @Override
    public void AcdoError(String url, Object ob) {
        if (pd.isShowing()){
            pd.dismiss();
            ToastUtils.showToast(FabuActivity.this,"发布失败，请重试");
        }
    }
    /**
     * The user's coupons. The list only grows through addAll, and its first entry is the one spent
     * after a free publish.
     */
    List<YouhuiquanModel.DataBean> dataBeanList;
    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof  UserDetailsModel){
            userDetailsModel = (UserDetailsModel) ob;
            birth=userDetailsModel.getData().getBirthDate();
            time=userDetailsModel.getData().getBirthTime();
            nickName=userDetailsModel.getData().getRealname();
            sex=userDetailsModel.getData().getSex();
            if (nickName!=null&&nickName.length()>0)
                tvFabuName.setText(nickName);
            if (sex!=null&&sex.length()>0)
                tvFabuSex.setText(sex);
            if (birth!=null&&birth.length()>0&&time!=null&&time.length()>0)
                tvFabuTime.setText(birth+" "+time);
            // Loads the head photo whatever the detail fields held, with a drawable shown if
            // loading fails.
            Glide.with(this).load(MasterApplication.context().getmUser().getHeadPhotoUrl()).error(R.drawable.user_name_image).transform(new CircleTransform(this)).into(ivFabuHead);
        }
        // isFree is set before rbFabu4 is checked, so onCheckedChanged sees true and does not open
        // the custom amount dialog.
        if (ob instanceof YouhuiquanModel){
            youhuiquanModel= (YouhuiquanModel) ob;
            dataBeanList.addAll(youhuiquanModel.getData());
            if (dataBeanList!=null&&dataBeanList.size()>0){
                isFree=true;
                rbFabu4.setChecked(true);
            }else {
                isFree=false;
                rbFabu4.setText("其他");
            }
        }
        // Each upload answer adds its URL and counts toward num.
        if (ob instanceof SaveUploadImgModel){
            mSaveUploadImgModel= (SaveUploadImgModel) ob;
            imgUrl=mSaveUploadImgModel.getData().getImgUrl();
            url=url+imgUrl+"|";
            num++;
            // Waits for all answers; for example, with three images the third answer posts img
            // "u1|u2|u3|".
            if (num==selImageList2.size()){
                pd.setMessage("正在发布问题");
                Map<String,String>map=new HashMap<>();
                map.put("createId",""+MasterApplication.context().getmUser().getUserId());
                map.put("genre",""+genre);
                map.put("context",etFabuCon.getText().toString());
                map.put("img",url);
                if (isFree){//如果为免费发布
                    map.put("free","0");
                    map.put("price","0");
                }else {
                    map.put("free","1");
                    map.put("price",""+money);
                }
                Log.i("qwe",map.toString());
                OkHttpUtils.post().url(Urls.SHNAGCHUAN).params(map).build().execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws Exception {
                        obj=response.body().string();
                        Log.i("qwe",obj);
                        handler.sendEmptyMessage(1);
                        return null;
                    }
                    @Override
                    public void onError(Call call, Exception e) {
                        pd.dismiss();
                        ToastUtils.showToast(FabuActivity.this,"发布失败，请重试");
                    }

                    @Override
                    public void onResponse(Object o) {

                    }
                });
            }
        }
    }

    /**
     * Returns false and opens the login screen when no user is stored.
     */
    private boolean isDengLu() {
        boolean isDengLu=true;
        if (MasterApplication.context().getmUser() == null) {
            isDengLu=false;
            LoginAll.launch(this);
        }
        return isDengLu;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("qwe",resultCode+"----resultcode-----");
        // The picker reports a selection with resultCode 1004 and a preview with 1005. Request
        // code 30 is checked only when neither result code matches.
        if (resultCode == 1004) {

            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                selImageList2.addAll(images);
                // Slots fill in a cascade: slot n shows image n-1 and the next slot shows the
                // camera icon, until four images fill them. Setting hasPicN keeps onClick from
                // reopening the picker for a filled slot.
                if (selImageList2.size()>0){
                    hasPic1=true;
                    ivFabu1.setVisibility(View.VISIBLE);
                    ivFabu2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.drawable.ic_xiangji).into(ivFabu2);
                    Glide.with(this).load(selImageList2.get(0).path).into(ivFabu1);
                    ivFabu1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(FabuActivity.this,PictureViewActivity.class);
                            intent.putExtra("pic",selImageList2.get(0).path);
                            startActivity(intent);
                        }
                    });
                    if (selImageList2.size()>1){
                        hasPic2=true;
                        ivFabu2.setVisibility(View.VISIBLE);
                        ivFabu3.setVisibility(View.VISIBLE);
                        Glide.with(this).load(R.drawable.ic_xiangji).into(ivFabu3);
                        Glide.with(this).load(selImageList2.get(1).path).into(ivFabu2);
                        ivFabu2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(FabuActivity.this,PictureViewActivity.class);
                                intent.putExtra("pic",selImageList2.get(1).path);
                                startActivity(intent);
                            }
                        });
                        if (selImageList2.size()>2){
                            hasPic3=true;
                            ivFabu3.setVisibility(View.VISIBLE);
                            ivFabu4.setVisibility(View.VISIBLE);
                            Glide.with(this).load(R.drawable.ic_xiangji).into(ivFabu4);
                            Glide.with(this).load(selImageList2.get(2).path).into(ivFabu3);
                            ivFabu3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent=new Intent(FabuActivity.this,PictureViewActivity.class);
                                    intent.putExtra("pic",selImageList2.get(2).path);
                                    startActivity(intent);
                                }
                            });
                            if(selImageList2.size()>3){
                                hasPic4=true;
                                ivFabu4.setVisibility(View.VISIBLE);
                                Glide.with(this).load(selImageList2.get(3).path).into(ivFabu4);
                                ivFabu4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent=new Intent(FabuActivity.this,PictureViewActivity.class);
                                        intent.putExtra("pic",selImageList2.get(3).path);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }

                }
                // Shows the count against the limit, for example "2/4".
                tvFabuPic.setText(selImageList2.size()+"/4");

            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                selImageList2.addAll(images);
            }
        }else if (requestCode==30){
            num=0;
            url="";
            if (birth!=null&&birth.length()>0) {
                if (etFabuCon.getText().toString() != null && etFabuCon.getText().length() > 0) {
                    fabuWenti();
                } else {
                    ToastUtils.showToast(FabuActivity.this, "请输入内容");
                }
            }else {
                ToastUtils.showToast(FabuActivity.this, "请输入个人信息");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_fabu_xiugai:
                if (isDengLu())
                    PersonalDataActivity.launch(this);
                break;
            case R.id.iv_fabu_1:
                // A filled slot normally never reaches this case, because onActivityResult gave it
                // its own preview listener.
                if (!hasPic1){
                    initImagePicker();
                    Intent intentPhoto = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intentPhoto, REQUEST_CODE_SELECT);
                }
                break;
            case R.id.iv_fabu_2:
                if (!hasPic2){
                    initImagePicker();
                    Intent intentPhoto = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intentPhoto, REQUEST_CODE_SELECT);
                }
                break;
            case R.id.iv_fabu_3:
                if (!hasPic3){
                    initImagePicker();
                    Intent intentPhoto = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intentPhoto, REQUEST_CODE_SELECT);
                }
                break;
            case R.id.iv_fabu_4:
                if (!hasPic4){
                    initImagePicker();
                    Intent intentPhoto = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intentPhoto, REQUEST_CODE_SELECT);
                }
                break;
            // The image area always opens the picker; the limit set in initImagePicker bounds how
            // many more can be chosen.
            case R.id.rel_fabu_image:
                initImagePicker();
                Intent intentPhoto = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intentPhoto, REQUEST_CODE_SELECT);
                break;
        }
    }
/**
 * Asks for a custom reward in whole units. The entered value times 100 must be at least price; for
 * example, price 300 accepts 3 (300) and rejects 2 (200). When accepted, money takes the scaled
 * value and rbFabu4 shows the entered number.
 */
private void dialog3(){
    LayoutInflater inflater = getLayoutInflater();
    View layout = inflater.inflate(R.layout.dialog_edittext,
            (ViewGroup)findViewById(R.id.dialog_et));
    final EditText et= (EditText) layout.findViewById(R.id.et_dialog);
    AlertDialog.Builder builder=new AlertDialog.Builder(this);
    builder.setTitle("输入赏金");
    builder.setView(layout);
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (et.getText().toString()!=null&&et.getText().toString().length()>0) {
                if (Integer.parseInt(et.getText().toString())*100>=Integer.parseInt(price)){
                    money=Integer.parseInt(et.getText().toString())*100;
                    rbFabu4.setText(Integer.parseInt(et.getText().toString())+"元");
                    canCloseDialog(dialog,true);
                }else {
                    ToastUtils.showToast(FabuActivity.this,"请输入大于"+ Integer.parseInt(price)/100+"元的金额");
                    canCloseDialog(dialog,false);
                }
            }else {
                ToastUtils.showToast(FabuActivity.this,"请输入大于"+ Integer.parseInt(price)/100+"元的金额");
                canCloseDialog(dialog,false);
            }
        }
    });
    // Cancelling allows the dialog to close and leaves money unchanged.
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            canCloseDialog(dialog,true);
        }
    });
    builder.create().show();
}
    // Toggles the dialog's internal showing flag so it stays open on invalid input
    private void canCloseDialog(DialogInterface dialogInterface,boolean canClose) {
        // The mShowing flag is looked up on the dialog's superclass. Any reflection failure is
        // only printed, and the dialog's default close behaviour then applies.
        try {
            Field field = dialogInterface.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialogInterface, canClose);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The first three options set money in the same units as price and mark the publish as paid.
     * The fourth opens the custom amount dialog unless isFree is true, so after picking a paid
     * option it always asks for an amount.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_fabu_1:
                if (price.equals("300")){
                    money=300;
                }else {
                    money=500;
                }
                Log.i("qwe",money+"-------money");
                isFree=false;
                break;
            case R.id.rb_fabu_2:
                if (price.equals("300")) {
                    money = 500;
                } else {
                    money=1000;
                }
                isFree=false;
                break;
            case R.id.rb_fabu_3:
                if (price.equals("300")) {
                    money = 1000;
                } else {
                    money = 1500;
                }
                isFree=false;
                break;
            case R.id.rb_fabu_4:
                if (!isFree)
                    dialog3();
                break;
        }
    }
}
