/*
 * Runs a top-up screen where the user picks or types an amount and a payment channel, then pays
 * through Alipay or WeChat Pay. Tile taps and text edits both go through ImgeView, which uses the
 * shared id field to move the highlight so only the latest amount tile shows its selected image.
 * id1 and ImgeView1 do the same for the two channel tiles, and payMethod records the chosen
 * channel. PayCommodity posts the amount to the server, and AcdoStuffWithResult routes each reply
 * by its model type. Payment outcomes reach mHandler either as the Alipay result string or as a
 * message posted by the WeChat success broadcast.
 */
package com.jh.smdk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.PayResult;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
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
 * ClassName：PurchaseActivity Function：充值界面 充值方式：支付宝支付，微信支付方式
 */
public class PurchaseActivity extends BaseActivity {
    /**
     * 用于购买物品时传递cost
     */
    public static final String COST = "cost";
    /** 支付宝公钥 **/
    public static final String RSA_PUBLIC = "";
    /**
     * mHandler shows msg.obj for this code in a toast prefixed with a check-result label.
     */
    private static final int SDK_CHECK_FLAG = 2;

    // 支付宝支付
    private static final int SDK_PAY_FLAG = 1;

    @ViewInject(R.id.ac_purchase_balance)
    private TextView tv_purchase_balance;

    @ViewInject(R.id.ac_purchase_input_amount)
    private EditText et_input_amount;

    private UserModel.User mUser;

    private PayInfoModel payInfoModel;

    private WXPayInfoModel wxPayInfoModel;

    private BalanceModel balanceModel;

    /**
     * Index 0–5 of the highlighted amount tile. It starts at 0 and is always passed to ImgeView as
     * the previous tile before being overwritten.
     */
    private int id;

    /**
     * Read from the COST extra. The balance label is filled only when this is 0, and a confirmed
     * payment closes the screen only when it is exactly 1.
     */
    private int costs;

    /**
     * Selected channel tile, 6 or 7, kept in step with payMethod. It starts at 0, so the first
     * ImgeView1 call has no old tile to reset.
     */
    private int id1;

    // 支付方式
    private int payMethod = 1;

    @ViewInject(R.id.logo_recharge_no0)
    private ImageView logo_recharge_no0;

    @ViewInject(R.id.logo_recharge_no1)
    private ImageView logo_recharge_no1;

    @ViewInject(R.id.logo_recharge_no2)
    private ImageView logo_recharge_no2;

    @ViewInject(R.id.logo_recharge_no3)
    private ImageView logo_recharge_no3;

    @ViewInject(R.id.logo_recharge_no4)
    private ImageView logo_recharge_no4;

    @ViewInject(R.id.logo_recharge_no5)
    private ImageView logo_recharge_no5;

    @ViewInject(R.id.logo_recharge_no6)
    private ImageView logo_recharge_no6;

    @ViewInject(R.id.logo_recharge_no7)
    private ImageView logo_recharge_no7;

    /**
     * WeChat API handle, registered in initData and later used both to check the client and to
     * send the PayReq.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * cost holds the last submitted amount times 100; balance holds the value from the latest
     * BalanceModel reply.
     */
    private int cost, balance;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PurchaseActivity.class));
    }

    /**
     * Puts cost under COST so initView can read it into costs; passing 1 makes the screen close
     * after a successful payment.
     */
    public static void launch(Context context, int cost) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(COST, cost);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_purchasee);
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("action.WeChatPaidForSuccess");
        registerReceiver(WeChatPaidForSuccess, intentFilter1);
        // costs is read only when the inherited bundle is non-null; otherwise it stays 0, the
        // balance label is shown and the screen stays open after paying.
        if (bundle != null) {
            costs = getIntent().getExtras().getInt("cost");
        }
        mUser = MasterApplication.context().getmUser();
        balanceModel = new BalanceModel();
        et_input_amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the exact strings "100" to "500" pick tiles 0–4; any other text, including
                // empty or "150", picks tile 5. ImgeView runs before id changes so the old tile
                // can be reset.
                if (et_input_amount.getText().toString().equals("100")) {
                    ImgeView(id, 0);
                    id = 0;
                } else if (et_input_amount.getText().toString().equals("200")) {
                    ImgeView(id, 1);
                    id = 1;
                } else if (et_input_amount.getText().toString().equals("300")) {
                    ImgeView(id, 2);
                    id = 2;
                } else if (et_input_amount.getText().toString().equals("400")) {
                    ImgeView(id, 3);
                    id = 3;
                } else if (et_input_amount.getText().toString().equals("500")) {
                    ImgeView(id, 4);
                    id = 4;
                } else {
                    ImgeView(id, 5);
                    id = 5;
                }

            }
        });

    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The balance is refetched on every resume, so the label reflects a payment made while the
        // payment app was in front.
        getNetGetData(Urls.GETBALANCE + "/"
                + MasterApplication.context().getmUser().getUserId(),
                balanceModel, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * A single PayReq, created in initData and refilled from each WeChat reply.
     */
    PayReq req;

    @Override
    protected void onDestroy() {
        unregisterReceiver(WeChatPaidForSuccess);
        super.onDestroy();
    }

    private BroadcastReceiver WeChatPaidForSuccess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing CommunityId defaults to 0, so a plain success broadcast posts message 5;
            // any non-zero id is ignored.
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

    @Override
    public void initData() {
        // Registration has to happen before msgApi.sendReq is used for payment.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        req = new PayReq();
        payInfoModel = new PayInfoModel();
        wxPayInfoModel = new WXPayInfoModel();

    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("购买卦币");
    }

    @OnClick({ R.id.ac_purchase_buy, R.id.logo_recharge_no0,
            R.id.logo_recharge_no1, R.id.logo_recharge_no2,
            R.id.logo_recharge_no3, R.id.logo_recharge_no4,
            R.id.logo_recharge_no5, R.id.logo_recharge_no6,
            R.id.logo_recharge_no7 })
    public void onClick(View v) {

        // For amount tiles, setText fires afterTextChanged, which calls ImgeView again with the
        // same index; that second call only re-applies the same images.
        switch (v.getId()) {
        case R.id.ac_purchase_buy:
            PayCommodity();
            break;
        case R.id.logo_recharge_no0:
            ImgeView(id, 0);
            id = 0;
            et_input_amount.setText("100");
            break;
        case R.id.logo_recharge_no1:
            ImgeView(id, 1);
            id = 1;
            et_input_amount.setText("200");
            break;
        case R.id.logo_recharge_no2:
            ImgeView(id, 2);
            id = 2;
            et_input_amount.setText("300");
            break;
        case R.id.logo_recharge_no3:
            ImgeView(id, 3);
            id = 3;
            et_input_amount.setText("400");
            break;
        case R.id.logo_recharge_no4:
            ImgeView(id, 4);
            id = 4;
            et_input_amount.setText("500");
            break;
        case R.id.logo_recharge_no5:
            ImgeView(id, 5);
            id = 5;
            // Clearing the text sends the watcher to its else branch, which reselects tile 5 while
            // the hint asks for a custom amount.
            et_input_amount.setText("");
            et_input_amount.setHint("请输入其他金额！");
            break;
        case R.id.logo_recharge_no6:
            // Channel tile 6 sets payMethod 2 (WeChat) and tile 7 sets payMethod 1 (Alipay). Since
            // payMethod starts at 1, Alipay is used if no channel tile is tapped.
            ImgeView1(id1, 6);
            id1 = 6;
            // 快捷的支付点击逻辑
            if (payMethod != 2) {
                payMethod = 2;
            }
            break;
        case R.id.logo_recharge_no7:
            ImgeView1(id1, 7);
            id1 = 7;

            // 快捷的支付点击逻辑
            if (payMethod != 1) {
                payMethod = 1;
            }
            break;
        default:
            break;
        }

    }

    /**
     * The first switch restores the old tile's unselected image and the second sets the new tile's
     * selected image. For example, ImgeView(2, 0) resets tile 2 and highlights tile 0; indexes
     * outside 0–5 change nothing.
     */
    public void ImgeView(int id, int id2) {
        switch (id) {
        case 0:
            logo_recharge_no0.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_no0));
            break;
        case 1:
            logo_recharge_no1.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_no1));
            break;
        case 2:
            logo_recharge_no2.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_no2));
            break;
        case 3:
            logo_recharge_no3.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_no3));
            break;
        case 4:
            logo_recharge_no4.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_no4));
            break;
        case 5:
            logo_recharge_no5.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_no5));
            break;

        default:
            break;
        }
        switch (id2) {
        case 0:
            logo_recharge_no0.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_0));
            break;
        case 1:
            logo_recharge_no1.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_1));
            break;
        case 2:
            logo_recharge_no2.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_2));
            break;
        case 3:
            logo_recharge_no3.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_3));
            break;
        case 4:
            logo_recharge_no4.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_4));
            break;
        case 5:
            logo_recharge_no5.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_5));
            break;

        default:
            break;
        }

    }
    
    /**
     * Same two-step reset-then-select as ImgeView, limited to the channel tiles 6 and 7.
     */
    public void ImgeView1(int id, int id2) {
        switch (id) {
        case 6:
            logo_recharge_no6.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_no6));
            break;
        case 7:
            logo_recharge_no7.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_no7));
            break;

        default:
            break;
        }
        switch (id2) {
        case 6:
            logo_recharge_no6.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_6));
            break;
        case 7:
            logo_recharge_no7.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.logo_recharge_7));
            break;

        default:
            break;
        }

    }

    /**
     * A non-blank amount is converted and multiplied by 100, so "200" is sent as totalFee 20000.
     * Both channels post the same userId/totalFee map and differ only in URL and result model.
     */
    public void PayCommodity() {
        if (StringUtils.isNotBlank(et_input_amount.getText().toString())) {
            cost = StringUtil.toInt(et_input_amount.getText().toString());
            cost *= 100;
            
            switch (payMethod) {
            case 1:
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", "" + mUser.getUserId());
                map.put("totalFee", "" + cost);
                getNetPostData(Urls.GETPAYINFO, payInfoModel, map, true);
                break;

            case 2:
                Map<String, String> map1 = new HashMap<String, String>();
                map1.put("userId", "" + mUser.getUserId());
                map1.put("totalFee", "" + cost);
                getNetPostData(Urls.GETWXPAYINFO, wxPayInfoModel, map1, true);
                break;
            default:
                break;
            }
        } else {
            // A blank amount sends no request.
            ToastUtils.showToast(PurchaseActivity.this, "请输入购买金额");
        }
    }

    /**
     * Created on the activity's main thread, so every payment outcome is handled there and may
     * touch views and show toasts.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case SDK_PAY_FLAG: {
                PayResult payResult = new PayResult((String) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus
                // 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast(PurchaseActivity.this, "支付成功");
                    // With costs other than 1 the screen stays open after success, so the user can
                    // top up again.
                    if (costs == 1) {
                        PurchaseActivity.this.finish();
                    }
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showToast(PurchaseActivity.this, "支付结果确认中");

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        ToastUtils.showToast(PurchaseActivity.this, "支付失败");

                    }
                }
                break;
            }
            case SDK_CHECK_FLAG: {

                ToastUtils.showToast(PurchaseActivity.this,
                        "检查结果为：" + msg.obj);
                break;

            }
            // Posted by the WeChat success receiver. It shows no toast and only closes the screen
            // when costs is 1.
            case 5:
                if (costs == 1) {
                    PurchaseActivity.this.finish();

                }
                break;
            default:
                break;
            }
        };
    };

    @Override
    public void AcdoError(String errorMessage, Object data) {

    }

    @Override
    public void AcdoStuffWithResult(Object data) {

        // Balance replies come from the fetch in onResume.
        if (data instanceof BalanceModel) {
            balanceModel = (BalanceModel) data;
            balance = balanceModel.getData().getBalance();
            if (costs == 0) {
                tv_purchase_balance.setText("账户余额：" + balance + "卦币");
                // Both branches store the balance times 100 on the shared user, while the label
                // shows the unscaled value.
                MasterApplication.context().getmUser()
                        .setAccountBalance(balance * 100);
            } else {
                MasterApplication.context().getmUser()
                        .setAccountBalance(balance * 100);
            }
        }

        if (data instanceof PayInfoModel) {
            payInfoModel = (PayInfoModel) data;
            // A blank payInfo string silently ends the Alipay flow with no message to the user.
            if (StringUtils.isNotBlank(payInfoModel.getData().getPayInfo())) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // PayTask.pay blocks until the Alipay flow ends, which is why it runs on a
                        // worker thread. Its result string is then posted to mHandler as
                        // SDK_PAY_FLAG.
                        PayTask alipay = new PayTask(PurchaseActivity.this);
                        String result = alipay.pay(
                                payInfoModel.getData().getPayInfo(), true);
                        TLog.log("支付宝支付信息" + result);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else if (data instanceof WXPayInfoModel) {
            wxPayInfoModel = (WXPayInfoModel) data;
            // Sending is attempted only when the WeChat client is present and supports the API.
            if (isWXAppInstalledAndSupported()) {
                req.appId = wxPayInfoModel.getData().getAppId();
                req.partnerId = wxPayInfoModel.getData().getPartnerId();
                req.prepayId = wxPayInfoModel.getData().getPrepayId();
                req.packageValue = wxPayInfoModel.getData().getPackageValue();
                req.nonceStr = wxPayInfoModel.getData().getNonceStr();
                req.timeStamp = wxPayInfoModel.getData().getTimeStamp();
                req.sign = wxPayInfoModel.getData().getSign();
                // sendReq only hands off the request; the outcome comes back later through the
                // WeChatPaidForSuccess broadcast and message 5.
                msgApi.sendReq(req);
            } else {
                ToastUtils.showToast(this, "");
            }
        }

    }

    /**
     * Both conditions must hold: the WeChat client is installed and it supports the API version
     * used here.
     */
    private boolean isWXAppInstalledAndSupported() {
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }
}
