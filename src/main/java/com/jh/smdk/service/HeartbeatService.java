/*
 * Sends a heartbeat post every minute while the service runs. One Runnable on a main-thread
 * Handler makes the request only when a user is logged in. It reschedules itself every time,
 * whether or not it sent anything.
 */
package com.jh.smdk.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.jh.smdk.base.BaseService;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.model.UserModel;
import com.mivoLin.Model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 后台服务：登录后每分钟向服务器发送一次心跳，退出登录时停止。
 */
public class HeartbeatService extends BaseService {

	/**
	 * One minute in milliseconds.
	 */
	private static final long INTERVAL = 60 * 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable beat = new Runnable() {
		@Override
		public void run() {
			UserModel.User user = MasterApplication.context().getmUser();
			if (user != null) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("userId", "" + user.getUserId());
				getNetPostData(Urls.HEARTBEAT, new BaseModel(), map, false);
			}
			handler.postDelayed(this, INTERVAL);
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Dropping any pending beat first keeps repeated starts from running two loops. The first
		// beat then goes out at once.
		handler.removeCallbacks(beat);
		handler.post(beat);
		// START_STICKY asks the system to recreate the service, and so restart the loop, if it is
		// killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Without this the Runnable would keep rescheduling itself after the service is gone.
		handler.removeCallbacks(beat);
		super.onDestroy();
	}

	@Override
	public void AcdoStuffWithResult(Object obj) {
	}

	@Override
	public void AcdoError(String TaskAcount, Object obj) {
	}
}
