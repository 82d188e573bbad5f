/*
 * First-launch guide shown full screen with no title bar. Its enter button records in shared
 * preferences that the guide was seen, opens MainActivity, and finishes itself so that Back does
 * not return here.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.jh.smdk.R;

/**
 * 首次启动的引导页：点击进入后记下引导标记（SplashActivity读取），再打开主页面。
 */
public class WelcomeActivity extends Activity {

	// 与SplashActivity中的文件名和键一致
	private static final String SHAREDPREFERENCES_NAME = "my_pref";
	private static final String KEY_GUIDE_ACTIVITY = "guide_activity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		setContentView(R.layout.activity_welcome);

		Button btEnter = (Button) findViewById(R.id.bt_welcome_enter);
		btEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is saved before MainActivity starts, so the next launch sees it even if
				// the app stops right after.
				setGuided();
				startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
				finish();
			}
		});
	}

	/**
	 * 记下已看过引导，下次启动直接进主页面
	 */
	private void setGuided() {
		SharedPreferences.Editor editor = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(KEY_GUIDE_ACTIVITY, "false");
		// commit blocks until the write finishes, unlike apply.
		editor.commit();
	}
}
