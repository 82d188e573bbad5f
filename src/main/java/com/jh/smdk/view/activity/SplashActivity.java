/*
 * Shows a full-screen splash image, starts the app's service, and then sends a delayed message to
 * mHandler, which opens MainActivity or WelcomeActivity and finishes the splash. If the activity
 * was brought to the front and a running task exists, it finishes at once without routing.
 * Otherwise the stored guide flag decides: the value "false" sends SWITCH_MAINACTIVITY after 1800
 * ms, and any other value, including no value, sends SWITCH_GUIDACTIVITY after 1 ms. An exception
 * anywhere in the try falls back to MainActivity after 1800 ms. onResume and onPause report the
 * session to the analytics and push libraries.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.jh.smdk.R;
import com.jh.smdk.base.MasterApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SplashActivity extends Activity {

	private ImageView splashImage;

	/**
	 * Message codes that mHandler switches on to choose the next screen.
	 */
	private static final int SWITCH_MAINACTIVITY = 0;
	private static final int SWITCH_GUIDACTIVITY = 1;
	private static final String SHAREDPREFERENCES_NAME = "my_pref";
	private static final String KEY_GUIDE_ACTIVITY = "guide_activity";

	Intent mIntent;

	/**
	 * Each case starts its target and finishes the splash, so pressing back does not return to it.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SWITCH_MAINACTIVITY: {
				Intent mIntent = new Intent(SplashActivity.this, MainActivity.class);
				// CLEAR_TOP means that if MainActivity is already in the task, the activities
				// above it are removed.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				SplashActivity.this.startActivity(mIntent);
				SplashActivity.this.finish();
				break;
			}
			case SWITCH_GUIDACTIVITY: {
				Intent mIntent = new Intent(SplashActivity.this, WelcomeActivity.class);
				SplashActivity.this.startActivity(mIntent);
				SplashActivity.this.finish();
				break;
			}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏

		setContentView(R.layout.activity_splash);

		splashImage = (ImageView)findViewById(R.id.iv_splash);
		Glide.with(this).load(R.drawable.startt).into(splashImage);

		boolean mFirst = false;

		try {
			Log.i("qwe", "----try---");
			startService(MasterApplication.getServiceIntent());

			// This flag is set when the launch brings an existing task forward instead of creating
			// a new one.
			if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
				ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
				List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
				// getRunningTasks(1) asks for at most one task, so one task means the existing task
				// is shown.
				if (tasks.size() >= 1) {
					finish();
				} else {
					mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 1800);
				}
			} else {
				try {
					Log.i("qwe", "------try");
					// isFirstEnter only checks that the class name is not empty; the stored
					// preference alone decides the result.
					mFirst = isFirstEnter(this, this.getClass().getName());
				} catch (Exception e) {
					Log.i("qwe", "------catch");
					mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 1800);
				}

				// The 1 ms delay opens the guide almost at once, while the path to MainActivity
				// keeps the splash on screen for 1.8 s.
				if (mFirst)
					mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 1);
				else
					mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 1800);
			}

		} catch (Exception e) {
			Log.i("qwe", "----catch---");
			mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 1800);
		}
	}

	/**
	 * Returns the component of the top activity of the most recent task, and returns null only
	 * when the list itself is null.
	 */
	public String getTopActivity(Activity context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		if (runningTaskInfos != null)
			return (runningTaskInfos.get(0).topActivity).toString();
		else
			return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	/**
	 * Returns false for a null context or an empty class name, and when the stored value equals
	 * "false" ignoring case. A missing key reads as "", which gives true; for example, on first
	 * install it gives true and leads to the guide screen.
	 */
	private boolean isFirstEnter(final Context context, final String className) {
		if (context == null || className == null || "".equalsIgnoreCase(className))
			return false;
		final String mResultStr = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_GUIDE_ACTIVITY, "");
		if (mResultStr.equalsIgnoreCase("false"))
			return false;
		else
			return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
