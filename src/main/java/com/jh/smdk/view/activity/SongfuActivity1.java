/*
 * Shows one of six images picked by the integer "info" extra, takes a screenshot once the layout
 * is done, and then closes itself. initView sets the content view, reads the extra, sets the image
 * background and registers a global layout listener. That listener builds a ScreenShot, keeps the
 * resulting bitmap and posts a message. The handler then returns RESULT_CANCELED with the
 * launching intent and finishes.
 */
package com.jh.smdk.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity4Typewriting;
import com.jh.smdk.view.widget.ScreenShot;

public class SongfuActivity1 extends BaseActivity4Typewriting {
	
	@Bind(R.id.iv_songfu)
	ImageView ivSongfu;
	/**
	 * Runs on the main thread after the layout callback has returned, so finish is not called from
	 * inside the layout pass.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setResult(RESULT_CANCELED, intent);
			finish();
		}
	};
	private Intent intent;

	@Override
	public void AcdoError(String which, Object err) {
		
	}

	@Override
	public void AcdoStuffWithResult(Object result) {
		
	}
	
	private int info;
	
	@Override
	public void initView() {
		setContentView(R.layout.songfu1);
		
		intent = getIntent();
		// Defaults to 1, so a launch without the extra shows share_caiyun. Any value outside 1 to
		// 6 matches no case and leaves the background unset.
		info = intent.getIntExtra("info",1);
		ivSongfu = (ImageView) findViewById(R.id.iv_songfu);
		
		//更改图片
		switch(info){
		case 1:
			ivSongfu.setBackgroundResource(R.drawable.share_caiyun);
			break;
		case 2:
			ivSongfu.setBackgroundResource(R.drawable.share_hushen);
			break;
		case 3:
			ivSongfu.setBackgroundResource(R.drawable.share_qiche);
			break;
		case 4:
			ivSongfu.setBackgroundResource(R.drawable.share_taisui);
			break;
		case 5:
			ivSongfu.setBackgroundResource(R.drawable.share_taohua);
			break;
		case 6:
			ivSongfu.setBackgroundResource(R.drawable.share_wenchang);
			break;
		}
		
		//截屏
		FrameLayout activity_main = (FrameLayout)findViewById(R.id.songfu1);
		ViewTreeObserver observer=activity_main.getViewTreeObserver(); 
		// The listener fires after the views have been measured and laid out, so the screenshot
		// includes the background that was just set.
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
			@Override
			public void onGlobalLayout() {
				ScreenShot screenShot = new ScreenShot(SongfuActivity1.this);
			    // The info number is passed to shoot as a string, for example "3" for share_qiche.
			    bitmap = screenShot.shoot(""+info);
			    
			    handler.sendEmptyMessage(1);
			}
		});
		
	}
	
	private Bitmap bitmap;
	
	@Override
	public void initData() {
		
	}

	
	
	@Override
	public void initTitleBar() {
		titleBar.delell();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
	
}
