/*
 * Collects a cash-out request against the account's 卦币 balance. initView shows the balance and
 * creates the WithdrawCashBack instance that is used as the reply type. The apply button runs
 * FormatData, which validates the three fields, converts the amount and posts the request through
 * getNetPostData. The reply comes back in AcdoStuffWithResult, which shows the server message and
 * closes the screen only on success.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Model.BaseModel;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现界面
 */
public class WithdrawCashActivity  extends BaseActivity {

    /**
     * Passed to getNetPostData as the reply type; AcdoStuffWithResult matches the reply with
     * instanceof and then replaces this field with the parsed object.
     */
    private WithdrawCashBack withdrawCashBack;

    @ViewInject(R.id.ac_withdrawcash_all_cash)
    private TextView tv_all_cash;
    @ViewInject(R.id.et_withdrawcash_amount)
    private EditText et_amount;
    @ViewInject(R.id.et_withdrawcash_name)
    private EditText et_name;
    @ViewInject(R.id.et_withdrawcash_account_number)
    private EditText et_account_number;

    /**
     * Raw text from the most recent apply; before posting, amount is overwritten with the
     * multiplied value.
     */
    private String amount="";
    private String name="";
    private String payaccountnumber="";

    @Override
    public void initView() {
        setContentView(R.layout.activity_withdrawcash);
        // The balance is read from the application's current user once, when the view is built,
        // and is not refreshed while the screen is open.
        tv_all_cash.setText("账户总额："+MasterApplication.context().getmUser().getAccountBalance()+"卦币");
        withdrawCashBack=new WithdrawCashBack();

    }
    /**
     * Starts the screen with no extras; the user id and balance come from MasterApplication rather
     * than from the intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, WithdrawCashActivity.class);
        context.startActivity(intent);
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
    public void initData() {

    }

    @OnClick({R.id.ac_withdrawcash_btn_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_withdrawcash_btn_apply:
                FormatData();
                break;
        }
    }
    /**
     * Fields are checked in the order amount, name, account; the first blank one gets focus and an
     * error and ends the method, so only one error shows at a time and nothing is sent.
     */
    public void FormatData(){
        amount=et_amount.getText().toString();
        name=et_name.getText().toString();
        payaccountnumber=et_account_number.getText().toString();
        if (StringUtil.isBlank(amount)){
            et_amount.requestFocus();
            et_amount.setError("请输入提现金额");
            return;
        }
        if (StringUtil.isBlank(name)){
            et_name.requestFocus();
            et_name.setError("请输入真实姓名");
            return;
        }
        if (StringUtil.isBlank(payaccountnumber)){
            et_account_number.requestFocus();
            et_account_number.setError("请输入支付宝账号");
            return;
        }else {
            // parseInt throws on non-digit or decimal input such as "5.5", and on values beyond
            // int range; such input is marked on the amount field and nothing is sent.
            int i_amount;
            try {
                i_amount=Integer.parseInt(amount);
            } catch (NumberFormatException e) {
                et_amount.requestFocus();
                et_amount.setError("请输入提现金额");
                return;
            }
            // 金额以分为单位提交
            if (i_amount*100<50000){
                ToastUtils.showToast(this,"提现金额不能小于500元，且一个月不能超过三次");
                return;
            }
            amount=(i_amount*100)+"";
            Map<String,String> mapdata=new HashMap<>();
            mapdata.put("userid",MasterApplication.context().getmUser().getUserId()+"");
            mapdata.put("money",amount);
            mapdata.put("realname",name);
            // accountType is always sent as "0", and the account is whatever the user typed into
            // the field that prompts for a 支付宝 account.
            mapdata.put("accountType",0+"");
            mapdata.put("account",payaccountnumber);
            // The reply is parsed as WithdrawCashBack and delivered to AcdoStuffWithResult.
            getNetPostData(Urls.APPLYWITHDRAW,withdrawCashBack,mapdata,true);
        }
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("卦币提现");
    }

    @Override
    public void AcdoError(String e, Object reqCode) {

    }

    @Override
    public void AcdoStuffWithResult(Object res) {
        if (res instanceof WithdrawCashBack){
            withdrawCashBack=(WithdrawCashBack)res;
            // A result of 0 means success: the message is shown and the screen finishes. Any other
            // value only shows the message and leaves the form filled in so the user can retry.
            if (withdrawCashBack.getResult()==0){
                ToastUtils.showToast(this,withdrawCashBack.getMessage());
                finish();
            }else {
                ToastUtils.showToast(this,withdrawCashBack.getMessage());
            }


        }

    }
    /**
     * An empty BaseModel subclass that exists only as the reply type; getResult and getMessage
     * come from BaseModel.
     */
    public class WithdrawCashBack extends BaseModel{

    }
}
