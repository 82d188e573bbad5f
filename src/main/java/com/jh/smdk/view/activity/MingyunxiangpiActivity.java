/*
 * Shows a web page built from the name, sex and birth values passed in the launch intent plus the
 * logged-in user's head photo URL, and shares a screenshot of it to the WeChat timeline. Tapping
 * share shows a progress dialog, reveals the image view, waits 100 ms for layout, saves a capture
 * of the scroll view to a file, then posts to handler, which sends the image and hides the view
 * again. A registered broadcast receiver also hides the image view; onDestroy unregisters it and
 * deletes the saved screenshot.
 */
package com.jh.smdk.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.view.widget.ProgressWebView;
import com.jh.smdk.view.widget.ScreenShotScrollView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

public class MingyunxiangpiActivity extends BaseActivity {
	private ProgressDialog pd;
	private String name, sex, brith, head;
	private Button btShare;
	private ScrollView scrollView;
	private ImageView iv;
	private String filename;
	private ProgressWebView mWebView;
	private IWXAPI api;

	/**
	 * Created during construction, so it runs on the main thread. It ignores msg.what and shares
	 * whatever filename the delayed capture just stored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.i("qwe", filename);
			ShareForWeiXinSceneTimeline(filename);
			iv.setVisibility(View.GONE);
		}
	};

	/**
	 * 分享到微信朋友圈
	 * 
	 * @param imgPath
	 *            发送的图片路径
	 */
	public void ShareForWeiXinSceneTimeline(String imgPath) {
		// The dialog is dismissed first, so it also closes when the file is missing.
		pd.dismiss();
		String sd = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		// Drops the first eight characters of the saved path and re-roots the rest under external
		// storage; the path must be at least eight characters long.
		String filePath = sd + File.separator + "/"+imgPath.substring(8);
		File file = new File(filePath);
		if (file.exists()) {
			Bitmap bmp = BitmapFactory.decodeFile(filePath);
			WXImageObject imgObj = new WXImageObject(bmp);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			// The 10x10 thumbnail is made before recycle, because scaling still reads the full
			// bitmap.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 10, 10, true);
			bmp.recycle();
			msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			api.sendReq(req);
		} else {
			Toast.makeText(MingyunxiangpiActivity.this, "图片生成失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	// 用于区分不同的分享内容。
	private String buildTransaction(final String type) {
		// Adds the current time in milliseconds to the type, for example "img" at 1234 ms gives
		// "img1234"; a null type gives the time alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_mingyun);
		name = getIntent().getStringExtra("name");
		brith = getIntent().getStringExtra("brith");
		sex = getIntent().getStringExtra("sex");
		// Requires a logged-in user, since getmUser() is dereferenced directly.
		head = MasterApplication.context().getmUser()
				.getHeadPhotoUrl();

		mWebView = (ProgressWebView) this.findViewById(R.id.pw_mingyun);
		iv = (ImageView) this.findViewById(R.id.iv_mingyun_erweima);
		scrollView = (ScrollView) findViewById(R.id.scroll_mingyun);
		btShare = (Button) findViewById(R.id.bt_mingyun_share);
		iv.setVisibility(View.GONE);
		pd = new ProgressDialog(MingyunxiangpiActivity.this);
		pd.setMessage("正在生成图片。。。");
		api = WXAPIFactory.createWXAPI(MingyunxiangpiActivity.this, "YOUR_WX_APP_ID");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.share.activity.sharing");
		// Registered on each initView and paired with the unregisterReceiver call in onDestroy.
		registerReceiver(mRefreshBroadcastReceiver, intentFilter);
		btShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pd.show();
				iv.setVisibility(View.VISIBLE);
				scrollView.requestLayout();
				// 延迟100毫秒，等布局刷新后再截图
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Captures only if the image view is still visible after the delay; if the
						// broadcast receiver hid it in the meantime, nothing is saved or shared.
						if (iv.getVisibility() == View.VISIBLE) {
							filename = ScreenShotScrollView
									.savePic(ScreenShotScrollView
											.getBitmapByView(scrollView));
							handler.sendEmptyMessage(2);
						}
					}
				}, 100);
			}
		});

		mWebView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setVerticalScrollbarOverlay(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setHorizontalScrollbarOverlay(false);

		WebSettings webSettings = mWebView.getSettings();
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");

		// The query carries the name, sex, a fixed blood type, the birth value with ":00"
		// appended, and the head photo URL; each value is URI-encoded.
		mWebView.loadUrl("http://m.fortune.example/wap/sm/index.asp?name=" + Uri.encode(name)
				+ "&sex=" + Uri.encode(sex) + "&bloodType=A&birthday=" + Uri.encode(brith)
				+ ":00&headimg=" + Uri.encode(head));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deletes the screenshot only if a capture ran and the file still exists at the stored
		// path.
		unregisterReceiver(mRefreshBroadcastReceiver);
		if (filename!=null) {
			File file= new File(filename);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void AcdoStuffWithResult(Object result) {

	}

	@Override
	public void AcdoError(String error_msg, Object errorEvent) {

	}

	@Override
	public void initTitleBar() {
		titleBar.showTitle("命运详批");
	}

	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("action.share.activity.sharing")) {
				iv.setVisibility(View.GONE);
			}
		}
	};

}
