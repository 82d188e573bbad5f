/*
 * Keeps one shared instance holding copied request settings, opens the system settings screens,
 * and reports which connection is active.
 */
package com.mivoLin.NetUtils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
	private String SESSION = "";// 默认session
	private String data = "";// 默认json
	private boolean ishttps = false;

	private int TIME_OUT;// 默认超时时长
	private boolean WHETHER_TO_USE_SESSION;// 是否使用session

	public static NetWorkUtil netWorkUtil;

	/**
	 * Created on the first call and returned unchanged on every later call.
	 */
	public static NetWorkUtil getNetWorkUtil() {
		if (netWorkUtil == null) {
			netWorkUtil = new NetWorkUtil();
		}
		return netWorkUtil;
	}

	/**
	 * Copies the three values at call time, so changing the HttpConfig afterward has no effect
	 * until this is called again.
	 */
	public void setHttpConfig(HttpConfig httpConfig) {
		this.ishttps = httpConfig.isIshttps();
		this.TIME_OUT = httpConfig.getDEFAULT_TIMEOUT();
		this.WHETHER_TO_USE_SESSION = httpConfig.isWHETHER_TO_USE_SESSION();
	}

	public void netSet(Context c) {
		Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		c.startActivity(intent);
	}

	public void netSetWifi(Context c) {
		Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
		c.startActivity(intent);
	}

	public static final int NETWORK_TYPE_WIFI = 0x01;// wifi

	public static final int NETWOKR_TYPE_MOBILE = 0x02;// mobile

	public static final int NETWORK_TYPE_NONE = 0x03;// none

	/**
	 * Wi-Fi is checked first, so a device connected to both Wi-Fi and mobile reports
	 * NETWORK_TYPE_WIFI (1). Either info can be null on hardware without that radio, which falls
	 * through to the next check and finally to NETWORK_TYPE_NONE (3).
	 */
	public int getCurrentNetType(Context mContext) {
		ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo gprs = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (wifi != null && NetworkInfo.State.CONNECTED == wifi.getState()) {
			return NETWORK_TYPE_WIFI;
		} else if (gprs != null && NetworkInfo.State.CONNECTED == gprs.getState()) {
			return NETWOKR_TYPE_MOBILE;
		} else {
			return NETWORK_TYPE_NONE;
		}
	}
}
