/*
 * Tips a master with Alipay or WeChat Pay. launch packs the member, master, type and item ids into
 * extras, which initView reads back. PayCommodity posts them with the amount to the order endpoint
 * chosen by payMethod, and AcdoStuffWithResult starts the matching payment SDK with the order data
 * the server returns. The Alipay outcome comes back through mHandler, while a WeChat success
 * arrives as an action.WeChatPaidForSuccess broadcast. The receiver is registered in initView and
 * unregistered in onDestroy, so those two calls must stay paired.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.PayResult;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.PayInfoModel;
import com.jh.smdk.model.WXPayInfoModel;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Utils.StringUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 打赏大师：输入金额，用支付宝或微信支付给本次服务的大师
 */
public class MasterPlayActivity extends BaseActivity {
    /**
     * Extra keys shared by launch and initView, so both sides must use the same constants.
     */
    public static final String MEMBERID = "memberId";
    public static final String MASTERID = "masterId";
    public static final String TYPE = "type";
    public static final String FREEITEM = "freeserviceitem";
    public static final String BENEFITITEM = "benefitserviceitem";

    // 支付宝支付
    private static final int SDK_PAY_FLAG = 1;

    @ViewInject(R.id.et_masterplay_money)
    private EditText et_money;//打赏金额（元）
    @ViewInject(R.id.iv_masterplay_alipay)
    private ImageView iv_alipay;
    @ViewInject(R.id.iv_masterplay_wxpay)
    private ImageView iv_wxPay;

    private long memberId;
    private long masterId;
    private int type;
    private int freeserviceitem;
    private long benefitserviceitem;
    // 支付方式：1支付宝，2微信
    private int payMethod = 1;
    /**
     * Passed with each order request, then replaced by the response object in AcdoStuffWithResult.
     */
    private PayInfoModel payInfoModel;
    private WXPayInfoModel wxPayInfoModel;
    /**
     * One request object, refilled for each WeChat order.
     */
    PayReq req;
    /**
     * Created while the activity's fields initialize. registerApp in initData must run before any
     * sendReq.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    /**
     * All five values reach the server unchanged as fields of the order request.
     */
    public static void launch(Context context, long memberId, long masterId, int type, int freeserviceitem, long benefitserviceitem) {
        Intent intent = new Intent(context, MasterPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(MEMBERID, memberId);
        bundle.putLong(MASTERID, masterId);
        bundle.putInt(TYPE, type);
        bundle.putInt(FREEITEM, freeserviceitem);
        bundle.putLong(BENEFITITEM, benefitserviceitem);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_masterplay);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.WeChatPaidForSuccess");
        registerReceiver(WeChatPaidForSuccess, intentFilter);
        // bundle is an inherited field, and the keys read here are the ones launch writes. A
        // missing key reads as 0.
        memberId = bundle.getLong(MEMBERID);
        masterId = bundle.getLong(MASTERID);
        type = bundle.getInt(TYPE);
        freeserviceitem = bundle.getInt(FREEITEM);
        benefitserviceitem = bundle.getLong(BENEFITITEM);
        // Alipay starts out checked, matching payMethod's starting value of 1.
        iv_alipay.setVisibility(View.VISIBLE);
        iv_wxPay.setVisibility(View.INVISIBLE);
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
        getTitleBar().showTitle("打赏大师");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(WeChatPaidForSuccess);
        super.onDestroy();
    }

    @OnClick({R.id.rl_masterplay_alipay, R.id.rl_masterplay_wxpay, R.id.bt_masterplay_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_masterplay_alipay:
                // payMethod only selects the endpoint once the pay button is pressed; the two
                // icons mirror its value.
                payMethod = 1;
                iv_alipay.setVisibility(View.VISIBLE);
                iv_wxPay.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_masterplay_wxpay:
                payMethod = 2;
                iv_alipay.setVisibility(View.INVISIBLE);
                iv_wxPay.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_masterplay_pay:
                PayCommodity();
                break;
        }
    }

    public void PayCommodity() {
        // A blank amount only shows a toast, and nothing is sent.
        if (StringUtils.isNotBlank(et_money.getText().toString())) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("memberId", "" + memberId);
            map.put("masterId", "" + masterId);
            map.put("type", "" + type);
            map.put("freeserviceitem", "" + freeserviceitem);
            map.put("benefitserviceitem", "" + benefitserviceitem);
            // Example: an entry of 5, as read by StringUtil.toInt, is sent as 500.
            map.put("totalFee", "" + StringUtil.toInt(et_money.getText().toString()) * 100);   // 接口要的单位为分
            // Each endpoint answers with its own model type, which AcdoStuffWithResult uses to
            // tell the two payments apart.
            if (payMethod == 1) {
                getNetPostData(Urls.GETTIPPAYINFO, payInfoModel, map, true);
            } else {
                getNetPostData(Urls.GETTIPWXPAYINFO, wxPayInfoModel, map, true);
            }
        } else {
            ToastUtils.showToast(this, "请输入打赏金额");
        }
    }

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and can show
     * toasts and call finish.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the raw string that PayTask.pay returned on the worker thread.
                String resultStatus = new PayResult((String) msg.obj).getResultStatus();
                // 为"9000"则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast(MasterPlayActivity.this, "打赏成功");
                    finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.showToast(MasterPlayActivity.this, "支付结果确认中");
                } else {
                    ToastUtils.showToast(MasterPlayActivity.this, "支付失败");
                }
            }
        }
    };

    // 微信支付成功（CommunityId为0）后关闭页面
    private BroadcastReceiver WeChatPaidForSuccess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing CommunityId reads as 0, so a broadcast without it also closes this page.
            // Any nonzero value leaves the page open.
            if (intent.getIntExtra("CommunityId", 0) == 0) {
                finish();
            }
        }
    };

    @Override
    public void AcdoError(String error, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof PayInfoModel) {   //支付宝支付
            payInfoModel = (PayInfoModel) ob;
            // A blank payInfo starts nothing and shows no message.
            if (StringUtils.isNotBlank(payInfoModel.getData().getPayInfo())) {
                // 必须异步调用
                new Thread() {
                    public void run() {
                        PayTask alipay = new PayTask(MasterPlayActivity.this);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        // pay blocks until the Alipay flow ends, then its result string is handed
                        // to the main thread through mHandler.
                        msg.obj = alipay.pay(payInfoModel.getData().getPayInfo(), true);
                        mHandler.sendMessage(msg);
                    }
                }.start();
            }
        } else if (ob instanceof WXPayInfoModel) {   //微信支付
            wxPayInfoModel = (WXPayInfoModel) ob;
            // Without a usable WeChat client, nothing is sent and only a toast appears.
            if (msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI()) {  // 判断是否有微信客户端并支持微信
                // Every field, the signature included, comes from the server's order response;
                // none is computed here.
                req.appId = wxPayInfoModel.getData().getAppId();
                req.partnerId = wxPayInfoModel.getData().getPartnerId();
                req.prepayId = wxPayInfoModel.getData().getPrepayId();
                req.packageValue = wxPayInfoModel.getData().getPackageValue();
                req.nonceStr = wxPayInfoModel.getData().getNonceStr();
                req.timeStamp = wxPayInfoModel.getData().getTimeStamp();
                req.sign = wxPayInfoModel.getData().getSign();
                // No result returns here. The page closes only when the WeChatPaidForSuccess
                // receiver gets its broadcast.
                msgApi.sendReq(req);  // 发起微信支付请求
            } else {
                ToastUtils.showToast(this, "请先安装微信");
            }
        }
    }
}
