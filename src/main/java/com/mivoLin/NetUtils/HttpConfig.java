/*
 * Holds request settings that NetWorkUtil.setHttpConfig copies out; each setter returns this so
 * calls chain, e.g. new HttpConfig(c).setTimeOut(30000).setIsHttps(true).
 */
package com.mivoLin.NetUtils;

import android.content.Context;

public class HttpConfig {
	/**
	 * Milliseconds; 20 * 1000 is 20000, i.e. 20 seconds.
	 */
	private int DEFAULT_TIMEOUT = 20 * 1000;// 默认请求超时时长
	private boolean WHETHER_TO_USE_SESSION = false;// 是否使用session
	private boolean ishttps = false;
	protected Context context;

	public HttpConfig(Context context) {
		this.context = context;
	}

	public HttpConfig setTimeOut(int time) {
		DEFAULT_TIMEOUT = time;
		return this;
	}

	public HttpConfig setWhetherToUseSession(boolean bl) {
		WHETHER_TO_USE_SESSION = bl;
		return this;
	}

	public HttpConfig setIsHttps(boolean isHttps) {
		this.ishttps = isHttps;
		return this;
	}

	public int getDEFAULT_TIMEOUT() {
		return DEFAULT_TIMEOUT;
	}

	public boolean isWHETHER_TO_USE_SESSION() {
		return WHETHER_TO_USE_SESSION;
	}

	public boolean isIshttps() {
		return ishttps;
	}

}
