/*
 * Forwards log calls: the single-argument forms go to com.mivoLin.Utils.TLog, while the tagged
 * form writes directly at info level through android.util.Log.
 */
package com.jh.smdk.common.utils;

import android.util.Log;

/**
 * 日志输出，与com.mivoLin.Utils.TLog相同，另可指定tag
 */
public class TLog {

    public static void log(String log) {
        com.mivoLin.Utils.TLog.log(log);
    }

    public static void log(String tag, String log) {
        Log.i(tag, log);
    }

    public static void error(String log) {
        com.mivoLin.Utils.TLog.error(log);
    }
}
