// Stand-in for the Alipay SDK, which no registry serves. pay() answers at once that the user
// cancelled (resultStatus 6001), in the SDK's result form; nothing is paid. Only a test may set
// nextPayPaid: the next pay then answers paid (resultStatus 9000) and the flag resets; before it
// answers, it confirms the payment as Alipay's server would, to the order string's notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PayTask {
    /** Test hook, set by tests only: the next pay answers paid; then it resets. */
    public static boolean nextPayPaid;

    /**
     * This stub ignores the activity, unlike the real PayTask, which uses it to show Alipay's
     * payment screen or app.
     */
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (nextPayPaid) {
            nextPayPaid = false;
            try {
                new OkHttpClient().newCall(new Request.Builder().url(field(orderInfo, "notify_url"))
                        .post(new FormBody.Builder().add("out_trade_no", field(orderInfo, "out_trade_no"))
                                .add("trade_status", "TRADE_SUCCESS").build()).build()).execute().close();
            } catch (IOException e) {
                // the payment stands; only its confirmation did not arrive
            }
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    /** A field of the order string: key="value", joined by &. */
    private static String field(String orderInfo, String key) {
        int from = orderInfo.indexOf(key + "=\"") + key.length() + 2;
        return orderInfo.substring(from, orderInfo.indexOf('"', from));
    }
}
