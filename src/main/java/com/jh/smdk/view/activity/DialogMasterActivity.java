/*
 * Shows a centred dialog-style screen that asks the user to accept or refuse a service request
 * described by a JSON string in the launching intent. Setup parses that JSON, then starts network
 * requests whose background callbacks store results in fields and post numbered messages to a
 * main-thread handler. Message 1 fills the requester or offer details and starts a 60-second
 * countdown that closes the screen, message 3 fills the question details, and message 2 opens the
 * chat for the first open order. Accepting reports the choice and creates a free or offer order,
 * which then triggers the order lookup; refusing reports the choice and closes. Behaviour branches
 * throughout on the type value, where "2" selects the offer flow and "1" the free flow with
 * profile and question lookups.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jh.smdk.R;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.model.BenefitServiceDataModel;
import com.jh.smdk.model.FileListModle;
import com.jh.smdk.model.MyOrderModel;
import com.jh.smdk.model.Question;
import com.jh.smdk.view.widget.CircleTransform;
import com.mivoLin.Model.BaseModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 付费弹窗
 */

public class DialogMasterActivity extends Activity {

    @Bind(R.id.iv_dashitixing)
    ImageView ivDashitixing;
    @Bind(R.id.tv_dashitixing_name)
    TextView tvDashitixingName;
    @Bind(R.id.tv_dashitixing_birth)
    TextView tvDashitixingBirth;
    @Bind(R.id.tv_tixing_type)
    TextView tvTixingType;
    @Bind(R.id.tv_tixing_intro)
    TextView tvTixingIntro;
    @Bind(R.id.iv_tixing_touxiang)
    ImageView ivTixingTouxiang;
    @Bind(R.id.tv_tixing_jieshou)
    TextView tvTixingJieshou;
    @Bind(R.id.tv_tixing_jujue)
    TextView tvTixingJujue;
    @Bind(R.id.qs_type)
    ImageView qsType;
    @Bind(R.id.tv_ceshi)
    TextView tvCeshi;
    /**
     * Filled in onCreate from the display metrics and read in onAttachedToWindow to size the
     * window, so onCreate must have run first.
     */
    private int mWidth; //屏幕宽度
    private int mHeight;//屏幕高度
    private BaseModel model;
    private String extraJson;
    /**
     * id, qsid, serviceType and memberid come from the intent JSON in initView, and Myid comes
     * from saved preferences. imgUrl, introduction and typeInfo are filled by the handler when
     * question or offer data arrives.
     */
    private String id, qsid, serviceType, memberid, Myid, information, imgUrl, introduction, typeInfo, qstype;
    private List<Question> list;
    private BenefitServiceDataModel benefitServiceDataModel;
    /**
     * Question category copied from the matching question in message 3; it stays 0 until then, and
     * creatFreeService sends it as the order type.
     */
    private int type;
    private List<MyOrderModel.Order> orderModelList;
    private MyOrderModel myOrderModel;
    private List<FileListModle> fileLIst;
    /**
     * Sent by initUserJpush as the status: 2 when accepted, 1 when refused, and 0 before any
     * click.
     */
    private int what;
    private String benefitserviceitem, userName;

    /**
     * Created on the main thread along with the activity, so its messages run there; the network
     * callbacks run off the main thread and send message numbers here instead of touching views
     * themselves.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Counts down one minute in one-second ticks; a tick with 59000 ms left shows
                    // 接受(59s). When it ends, the screen closes without reporting any choice.
                    CountDownTimer timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long l) {
                            tvTixingJieshou.setText("接受(" + l / 1000 + "s)");
                        }

                        @Override
                        public void onFinish() {
                            finish();
                        }
                    };
                    timer.start();

                    // Message 1 comes both from getUserName and from the profile or offer request,
                    // so it can run before the data is in. For type "1", fileLIst starts as an
                    // empty list in getData, so an early pass sets no text.
                    if (serviceType.equals("1")) {
                        for (int i = 0; i < fileLIst.size(); i++) {
                            // id is the profile id from the intent JSON, parsed as a number for
                            // each entry; the matching profile's name and birthday are shown.
                            if (fileLIst.get(i).getId() == Long.parseLong(id)) {
                                tvDashitixingName.setText(fileLIst.get(i).getUsername());
                                tvDashitixingBirth.setText(fileLIst.get(i).getSbirthday());

                            }
                        }
                    } else if (benefitServiceDataModel != null) {
                        // In the offer flow the model is created empty in getYouhuiList, so this
                        // branch runs even before the reply. Codes 1 to 4 pick the category label,
                        // and any other code leaves the previous label.
                        switch (benefitServiceDataModel.getType()) {
                            case 1: //热门测试
                                typeInfo = "热门测试";
                                break;
                            case 2: //情感婚恋
                                typeInfo = "情感婚恋";
                                break;
                            case 3: //事业财运
                                typeInfo = "事业财运";
                                break;
                            case 4:  //生活百科
                                typeInfo = "生活百科";
                                break;
                        }
                        tvTixingType.setText(typeInfo);
                        tvTixingIntro.setText(benefitServiceDataModel.getIntroduction());
                        tvCeshi.setText((benefitServiceDataModel.getPrice())/100 + "元测试");
                    }
                    break;
                case 2:
                    // Opens the chat only when the pending-order query returned at least one
                    // order. The first order supplies the member account, order number, name and
                    // the order itself, and the dialog then closes; with no orders it stays open.
                    if (myOrderModel.getData() != null && myOrderModel.getData().size() > 0) {
                        ChatActivity.launch(DialogMasterActivity.this, myOrderModel.getData().get(0)
                                .getMemberUserName(), myOrderModel.getData().get(0).getOrderNo(),
                                myOrderModel.getData().get(0).getMemberName(), myOrderModel.getData().get(0));
                        finish();
                    }
                    break;
                case 3:
                    // Scans every returned question for the id given as questionid in the intent.
                    // If several match, the last one wins; if none does, type, introduction and
                    // imgUrl keep their earlier values.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId() == Long.parseLong(qsid)) {
                            type = list.get(i).getType();
                            introduction = list.get(i).getIntroduction();
                            imgUrl = list.get(i).getImgurl();
                            // Log.i throws when the message is null, so the URL is passed
                            // through String.valueOf before logging.
                            Log.i("qwe", String.valueOf(imgUrl));
                        }
                    }
                    // Codes 1 to 8 map to category labels; the initial type 0, or any other code,
                    // matches nothing, so typeInfo keeps what it held before.
                    switch (type) {
                        case 1://感情婚姻
                            typeInfo = "感情婚姻";
                            break;
                        case 2: //工作财运
                            typeInfo = "工作财运";
                            break;
                        case 3://子女情况
                            typeInfo = "子女情况";
                            break;
                        case 4: // 姓名
                            typeInfo = "姓名测试";
                            break;
                        case 5: // 性格
                            typeInfo = "性格测试";
                            break;
                        case 6: //手机号码
                            typeInfo = "手机号码";
                            break;
                        case 7: //健康疾病
                            typeInfo = "健康疾病";
                            break;
                        case 8: //其他类别
                            typeInfo = "其他类别";
                            break;
                    }
                    tvTixingType.setText(typeInfo);
                    tvTixingIntro.setText(introduction);
                    // The question image goes into one view, with a fallback drawable if loading
                    // fails, while the other view always gets the default drawable passed through
                    // CircleTransform.
                    Glide.with(DialogMasterActivity.this).load(imgUrl)
                            .error(R.drawable.user_name_image)
                            .into(ivTixingTouxiang);
                    Glide.with(DialogMasterActivity.this).load(R.drawable.user_name_image)
                            .transform(new CircleTransform(DialogMasterActivity.this))
                            .into(ivDashitixing);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Measures the display before the window is attached, because onAttachedToWindow sizes the
        // dialog from these values.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        setFinishOnTouchOutside(false);

        //获取屏幕高度
        mHeight = dm.heightPixels;
        setFinishOnTouchOutside(false);//点击外部不会退出
        // The layout must be set before ButterKnife.bind, and binding must come before initView,
        // which writes to the bound views.
        setContentView(R.layout.activity_dialogmaster);
        ButterKnife.bind(this);
        initView();
    }

    private void getServiceOrder() {
        // A fresh MyOrderModel is created so that its class can serve as the Gson target type when
        // the response is parsed.
        orderModelList = new ArrayList<>();
        myOrderModel = new MyOrderModel();

        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberid);
        map.put("masterId", "" + Myid);
        // Asks for page 1, with at most 10 orders of status 0, between this member and the current
        // master; message 2 uses only the first.
        map.put("status", "0");
        map.put("page", "1");
        map.put("limit", "10");
        Log.i("qwe", map.toString());
        OkHttpUtils.post().url(Urls.GETTSERVICEORDERS).params(map).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                String json = response.body().string();
                Log.i("qwe", json);
                // Parsing happens on the callback's background thread; the result is handed to the
                // main thread through message 2, which reads myOrderModel.
                myOrderModel = new Gson().fromJson(json, myOrderModel.getClass());
                handler.sendEmptyMessage(2);
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.i("qwe", "wrong");
            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * Creates an order for the offer item between the member and this master. The reply body is
     * not inspected, and reaching parseNetworkResponse is enough to start getServiceOrder.
     */
    private void creatYouhuiService() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", memberid);
        map.put("masterId", "" + Myid);
        map.put("benefitserviceitem", "" + benefitserviceitem);
        Log.i("qwe", map.toString());
        OkHttpUtils.post().url(Urls.BUYYOUHUI).params(map).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                getServiceOrder();
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.i("qwe", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

    /**
     * Creates a free order whose type is the question category found in message 3. The body is
     * only logged before getServiceOrder runs.
     */
    private void creatFreeService() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", memberid);
        map.put("masterId", "" + Myid);
        map.put("type", "" + type);

        OkHttpUtils.post().url(Urls.BUYFREE).params(map).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                Log.i("qwe", response.body().string());
                getServiceOrder();
                Toast.makeText(DialogMasterActivity.this, "正在生成订单", Toast.LENGTH_SHORT).show();
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.i("qwe", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

    /**
     * Reports the user's choice to the server. status carries what, so the click handler must set
     * what before calling this; type carries the service type, type2 is fixed at "2", and the
     * reply is ignored.
     */
    private void initUserJpush() {

        Map<String, String> map = new HashMap<>();
        // userName is filled only when getUserName's reply has arrived, so it is still null if the
        // user clicks before then.
        map.put("memberAccount", userName);
        map.put("masterid", Myid);
        map.put("archivesid", "" + id);
        map.put("questionid", "" + qsid);
        map.put("status", "" + what);
        map.put("type", "" + serviceType);
        map.put("type2", "2");

        Log.i("qwe", map.toString());
        OkHttpUtils.post().url(Urls.APPAYUSER).params(map).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

    /**
     * Fetches the member's details, with the id as a URL path segment, and keeps the userName from
     * inside the data object. It then posts message 1, which starts the countdown and fills the
     * details.
     */
    private void getUserName() {
        OkHttpUtils.get().url(Urls.GETMEMBERDETAIL + "/" + memberid).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                String json = response.body().string();
                String data = JSON.parseObject(json).getString("data");
                Log.i("qwe", data);
                userName = JSON.parseObject(data).getString("userName");
                handler.sendEmptyMessage(1);
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * getUserName runs for every type, while the detail lookups run only for types "2" and "1".
     * Any other type shows the 免费测试 label and loads no details.
     */
    private void initView() {
        Intent intent = getIntent();
        model = new BaseModel();
        extraJson = intent.getStringExtra("extraJson");
        // extraJson is parsed again for each key, and a missing key gives null. The type key has
        // to be present, because serviceType.equals is called on it below.
        id = JSON.parseObject(extraJson).getString("archivesid"); // 档案id
        qsid = JSON.parseObject(extraJson).getString("questionid"); //问题id
        serviceType = JSON.parseObject(extraJson).getString("type"); //服务类型
        memberid = JSON.parseObject(extraJson).getString("memberid"); // 付费用户id
        benefitserviceitem = JSON.parseObject(extraJson).getString("benefitserviceitem"); //优惠服务id
        Log.i("qwe", id + "---" + qsid + "---" + serviceType + "---" + memberid + "---" + benefitserviceitem + "--");
        // The current user's id is read from saved preferences and sent as the master id in later
        // requests.
        Myid = (String) SharedPreferencesUtils.getParam(this, "userId", "");
        if (serviceType.equals("2")) {
            getYouhuiList();
        } else {
            tvCeshi.setText("免费测试");
            getData();
        }
        getUserName();

        tvTixingJieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before initUserJpush so the report carries 2 as the status.
                what = 2;
                initUserJpush();
                if (serviceType.equals("2")) {
                    creatYouhuiService();
                } else {
                    creatFreeService();
                }
                // The order is looked up once the create request has answered; the toast shows
                // 2 seconds after it is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DialogMasterActivity.this, "正在生成订单", Toast.LENGTH_SHORT).show();
                    }
                }, 2000);
            }
        });
        tvTixingJujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In the offer flow a refusal also calls initFanhuan; both reports are sent before
                // finish closes the screen.
                what = 1;
                if (serviceType.equals("2")) {
                    initFanhuan();
                }
                initUserJpush();
                finish();
            }
        });


    }

    /**
     * Sends the member id to the refusal endpoint, which only the offer flow calls; the reply is
     * logged and otherwise ignored.
     */
    public void initFanhuan() {
        Map<String, String> map = new HashMap<>();
        map.put("memberid", memberid);
        Log.i("qwe", memberid + "=========");
        OkHttpUtils.post().url(Urls.JUJUE).params(map).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                Log.i("QWE", response.body().string());
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * Loads the offer item named in the intent. The model is created empty first, so message 1
     * takes the offer branch even before the reply; the parsed model replaces it when the data
     * arrives.
     */
    public void getYouhuiList() {
        benefitServiceDataModel = new BenefitServiceDataModel();

        Map<String, String> map = new HashMap<>();
        map.put("id", "" + benefitserviceitem);

        OkHttpUtils.get().url(Urls.GETYOUHUILIST).params(map).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                String json = response.body().string();
                String data = JSON.parseObject(json).getString("data");
                benefitServiceDataModel = JSON.parseObject(data, BenefitServiceDataModel.class);
                handler.sendEmptyMessage(1);
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });

    }

    /**
     * Only type "1" loads anything here. The member's first 20 profiles lead to message 1 and the
     * questions between member and master lead to message 3, and the two requests run
     * independently.
     */
    public void getData() {
        if (serviceType.equals("1")) {
            fileLIst = new ArrayList<>();
            list = new ArrayList<>();

            Map<String, String> fileParams = new HashMap<>();
            fileParams.put("memberid", "" + memberid);
            fileParams.put("page", "1");
            fileParams.put("limit", "20");

            OkHttpUtils.get().url(Urls.GETFILE).params(fileParams).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws Exception {
                    String result = response.body().string();
                    String data = JSON.parseObject(result).getString("data");
                    Log.i("qwe", data);
                    // A null parse result sends no message, so the name and birthday stay blank
                    // until another message 1 arrives.
                    fileLIst = JSON.parseArray(data, FileListModle.class);
                    if (fileLIst != null) {
                        handler.sendEmptyMessage(1);
                    }
                    return null;
                }

                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(Object response) {

                }
            });

            /**
             * get the questions
             */
            Map<String, String> map = new HashMap<>();
            map.put("memberid", "" + memberid);
            map.put("masterid", "" + Myid);
            map.put("page", "1");
            map.put("limit", "20");

            OkHttpUtils.post().url(Urls.GETFREEQS).params(map).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws Exception {
                    String result = response.body().string();
                    String data = JSON.parseObject(result).getString("data");
                    Log.i("qwe", data);
                    list = JSON.parseArray(data, Question.class);
                    // A null parse result sends no message, so type stays 0 and the question
                    // details are never filled.
                    if (list != null) {
                        handler.sendEmptyMessage(3);
                    }
                    return null;
                }

                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(Object response) {

                }
            });
        }
    }

    /**
     * Resizes the window once it is attached: centred, 50 px narrower than the screen, and two
     * fifths of its height, dividing by 5 first. A 1080×1920 screen gives 1030×768.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) decorView.getLayoutParams();
        lp.gravity = Gravity.CENTER; //设置位置
        lp.width = mWidth - 50;  //设置宽度
        lp.alpha = 0f;
        lp.height = (mHeight / 5) * 2;
        getWindowManager().updateViewLayout(decorView, lp);
    }
}
