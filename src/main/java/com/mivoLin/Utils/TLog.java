/*
 * Sends info and error messages to the Android log under one fixed tag, so both can be filtered
 * together.
 */
package com.mivoLin.Utils;

import android.util.Log;

/**
 * 日志输出：log 为普通信息，error 为错误信息。
 */
public class TLog {

	public static final String LOG_TAG = "mivoLin";

	public static void log(String log) {
		Log.i(LOG_TAG, log);
	}

	public static void error(String log) {
		Log.e(LOG_TAG, log);
	}
}
