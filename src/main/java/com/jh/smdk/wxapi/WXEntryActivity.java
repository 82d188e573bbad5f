/*
 * Receives the WeChat SDK's callbacks for sign-in and sharing, and turns a sign-in into an app
 * login or an account binding. onResp exchanges the authorization code for an openid and access
 * token. That reply and then the app server's reply both come back through AcdoStuffWithResult,
 * which picks its branch by the type of the result object. A logged-in member gets the WeChat
 * account bound. Otherwise the openid is used to log in, and if no member matches,
 * AMMLoginResultActivity is opened. Every path ends by finishing this activity.
 */
package com.jh.smdk.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.EncryptUtil;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.ApplyBeMasterModel;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.model.WXModel;
import com.jh.smdk.view.activity.AMMLoginResultActivity;
import com.jh.smdk.view.activity.MainActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录授权和分享的回调页面：授权码换成 openid 后，已登录的会员绑定该微信；未登录时用它登录，
 * 没有会员绑定它时进入微信一键注册
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Kept from the sign-in response so it can be handed to AMMLoginResultActivity later.
     */
    private String code;
    /**
     * Starts empty and is passed as the result type of the token request. It is then replaced by
     * the parsed reply, whose openid and token later steps reuse.
     */
    private WXModel wxModel = new WXModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Hands the launching intent to onReq or onResp below; onNewIntent does the same when the
        // activity is reused.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void AcdoError(String error, Object ob) {
        // Any failed request closes the screen without a message.
        finish();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof WXModel) {
            wxModel = (WXModel) ob;
            // A reply without an openid means the exchange gave nothing usable, so no request goes
            // to the app server.
            if (wxModel.getOpenid() == null) {
                ToastUtils.showToast(this, "授权失败");
                finish();
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("openId", wxModel.getOpenid());
            params.put("accessToken", wxModel.getAccess_token());
            // For a logged-in member the reply is parsed as ApplyBeMasterModel and lands in the
            // last branch. Otherwise it is a UserModel and takes one of the two branches below.
            if (MasterApplication.context().getmUser() != null) {
                params.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                getNetPostData(Urls.BINDWX, new ApplyBeMasterModel(), params);
            } else {
                getNetPostData(Urls.WXLOGIN, new UserModel(), params);
            }
        } else if (ob instanceof UserModel && ((UserModel) ob).getData() == null) {
            // The server returned no member for this openid, so the code, openid and token are
            // passed on for registration or linking.
            AMMLoginResultActivity.launch(this, wxModel.getOpenid(), null, null, code, wxModel.getAccess_token());
            finish();
        } else if (ob instanceof UserModel) {
            // 与帐号登录一样保存登录信息，由 MainActivity 登录
            UserModel.User user = ((UserModel) ob).getData();
            try {
                // A decrypt failure only skips storing the password; the user name and id are
                // still saved below.
                SharedPreferencesUtils.setParam(this, "Password", EncryptUtil.decrypt(EncryptUtil.getDefaultKey(), user.getPassword()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            SharedPreferencesUtils.setParam(this, "UserName", user.getUserName());
            SharedPreferencesUtils.setParam(this, "userId", user.getUserId() + "");
            startActivity(new Intent(this, MainActivity.class).putExtra("key", 0));
            finish();
        } else {
            // Reached for any other result type, which here is the bind reply; the application's
            // bind flag is set to 1.
            MasterApplication.setIsBang(1);
            ToastUtils.showToast(this, "绑定成功");
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 1: 登录授权, 2: 分享
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 用授权码向微信换 openid 和 access_token
            code = ((SendAuth.Resp) resp).code;
            // Only a successful sign-in reaches this point. The method returns before finish(),
            // because the activity must stay alive to receive the token reply and the server
            // reply.
            Map<String, String> params = new HashMap<String, String>();
            params.put("appid", "YOUR_WECHAT_APP_ID");
            params.put("secret", "YOUR_WECHAT_APP_SECRET");
            params.put("code", code);
            params.put("grant_type", "authorization_code");
            getNetGetData(Urls.GetACCESSTOKEN, wxModel, params, true);
            return;
        }
        // A cancelled sign-in or share shows a toast chosen by the response type. Any other
        // failure closes the screen silently.
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showToast(this, resp.getType() == 1 ? "授权取消" : "分享取消");
        } else if (resp.getType() == 2 && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 分享成功：通知等着分享结果的页面（领券、记录分享）
            sendBroadcast(new Intent("action.share.activity.sharing"));
        }
        // Every path except a successful sign-in closes the activity here.
        finish();
    }
}
