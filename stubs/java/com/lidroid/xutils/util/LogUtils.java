// Working replacement for xUtils 2 (not served): LogUtils, the member the app calls.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void i(String content) {
        // Always tagged "LogUtils", whereas xUtils tags each line with the calling class and
        // method.
        Log.i("LogUtils", content);
    }
}
