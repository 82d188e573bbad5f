/*
 * Object exposed to WebView JavaScript: showToast parses its string argument as a user id and
 * opens MasterDetailstoActivity for that user, with no toast shown.
 */
package com.jh.smdk.view.widget;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.jh.smdk.view.activity.MasterDetailstoActivity;

public class MyObject {
    Context mContext;
    public MyObject(Context context){
        mContext=context;
    }
    @JavascriptInterface
    public void showToast(String userid) {
        // A non-numeric or null argument makes parseLong throw, so no activity opens.
        Long useridl= Long.parseLong(userid);
        MasterDetailstoActivity.launch(mContext, useridl);
    }
}
