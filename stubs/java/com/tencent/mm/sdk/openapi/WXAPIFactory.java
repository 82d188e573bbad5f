// Stand-in for the WeChat SDK, which no registry serves. It acts as a device without the WeChat
// app: isWXAppInstalled() is false and sendReq() sends nothing, so login and pay stop at the app's
// own "install WeChat" check. If a test sets wxAppInstalled, sendReq answers as WeChat would, by
// starting <package>.wxapi.WXEntryActivity (login, share) or .wxapi.WXPayEntryActivity (pay) with
// an answer that handleIntent hands to the activity's IWXAPIEventHandler: the user cancelled
// (ERR_USER_CANCEL). It signs nobody in unless a test has set nextSignIn: the next sign-in is then
// granted (ERR_OK) with a code for that WeChat user, which WeChat's server (its stand-in in
// stubs/server) exchanges once for the user's openid and a token (grantedCodes). A pay answers
// paid (ERR_OK) only once a test has set nextPayPaid, and a share answers shared only once a test
// has set nextShareOk, each only for the next one.
// A paid pay is first confirmed, as WeChat's server would, to the notify URL that the merchant's
// server gave for that prepay order (notifyUrls).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WXAPIFactory {
    /** Test hook, set by tests only: act as a device with WeChat installed. */
    public static boolean wxAppInstalled;
    /** Test hook, set by tests only: the next pay request answers paid; then it resets. */
    public static boolean nextPayPaid;
    /** Test hook, set by tests only: the next share answers shared; then it resets. */
    public static boolean nextShareOk;
    /** Test hook, set by tests only: the WeChat user (openid) who grants the next sign-in; then it resets. */
    public static String nextSignIn;
    /** WeChat's side of the sign-ins: the openid of each code granted and not yet exchanged. */
    public static final Map<String, String> grantedCodes = new ConcurrentHashMap<>();
    /** WeChat's side of the prepay orders: the notify URL of each prepay id, given by the merchant's server. */
    public static final Map<String, String> notifyUrls = new ConcurrentHashMap<>();

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return wxAppInstalled;
            }

            @Override
            public boolean isWXAppInstalled() {
                return wxAppInstalled;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return wxAppInstalled;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!wxAppInstalled) {
                    return false;
                }
                // No checkArgs() test is made here, so any request is sent; WeChat's SDK returns
                // false for a request whose fields fail its checkArgs(), such as an empty PayReq.
                int type = req instanceof SendAuth.Req ? 1 : 2;
                String activity = ".wxapi.WXEntryActivity";
                int errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                if (req instanceof PayReq) {
                    type = 5;
                    activity = ".wxapi.WXPayEntryActivity";
                    if (nextPayPaid) {
                        nextPayPaid = false;
                        errCode = BaseResp.ErrCode.ERR_OK;
                    }
                } else if (type == 2 && nextShareOk) {
                    nextShareOk = false;
                    errCode = BaseResp.ErrCode.ERR_OK;
                }
                final Context app = context.getApplicationContext();
                final Intent answer = new Intent().setClassName(app, app.getPackageName() + activity)
                        .putExtra(EXTRA_TYPE, type).putExtra(EXTRA_ERRCODE, errCode)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (type == 1 && nextSignIn != null) {
                    String code = UUID.randomUUID().toString().replace("-", "");
                    grantedCodes.put(code, nextSignIn);
                    nextSignIn = null;
                    answer.putExtra(EXTRA_ERRCODE, BaseResp.ErrCode.ERR_OK).putExtra(EXTRA_CODE, code);
                }
                if (req instanceof PayReq && errCode == BaseResp.ErrCode.ERR_OK) {
                    final String prepayId = ((PayReq) req).prepayId;
                    new Thread(() -> {
                        try {
                            new OkHttpClient().newCall(new Request.Builder().url(notifyUrls.get(prepayId))
                                    .post(new FormBody.Builder().add("out_trade_no", prepayId)
                                            .add("result_code", "SUCCESS").build()).build()).execute().close();
                        } catch (IOException e) {
                            // the payment stands; only its confirmation did not arrive
                        }
                        new Handler(Looper.getMainLooper()).post(() -> app.startActivity(answer));
                    }).start();
                } else {
                    app.startActivity(answer);
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                    return false;
                }
                final int type = intent.getIntExtra(EXTRA_TYPE, 0);
                // Share and pay answers come back as a bare BaseResp carrying only the type and
                // errCode; WeChat's SDK hands over a SendMessageToWX.Resp or a PayResp with its
                // own fields.
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                if (type == 1) {
                    resp = new SendAuth.Resp();
                    ((SendAuth.Resp) resp).code = intent.getStringExtra(EXTRA_CODE);
                }
                resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                // Only onResp is ever called here; WeChat's SDK also calls onReq when WeChat
                // itself starts the activity with a request.
                handler.onResp(resp);
                return true;
            }
        };
    }
}
