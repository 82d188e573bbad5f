/*
 * Runs the checkout screen for buying one service. It shows the price and the merchant, lists the
 * coupons usable at the current price, and pays by Alipay, WeChat or account balance. Prices
 * travel in hundredths and are divided by 100 for display and for the balance check. Alipay and
 * WeChat first fetch signed order data from the server and hand it to the payment app; only when
 * that app reports success is the purchase posted to BUYSERVICE, while balance payment posts it at
 * once. A successful purchase response notifies the master by push and by an Easemob text message,
 * then opens the order list, and background results reach the UI through mHandler.
 */
package com.jh.smdk.view.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jh.smdk.R;
import com.jh.smdk.adapter.YouCanUseTheCouponAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.PayResult;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.BalanceModel;
import com.jh.smdk.model.CouponListYesModel;
import com.jh.smdk.model.CouponYesModel;
import com.jh.smdk.model.PayInfoModel;
import com.jh.smdk.model.SaveCommentModel;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.model.WXPayInfoModel;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.Utils.StringUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the coupon adapter's CouPon listener, so choosing a coupon calls back into
 * CouPonId below.
 */
public class PurchaseActivity2 extends BaseActivity implements YouCanUseTheCouponAdapter.CouPon{

    @ViewInject(R.id.ac_purchase_input_amount)
    private EditText et_input_amount;
    @ViewInject(R.id.ac_purchase_balance)
    private TextView tv_purchase_balance;
    @ViewInject(R.id.ac_purchase_buy)
    private Button ac_purchase_buy;

    /**
     * Whole coin units from the last balance response; the user model stores this value times 100.
     */
    private int balance;
    public static final String COST = "cost";
    public static final String SERVICE = "service";
    public static final String NAME = "neme";
    private static final String MASTERID = "masterID";
    public static final String SERVICEID="serviceid";
    public static final String RSA_PUBLIC = "";

    @ViewInject(R.id.coupon_list)
    private GridView listView;
    @ViewInject(R.id.my_coupon)
    private TextView ll_my_coupon;
    private TextView tv;
    private ImageView iv;
    private RelativeLayout rel;
    @ViewInject(R.id.tv_cost1)
    private TextView tv_cost1;
    @ViewInject(R.id.tv_cost2)
    private TextView tv_cost2;//支付金额
    @ViewInject(R.id.tv_master_namse)
    private TextView tv_master_namse;//商户名称
    @ViewInject(R.id.tv_project_namse)
    private TextView tv_project_namse;//项目名称
    private YouCanUseTheCouponAdapter adapter_gv2;

    public int NextPageNo;
    private String names;
    private String nicheng;
    private String services;
    private int cost;
    /**
     * Original price from the launch intent, in hundredths; it is not changed after initView.
     */
    private int costs;
    /**
     * Price left to pay after any chosen coupon, in hundredths; every payment request and the
     * coupon query send this value.
     */
    private int costs1;
    private UserModel.User mUser;
    private BalanceModel balanceModel;
    private CouponListYesModel mCouponListYesModel;
    /**
     * Coupon sent with BUYSERVICE; it stays 0 until a coupon is chosen through CouPonId.
     */
    private long CouponiId;
    private BayServiceBack2 bayServiceBack2;
    private PayInfoModel payInfoModel;
    private long masterId;
    private long servicesId;
    private long userId;
    private SaveCommentModel mSaveCommentModel;

    /**
     * Five-second lock started on every buy tap, keeping the buy button unclickable until it
     * finishes so repeat taps in that window start nothing.
     */
    public TimeCount time;
    protected ProgressDialog mProgressDialog;

    /**
     * True while the coupon grid shows every coupon, false while it shows only the first two.
     */
    boolean flag = false;

    /**
     * Message codes for mHandler; 6 and 7 (show and dismiss the progress dialog) are used there as
     * bare numbers.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static final int UP_DATE_UI = 3;
    private static final int UP_DATE_UI_YIN = 4;
    private static final int UP_WXZF = 5;


    /**
     * Opens the screen with only a price, so the name and service extras read as null and the ids
     * as 0.
     */
    public static void launch(Context context, int cost) {
        Intent intent = new Intent(context, PurchaseActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putInt(COST, cost);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the overload below, plus a nickname under the literal key "nicheng", which initView
     * shows in place of name when it is not blank.
     */
    public static void launch(Context context, String namenakme, int cost,
                              String name, String service,long servicesId,long masterID) {
        Intent intent = new Intent(context, PurchaseActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putInt(COST, cost);
        bundle.putString(NAME, name);
        bundle.putString("nicheng",namenakme);
        bundle.putString(SERVICE, service);
        bundle.putLong(MASTERID,masterID);
        bundle.putLong(SERVICEID,servicesId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * cost is in hundredths; name is also the Easemob conversation and receiver id for the
     * purchase notice.
     */
    public static void launch(Context context, int cost,
                              String name, String service,long servicesId,long masterID) {
        Intent intent = new Intent(context, PurchaseActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putInt(COST, cost);
        bundle.putString(NAME, name);
        bundle.putString(SERVICE, service);
        bundle.putLong(MASTERID,masterID);
        bundle.putLong(SERVICEID,servicesId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_purchase2);
        MobclickAgent.onEvent(this, "ZdsYuGouMai", "预购买数");

        // 5000 ms in total with 1000 ms ticks; see TimeCount.
        time = new TimeCount(5000, 1000);// 构造CountDownTimer对象

        // Alipay is shown as selected, matching payMethod's starting value of 1.
        iv_alipay.setVisibility(View.VISIBLE);
        iv_wxPay.setVisibility(View.INVISIBLE);
        iv_balance.setVisibility(View.INVISIBLE);

        rel = (RelativeLayout) findViewById(R.id.rel_chakangengduo);
        iv = (ImageView) findViewById(R.id.iv_sa);
        tv = (TextView) findViewById(R.id.tv_sa);
        // The "see more" row stays hidden until a coupon response holds three or more coupons.
        rel.setVisibility(View.GONE);

        mUser = MasterApplication.context().getmUser();
        mCouponListYesModel = new CouponListYesModel();
        balanceModel = new BalanceModel();
        bayServiceBack2 = new BayServiceBack2();
        mSaveCommentModel = new SaveCommentModel();

        // Extras are read only when bundle is set; otherwise costs stays 0 and the names stay
        // null.
        if (bundle != null) {
            costs = getIntent().getExtras().getInt(COST);
            names = getIntent().getExtras().getString(NAME);
            nicheng = getIntent().getExtras().getString("nicheng","");
            services = getIntent().getExtras().getString(SERVICE);
            masterId = getIntent().getExtras().getLong(MASTERID);
            servicesId = getIntent().getExtras().getLong(SERVICEID);
        }
        // No coupon is applied yet, so both price lines match; integer division drops the
        // remainder, e.g. 1990 shows as ￥19.
        costs1 = costs;
        tv_cost1.setText("￥" + costs / 100);
        tv_cost2.setText("￥" + costs1 / 100);
        if (StringUtil.isNotBlank(nicheng)) {
            tv_master_namse.setText(nicheng);
        }else {
            tv_master_namse.setText(names);
        }
        tv_project_namse.setText(services);
        userId = MasterApplication.context().getmUser().getUserId();

        // mCouponYesModel is still empty here, so the size passed is 0; the adapter keeps this
        // same list, which AcdoStuffWithResult refills before calling notifyDataSetChanged.
        adapter_gv2 = new YouCanUseTheCouponAdapter(this, true,
                mCouponYesModel.size());
        adapter_gv2.setList(mCouponYesModel);
        adapter_gv2.setCouPon(this);
        listView.setAdapter(adapter_gv2);
        listView.setFocusable(false);

        ac_purchase_buy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Connectivity is checked first, and the lock timer starts before the payment
                // request so the button stays locked while the request runs.
                if (isOk(PurchaseActivity2.this)) {
                    time.start();
                    PayCommodity();
                } else {
                    ToastUtils.showToast(PurchaseActivity2.this,
                            "网络不稳定,请检查网络");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        et_input_amount.setText("");
        // Balance and coupons are fetched again every time the screen comes back to the
        // foreground, including after a payment app closes. The coupon query uses costs1, so after
        // a coupon lowers the price a later resume lists coupons for the lowered price.
        getNetGetData(Urls.GETBALANCE + "/" + userId, balanceModel, true);
        getData();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Created while the activity is constructed and registered in initData; it checks WeChat
     * availability and sends the pay request.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

    /**
     * One request object reused for every WeChat payment; each WXPayInfoModel overwrites its
     * fields.
     */
    PayReq req;

    private String[] text_gv_2 = {"六爻排盘", "八字排盘", "奇门遁甲", "紫微斗数", "玄空排盘",
            "大六壬", "金口诀", "梅花易数"};
    private int mSearch = 0;
    /**
     * Coupons the grid shows at the moment: all of them, or only the first two while collapsed.
     */
    private List<CouponYesModel> mCouponYesModel = new ArrayList<CouponYesModel>();
    private int mCurrentPage = 1;
    public boolean isHaveNext = false;
    @ViewInject(R.id.iv_pay_alipay_arrow)
    private ImageView iv_alipay;
    @ViewInject(R.id.iv_pay_wxPay_arrow)
    private ImageView iv_wxPay;
    @ViewInject(R.id.iv_pay_balance_arrow)
    private ImageView iv_balance;

    /**
     * 1 Alipay, 2 WeChat, 3 balance; PayCommodity switches on it and onClick keeps the arrow icons
     * in step.
     */
    private int payMethod = 1;
    private WXPayInfoModel wxPayInfoModel;

    @Override
    public void initData() {
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        req = new PayReq();
        payInfoModel = new PayInfoModel();
        wxPayInfoModel = new WXPayInfoModel();

        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("action.WeChatPaidForSuccess");
        // WeChat success comes back only through this broadcast; onDestroy unregisters the
        // receiver.
        registerReceiver(WeChatPaidForSuccess, intentFilter1);

    }

    @Override
    protected void onDestroy() {
        if (mCouponYesModel != null) {
            mCouponYesModel.clear();
        }
        unregisterReceiver(WeChatPaidForSuccess);
        super.onDestroy();
    }

    public void getData() {
        // The path holds the user id, then the remaining price in hundredths, e.g. .../42/2500
        // when costs1 is 2500.
        getNetGetData(Urls.MEMBEREXPENDABLECOUPONS + "/"
                        + MasterApplication.context().getmUser().getUserId() + "/"
                        + costs1,
                mCouponListYesModel, true);

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("购买卦币");
    }

    @OnClick({R.id.rl_pay_wxpay, R.id.rl_pay_alipay, R.id.ac_purchase_buy,
            R.id.rl_pay_balance_payment})
    public void onClick(View v) {
        // Tapping the method already selected changes nothing; the other cases show only the
        // chosen method's arrow. ac_purchase_buy has no case here, so its listener in initView
        // does the work.
        switch (v.getId()) {
            case R.id.rl_pay_wxpay:
                if (payMethod != 2) {
                    payMethod = 2;
                    iv_alipay.setVisibility(View.INVISIBLE);
                    iv_wxPay.setVisibility(View.VISIBLE);
                    iv_balance.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_pay_alipay:
                if (payMethod != 1) {
                    payMethod = 1;
                    iv_alipay.setVisibility(View.VISIBLE);
                    iv_wxPay.setVisibility(View.INVISIBLE);
                    iv_balance.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_pay_balance_payment:
                if (payMethod != 3) {
                    payMethod = 3;
                    iv_alipay.setVisibility(View.INVISIBLE);
                    iv_wxPay.setVisibility(View.INVISIBLE);
                    iv_balance.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

//点击支付
    public void PayCommodity() {
        // For Alipay and WeChat this only fetches order data; payment continues in
        // AcdoStuffWithResult when the matching model arrives. The coupon id is not sent at this
        // step but goes with BUYSERVICE after payment.
        switch (payMethod) {
            case 1:// 支付宝

                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", mUser.getUserId() + "");
                map.put("totalFee", costs1 + "");              //总费用
                getNetPostData(Urls.GETPAYINFO, payInfoModel, map, true);

                break;
            case 2://微信

                Map<String, String> map1 = new HashMap<String, String>();
                map1.put("userId", mUser.getUserId() + "");
                map1.put("totalFee", costs1 + "");
                getNetPostData(Urls.GETWXPAYINFO, wxPayInfoModel, map1, true);

                break;
            case 3: // 余额

                // Balance is in whole coins and costs1 in hundredths, so the price is divided
                // first; integer division drops the remainder, e.g. costs1 2599 compares as 25.
                if (balanceModel.getData().getBalance() >= costs1 / 100) {
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                    map2.put("serviceId", servicesId + "");
                    map2.put("couponId", CouponiId + "");
                    Log.i("qwe", map2.toString());
                    // Balance payment skips the payment apps and posts the purchase directly;
                    // WXCallback handles the reply.
                    OkHttpUtils.post().url(Urls.BUYSERVICE).params(map2).build()
                            .connTimeOut(30000).execute(new WXCallback());

                } else {
                    ToastUtils.showToast(PurchaseActivity2.this, "卦币余额不足");
                }
                break;
        }

    }


    /**
     * Locks the buy button: from the first tick each tick marks it unclickable, and onFinish makes
     * it clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onFinish() {// 计时完毕时触发
            ac_purchase_buy.setClickable(true);

        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            ac_purchase_buy.setClickable(false);
        }
    }

    /**
     * Empty result type; AcdoStuffWithResult treats a BayServiceBack2 whose result is 0 the same
     * way WXCallback treats a successful purchase.
     */
    public class BayServiceBack2 extends BaseModel {

    }

    /**
     * Handles the BUYSERVICE reply for every payment method, not only WeChat.
     */
    public class WXCallback extends Callback<String> {

        @Override
        public String parseNetworkResponse(Response response) throws IOException {
            // The body is read once here, and this string is what onResponse receives.
            String  str= response.body().string();
            com.mivoLin.Utils.TLog.log(str);
            return str;
        }

        /**
         * 请求失败时触发
         *
         * @param call
         * @param e
         */
        @Override
        public void onError(Call call, Exception e) {
            // Failures are only logged; the user sees no message.
            com.mivoLin.Utils.TLog.log("onError:"+e.getMessage());
        }

        @Override
        public void onResponse(String response) {
            if (response != null) {
                try{
                    JSONObject jsonObject=new JSONObject(response);
                    // getInt throws JSONException when "result" is missing or not a number; the
                    // catch below only prints it, so no toast appears. A value of 0 means the
                    // purchase was recorded.
                    int resule=jsonObject.getInt("result");
                    Log.i("qwe",resule+"--------"+jsonObject.get("message"));
                    if (resule == 0) {
                        String ChatStarter = (String) getResources().getText(R.string.chat_starter);
                        String name = MasterApplication.context().getmUser().getNickname();
                        // Without a nickname the mobile number is masked as its first three
                        // characters, four asterisks, then characters 6 to 10, e.g. 13812345678
                        // gives 138****45678. A mobile shorter than 11 characters makes substring
                        // throw.
                        if (name == null) {
                            String phone = MasterApplication.context().getmUser().getMobile();
                            if (phone == null) {
                                name = "";
                            } else {
                                String phone1 = phone.substring(0, 3);
                                String phone2 = phone.substring(6, 11);
                                name = phone1 + "****" + phone2;
                            }
                        }
                        // The chat text ends with chat_starter; the push message sent to the
                        // master leaves it out.
                        String str = name + "购买了您的服务，请及时反馈！" + ChatStarter;
                        Map<String, String> map1 = new HashMap<String, String>();
                        map1.put("userId", masterId + "");
                        map1.put("message", name + "购买了您的服务，请及时反馈！");
                        // The push goes to masterId while the chat message below goes to names, so
                        // both launch extras must be set for the master to get both.
                        getNetPostData(Urls.WXPUSH, mSaveCommentModel, map1, true);
                        MobclickAgent.onEvent(PurchaseActivity2.this, "ZdsGouMaiShu", "交易订单");
                        ToastUtils.showToast(PurchaseActivity2.this, "购买成功");
                        MyOrderActivity.launch(PurchaseActivity2.this);
                        EMConversation conversation = EMChatManager.getInstance()
                                .getConversation(names);
                        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                        TextMessageBody txtBody = new TextMessageBody(str);
                        // 设置消息body
                        message.addBody(txtBody);
                        // 设置要发给谁,用户username或者群聊groupid
                        message.setReceipt(names);
                        // The message is added to the local conversation before it is sent, so it
                        // shows in the chat history; the send callbacks below ignore the outcome.
                        conversation.addMessage(message);
                        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

                            @Override
                            public void onSuccess() {}

                            @Override
                            public void onProgress(int arg0, String arg1) {}

                            @Override
                            public void onError(int arg0, String arg1) {}
                        });
                    }else {
                        ToastUtils.showToast(PurchaseActivity2.this, "购买失败，请退出后重试");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }

            }

        }
    }


    /**
     * Request errors reported here are ignored.
     */
    @Override
    public void AcdoError(String message, Object obj) {

    }

    @Override
    public void AcdoStuffWithResult(Object obj) {

        // Balance arrives in whole coins and is stored on the user times 100 to match the
        // hundredths used for prices, e.g. 25 coins becomes 2500.
        if (obj instanceof BalanceModel) {
            balanceModel = (BalanceModel) obj;
            balance = balanceModel.getData().getBalance();
            tv_purchase_balance.setText("账户余额：" + balance + "卦币");
            MasterApplication.context().getmUser().setAccountBalance(balance * 100);
        }

        if (obj instanceof CouponListYesModel) {

            mCouponListYesModel = (CouponListYesModel) obj;

            // The shown list is cleared and refilled on each response, so repeated resumes do not
            // add duplicates.
            if (mCouponYesModel != null) {
                mCouponYesModel.clear();
            }
            // Zero coupons hide the section, one or two show them all, and three or more show the
            // first two plus the "see more" row.
            if (mCouponListYesModel.getData().size() == 0) {
                ll_my_coupon.setVisibility(View.GONE);
                rel.setVisibility(View.GONE);
            } else if (mCouponListYesModel.getData().size() < 3) {
                ll_my_coupon.setVisibility(View.VISIBLE);
                rel.setVisibility(View.GONE);
                mCouponYesModel.addAll(mCouponListYesModel.getData());
                adapter_gv2.notifyDataSetChanged();
            } else {
                ll_my_coupon.setVisibility(View.VISIBLE);
                rel.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.ic_arrow_down);
                // 列表重新加载后只显示前两项，恢复为收起状态
                flag = false;
                tv.setText("查看更多");
                mCouponYesModel.add(mCouponListYesModel.getData().get(0));
                mCouponYesModel.add(mCouponListYesModel.getData().get(1));
                // The listener is replaced on every response, and it reads the mCouponListYesModel
                // field when clicked, so it always works on the latest response.
                rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!flag) {
                            flag = true;
                            iv.setImageResource(R.drawable.ic_arrow_up);
                            tv.setText("收起");
                            // Expanding appends every coupon from index 2 on; with 5 coupons, the
                            // 2 shown are followed by 3 added.
                            for (int i = 0; i < mCouponListYesModel.getData()
                                    .size(); i++) {
                                if (i > 1) {
                                    mCouponYesModel
                                            .add(mCouponListYesModel.getData()
                                                    .get(i));
                                }
                            }
                            adapter_gv2.notifyDataSetChanged();
                        } else {
                            iv.setImageResource(R.drawable.ic_arrow_down);
                            tv.setText("查看更多");
                            flag = false;
                            // Collapsing removes the element at index 2 size-2 times; with 5
                            // coupons, three removals leave the first two.
                            for (int i = 0; i < mCouponListYesModel.getData()
                                    .size() - 2; i++) {
                                mCouponYesModel.remove(2);
                            }
                            adapter_gv2.notifyDataSetChanged();
                        }

                    }
                });
                adapter_gv2.notifyDataSetChanged();
            }
        }
        if (obj instanceof PayInfoModel) {
            payInfoModel = (PayInfoModel) obj;
            // A blank payInfo skips payment with no message.
            if (StringUtils.isNotBlank(payInfoModel.getData().getPayInfo())) {
                // 支付宝支付

                Thread payThread1 = new Thread() {
                    @Override
                    public void run() {
                        // PayTask.pay blocks until the Alipay screen returns, so it runs off the
                        // UI thread; a second thread waits one second, then passes the result to
                        // mHandler.
                        PayTask alipay = new PayTask(PurchaseActivity2.this);
                        // 调用支付接口，获取支付结果
                        final String result = alipay.pay(
                                payInfoModel.getData().getPayInfo(), true);
                        TLog.log("支付宝支付信息"+result);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000L);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                };
                payThread1.start();

            }
        } else if (obj instanceof WXPayInfoModel) {
            // A PayInfoModel response skips this else-if chain, while the balance, coupon and
            // SaveCommentModel checks are separate ifs that run for any response.
            wxPayInfoModel = (WXPayInfoModel) obj;

            // 微信支付
            if (isWXAppInstalledAndSupported()) {
                // 传入App_id
                req.appId = wxPayInfoModel.getData().getAppId();
                // 传入商户号
                req.partnerId = wxPayInfoModel.getData().getPartnerId();
                // 预支付交易会话ID
                req.prepayId = wxPayInfoModel.getData().getPrepayId();
                // 扩展字段
                req.packageValue = wxPayInfoModel.getData().getPackageValue();
                // 随意字符串
                req.nonceStr = wxPayInfoModel.getData().getNonceStr();
                // The timestamp and signature come from the server as they are; the app does not
                // sign the request.
                req.timeStamp = wxPayInfoModel.getData().getTimeStamp();
                req.sign = wxPayInfoModel.getData().getSign();
                // 开始支付
                msgApi.sendReq(req);
            } else {
                // When WeChat is missing or cannot use the pay API, only a toast appears and no
                // request is sent.
                ToastUtils.showToast(PurchaseActivity2.this, "");
            }
        } else if (obj instanceof BayServiceBack2) {
            bayServiceBack2 = (BayServiceBack2) obj;

            // The same success handling as WXCallback.onResponse, run when a BayServiceBack2
            // result is 0.
            if (bayServiceBack2.getResult() == 0) {
                String ChatStarter = (String) getResources().getText(R.string.chat_starter);
                String name = MasterApplication.context().getmUser().getNickname();
                if (name == null) {
                    String phone = MasterApplication.context().getmUser().getMobile();
                    if (phone == null) {
                        name = "";
                    } else {
                        String phone1 = phone.substring(0, 3);
                        String phone2 = phone.substring(6, 11);
                        name = phone1 + "****" + phone2;
                    }
                }
                String str = name + "购买了您的服务，请及时反馈！" + ChatStarter;
                Map<String, String> map1 = new HashMap<String, String>();
                map1.put("userId", masterId + "");
                map1.put("message", name + "购买了您的服务，请及时反馈！");
                getNetPostData(Urls.WXPUSH, mSaveCommentModel, map1, true);
                MobclickAgent.onEvent(PurchaseActivity2.this, "ZdsGouMaiShu", "交易订单");
                ToastUtils.showToast(PurchaseActivity2.this, "购买成功");
                MyOrderActivity.launch(PurchaseActivity2.this);
                EMConversation conversation = EMChatManager.getInstance()
                        .getConversation(names);
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                TextMessageBody txtBody = new TextMessageBody(str);
                // 设置消息body
                message.addBody(txtBody);
                // 设置要发给谁,用户username或者群聊groupid
                message.setReceipt(names);
                conversation.addMessage(message);
                EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        }


        if (obj instanceof SaveCommentModel) {
            // The push response is only stored.
            mSaveCommentModel = (SaveCommentModel) obj;
        }


    }


    /**
     * Created on the UI thread together with the activity, so its messages run there; the payment
     * threads and the broadcast receiver reach the UI only through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: { //支付宝支付

                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    // resultStatus alone decides the outcome of the Alipay payment.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only 9000 posts BUYSERVICE, sending the coupon id chosen before payment.
                        ToastUtils.showToast(PurchaseActivity2.this, "支付成功");
                        Map<String, String> map2 = new HashMap<String, String>();
                        map2.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                        map2.put("serviceId", servicesId + "");
                        map2.put("couponId", CouponiId + "");
                        OkHttpUtils.post().url(Urls.BUYSERVICE).params(map2).build()
                                .connTimeOut(30000).execute(new WXCallback());
                        MobclickAgent.onEvent(PurchaseActivity2.this, "ZdsZhiFuBaoChongZhi", "支付宝支付");

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // 8000 only shows a pending notice; no purchase is posted from here.
                            ToastUtils.showToast(PurchaseActivity2.this, "支付结果确认中");

                        } else if (TextUtils.equals(resultStatus, "6001")) {

                            // 6001 closes any progress dialog and shows no message.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                        } else {
                            // 其他值就可以判断为支付失败
                            ToastUtils.showToast(PurchaseActivity2.this, "支付失败");
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastUtils.showToast(PurchaseActivity2.this, "检查结果为：" + msg.obj);
                    break;
                }
                case UP_DATE_UI:
                    // Redraws the payable price after CouPonId changes costs1.
                    tv_cost2.setText("￥" + costs1 / 100);
                    break;

                case UP_DATE_UI_YIN:
                    // obj must be a Boolean; the coupon header's visibility follows it.
                    if ((Boolean) msg.obj) {
                        ll_my_coupon.setVisibility(View.VISIBLE);
                    } else {
                        ll_my_coupon.setVisibility(View.GONE);
                    }
                    break;

                case UP_WXZF:

                    // WeChat success posts the purchase with the same request as the Alipay and
                    // balance paths.
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                    map2.put("serviceId", servicesId + "");
                    map2.put("couponId", CouponiId + "");
                    OkHttpUtils.post().url(Urls.BUYSERVICE).params(map2).build()
                            .connTimeOut(30000).execute(new WXCallback());

                    break;
                case 6:
                    LogUtils.i("myHandler");
                    if (PurchaseActivity2.this != null) {

                        // Case 6 shows a modal progress dialog that neither back nor outside taps
                        // can cancel; case 7 dismisses it.
                        mProgressDialog = new ProgressDialog(PurchaseActivity2.this);
                        mProgressDialog.setMessage("处理数据中请稍等……");
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.setCanceledOnTouchOutside(false);

                        mProgressDialog.show();

                    }
                    break;

                case 7:

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Sends the message as a chat room message with no callback, so send failures go unreported.
     */
    protected void sendMessage(EMMessage message) {
        //设置消息为聊天室类型
            message.setChatType(EMMessage.ChatType.ChatRoom);
        //发送消息
        EMChatManager.getInstance().sendMessage(message, null);
    }

    private BroadcastReceiver WeChatPaidForSuccess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.WeChatPaidForSuccess")) {
                // A missing CommunityId reads as 0 and so posts the purchase; 1 only dismisses the
                // progress dialog, and other values are ignored.
                int id = intent.getIntExtra("CommunityId", 0);// 判断操作类型
                if (id == 0) {
                    Message msg = new Message();
                    msg.what = UP_WXZF;
                    mHandler.sendMessage(msg);
                } else if (id == 1) {
                    Message msg = new Message();
                    msg.what = 7;
                    mHandler.sendMessage(msg);
                }

            }
        }
    };

    private boolean isWXAppInstalledAndSupported() {
        // Both checks must pass: WeChat is installed and it supports the pay API.
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }


//卡卷支付
    @Override
    public void CouPonId(long Counid, int cost, long CouponiIds, boolean isChoose) {
        // The coupon's cost is taken off the original price, so coupons do not stack: costs 3000
        // with a 500 coupon gives costs1 2500, shown as ￥25. When isChoose is false the previous
        // coupon and price stay; only the text is redrawn.
        if (isChoose == true) {
            CouponiId = CouponiIds;
            costs1 = costs - cost;// 更新支付价格
        }

        // The redraw goes through UP_DATE_UI in mHandler.
        Message msg = new Message();
        msg.what = UP_DATE_UI;
        mHandler.sendMessage(msg);
    }

    public static boolean isOk(Context context) {
        // Returns true as soon as any network reports connected, and false when the service or its
        // list is missing.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos != null) {
                for (NetworkInfo ni : infos) {
                    if (ni.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
