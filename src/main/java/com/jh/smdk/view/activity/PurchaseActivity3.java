/*
 * Lets the user top up coins by paying through Alipay or WeChat Pay, then refreshes the account
 * balance. The launch overloads pack cost, cons, serviceId and type into the Intent extras.
 * initView reads them back, shows the amount and requests the balance. The buy button sends cons
 * to the server to get signed payment info for the chosen method. Server replies arrive in
 * AcdoStuffWithResult, which hands Alipay info to PayTask on a worker thread and WeChat info to
 * the WeChat API. Both payment outcomes end up in mHandler (Alipay directly, WeChat through a
 * broadcast), so result handling runs on the main thread.
 */
package com.jh.smdk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.PayResult;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.ApplyBeMasterModel;
import com.jh.smdk.model.BalanceModel;
import com.jh.smdk.model.PayInfoModel;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.model.WXPayInfoModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Utils.StringUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买卦币
 * type 2是充值
 */

public class PurchaseActivity3 extends BaseActivity{

    /**
     * Passed to TuijianMasterToActivity once the post-payment request returns an
     * ApplyBeMasterModel.
     */
    private long serviceId;
    /**
     * Selects what follows an Alipay success: 1 sets result 30 and closes, 2 just closes, and any
     * other value (0 when the extra is absent) posts cons to SAVEADDGUABDECREASE.
     */
    private  int type ;
    private ApplyBeMasterModel mApplyBeMasterModel;
    private WXPayInfoModel wxPayInfoModel;
    @ViewInject(R.id.ac_purchase_balance)
    private TextView tv_purchase_balance;//账户余额
    private int balance;
    private BalanceModel balanceModel;
    private PayInfoModel payInfoModel;
    /**
     * Filled from the COST extra, so it stays 0 for the launch overloads that do not put COST; it
     * is read only by handler message 5.
     */
    private int costs;  //为1时微信支付成功后关闭页面
    private int cost;
    /**
     * Amount in fen, sent as totalFee; tvCons shows cons/100 with integer division, so 1990 is
     * shown as 19 yuan.
     */
    private int cons;
    /**
     * 1 means Alipay and 2 means WeChat; it starts at 1 to match the Alipay arrow that initView
     * makes visible.
     */
    private int payMethod = 1;
    private int id;
    private int id1;
    public static final String CONS="cons";
    public static final String COST="cost";
    public static final String SERVICEID = "serviceId";
    //充值类型
    public static final String TYPE="type";
    @ViewInject(R.id.iv_chongzhi)
    private ImageView ivChongzhi;
    public static void launch(Context context){
        Intent intent = new Intent(context,PurchaseActivity3.class);
        context.startActivity(intent);
    }
    /**
     * type is not put here, so it reads as 0 and a successful Alipay payment triggers the
     * follow-up SAVEADDGUABDECREASE post.
     */
    public static void launch(Context context, int cost, int cons,long serviceId){
        Intent intent = new Intent(context,PurchaseActivity3.class);
        Bundle bundle = new Bundle();
        bundle.putInt(COST,cost);
        bundle.putInt(CONS, cons);
        bundle.putLong(SERVICEID, serviceId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
//    type:充值类型
    public static void launch(Context context, int cons,int type){
        // COST is not put here, so costs stays 0 and the WeChat success broadcast will not close
        // this page.
        Intent intent = new Intent(context,PurchaseActivity3.class);
        Bundle bundle = new Bundle();
        bundle.putInt(CONS, cons);
        bundle.putInt(TYPE, type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



    @ViewInject(R.id.iv_pay_alipay_arrow_2)
    private ImageView iv_alipay;
    @ViewInject(R.id.iv_pay_wxPay_arrow_2)

    private ImageView iv_wxPay;
    PayReq req;
    private UserModel.User mUser;
    /**
     * Built during field initialization with the activity as context; initData must register the
     * app before sendReq is called.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    //充值金额
    @ViewInject(R.id.tv_purchasee_cons)
    private TextView tvCons;
    public static final String RSA_PUBLIC = "";

    // 支付宝支付请求标识
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created on the main thread with the activity, so handleMessage can touch views even when a
     * message comes from the Alipay worker thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay, which PayResult splits
                    // into status and result.
                    PayResult payResult = new PayResult((String) msg.obj);

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    Log.i("qwe",type+"------");
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast(PurchaseActivity3.this,"支付成功");
                        if (type==1){
                            setResult(30);
                            finish();
                        }else if (type==2){
                            finish();
                            ToastUtils.showToast(PurchaseActivity3.this,"充值成功");

                        }else {
                            // The reply to this post is an ApplyBeMasterModel, which
                            // AcdoStuffWithResult turns into a launch of TuijianMasterToActivity.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("memberid", MasterApplication.context().getmUser().getUserId() + "");
                            params.put("price", cons + "");
                            getNetPostData(Urls.SAVEADDGUABDECREASE, mApplyBeMasterModel, params);
                        }

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showToast(PurchaseActivity3.this,"支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtils.showToast(PurchaseActivity3.this,"支付失败");
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastUtils.showToast(PurchaseActivity3.this, "检查结果为：" + msg.obj);
                    break;
                }
                // Posted by WeChatPaidForSuccess; the page closes only when costs is 1, otherwise
                // the message is ignored.
                case 5:
                    if (costs == 1) {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_goumaiguabi);
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("action.WeChatPaidForSuccess");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // unregisterReceiver would throw for a receiver that was never registered.
        registerReceiver(WeChatPaidForSuccess, intentFilter1);
        iv_alipay.setVisibility(View.VISIBLE);
        mApplyBeMasterModel = new ApplyBeMasterModel();
        iv_wxPay.setVisibility(View.INVISIBLE);
        // bundle comes from BaseActivity, while the values are read from getIntent; any missing
        // key reads as 0.
        if (null != bundle) {
            costs = getIntent().getExtras().getInt(COST);
            type= getIntent().getExtras().getInt(TYPE);
            cons = getIntent().getExtras().getInt(CONS);
            serviceId = getIntent().getExtras().getLong(SERVICEID);
        }
        if (type==1){
            // Presets result code 101 so that leaving without paying reports 101; a successful
            // Alipay payment replaces it with 30.
            setResult(101);
            ivChongzhi.setVisibility(View.GONE);
        }
        tvCons.setText("充值金额 : "+(cons/100)+"元");
        mUser = MasterApplication.context().getmUser();
        balanceModel = new BalanceModel();
        // The reply is handled in the BalanceModel branch of AcdoStuffWithResult.
        getNetGetData(Urls.GETBALANCE+"/"+ MasterApplication.context().getmUser().getUserId(), balanceModel, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Fetches the balance again each time the page returns to the foreground, for example
        // after coming back from the WeChat payment screen.
        getNetGetData(Urls.GETBALANCE+"/"+ MasterApplication.context().getmUser().getUserId(), balanceModel, true);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        unregisterReceiver(WeChatPaidForSuccess);
        super.onDestroy();
    }

    @Override
    public void initData() {
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        req = new PayReq();
        payInfoModel = new PayInfoModel();
        wxPayInfoModel = new WXPayInfoModel();
    }
    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("购买卦币");
    }

    @OnClick({R.id.rl_pay_alipay_2, R.id.rl_pay_wxpay_2,R.id.ac_purchase_buy_2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pay_alipay_2:
                // The check skips the visibility changes when the method already selected is
                // tapped again.
                if (payMethod != 1) {
                    payMethod = 1;
                    iv_alipay.setVisibility(View.VISIBLE);
                    iv_wxPay.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.rl_pay_wxpay_2:
                if (payMethod != 2) {
                    payMethod = 2;
                    iv_alipay.setVisibility(View.INVISIBLE);
                    iv_wxPay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ac_purchase_buy_2:
                PayCommodity();
                break;
        }
    }

    /**
     * Sends userId and cons as totalFee; the model type of the server reply decides which payment
     * branch AcdoStuffWithResult takes.
     */
    public void PayCommodity() {
        switch (payMethod) {
            case 1:    // 阿里
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", mUser.getUserId()+"");
                map.put("totalFee", cons+"");
                getNetPostData(Urls.GETPAYINFO, payInfoModel, map, true);
                break;
            case 2:    // 微信
                Map<String, String> map2 = new HashMap<String, String>();
                map2.put("userId", mUser.getUserId()+"");
                map2.put("totalFee", cons+"");   // 需要接口要的单位为分
                getNetPostData(Urls.GETWXPAYINFO, wxPayInfoModel, map2, true);
                break;
        }
    }
    @Override
    public void AcdoError(String error, Object ob) {

    }
    @Override
    public void AcdoStuffWithResult(Object ob) {
        // The balance is shown in coins but stored on the user multiplied by 100, so 25 coins
        // becomes 2500; both costs branches do the same.
        if (ob instanceof BalanceModel) {
            balanceModel = (BalanceModel) ob;
            balance = balanceModel.getData().getBalance();
            if (costs==0){
                tv_purchase_balance.setText("账户余额：" + balance + "卦币");
                MasterApplication.context().getmUser().setAccountBalance(balance*100);
             }else {
                tv_purchase_balance.setText("账户余额：" + balance + "卦币");
                MasterApplication.context().getmUser().setAccountBalance(balance*100);
            }
        }
        // A separate if, so this check runs alongside the payment checks below rather than in
        // place of them.
        if (ob instanceof ApplyBeMasterModel){
            mApplyBeMasterModel = (ApplyBeMasterModel) ob;
            ToastUtils.showToast(this,"进入成功");
            TuijianMasterToActivity.launch(this,serviceId);
            finish();
        }
        if (ob instanceof PayInfoModel) {  //支付宝支付
            payInfoModel = (PayInfoModel) ob;
            if (StringUtils.isNotBlank(payInfoModel.getData().getPayInfo())) {
                // PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread
                // and posts its result to mHandler instead of touching views.
                new Thread() {
                    public void run() {
                        PayTask alipay = new PayTask(PurchaseActivity3.this);
                        String result = alipay.pay(payInfoModel.getData().getPayInfo(), true);
                        TLog.log("支付宝支付信息" + result);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                }.start();
            }

        } else if (ob instanceof WXPayInfoModel) {   //微信支付
            wxPayInfoModel = (WXPayInfoModel) ob;
            // Without an installed WeChat client that supports the API, no request is sent.
            if (isWXAppInstalledAndSupported()) {  // 判断是否有微信客户端并支持微信
                Log.i("qwe",wxPayInfoModel.getData().getAppId()+"------");
                // Every PayReq field is copied unchanged from the server reply into the shared req
                // created in initData.
                req.appId = wxPayInfoModel.getData().getAppId();
                req.partnerId = wxPayInfoModel.getData().getPartnerId();
                req.prepayId = wxPayInfoModel.getData().getPrepayId();
                req.packageValue = wxPayInfoModel.getData().getPackageValue();
                req.nonceStr = wxPayInfoModel.getData().getNonceStr();
                req.timeStamp = wxPayInfoModel.getData().getTimeStamp();
                req.sign = wxPayInfoModel.getData().getSign();
                msgApi.sendReq(req);  // 发起微信支付请求
            } else {
                ToastUtils.showToast(this, "");
            }
        }
    }
    //判断是否安装微信  是否支持微信支付
    private boolean isWXAppInstalledAndSupported() {
        return msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
    }
    private BroadcastReceiver WeChatPaidForSuccess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a CommunityId of 0, or no CommunityId extra, forwards message 5; other ids are
            // ignored.
            if (intent.getAction().equals("action.WeChatPaidForSuccess")) {
                int id = intent.getIntExtra("CommunityId", 0);
                if (id == 0) {
                    Message msg = new Message();
                    msg.what = 5;
                    mHandler.sendMessage(msg);
                }
            }
        }
    };
}
