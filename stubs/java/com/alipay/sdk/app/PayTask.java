// Stand-in for the Alipay SDK, which no registry serves. pay() answers at once that the user
// cancelled (resultStatus 6001), in the SDK's result form; nothing is paid. Only a test may set
// nextPayPaid: the next pay then answers paid (resultStatus 9000) and the flag resets.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Test hook, set by tests only: the next pay answers paid; then it resets. */
    public static boolean nextPayPaid;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (nextPayPaid) {
            nextPayPaid = false;
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
