/*
 * Shows a web page in a ProgressWebView, with a share panel that sends the page's link, title and
 * thumbnail to Weibo, WeChat (timeline or chat), QQ or Qzone. Callers start it through one of the
 * launch overloads; initView reads their Bundle extras into url, titletext, shareUrl, imgUrl and
 * isI. Each URL the page navigates to is pushed onto urlList. The back key and the title bar's
 * left button pop that list through backloadUrl. Glide fills shareBitmap in the background, so
 * each share uses a bundled drawable until the image arrives. A receiver registered in initView
 * and unregistered in onDestroy posts a request for the current user when a sharing broadcast
 * comes in.
 */
package com.jh.smdk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jh.smdk.R;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.model.ApplyBeMasterModel;
import com.jh.smdk.view.widget.ProgressWebView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Main_Web_Activity extends BaseActivity {

	/**
	 * Bundle keys shared by launch and initView; the share-link, image and isI extras use literal
	 * keys that must match in both places.
	 */
	public static String URL = "url";
	public static String TITLTEXT = "titletext";
	private IWXAPI api;
	@ViewInject(R.id.ac_main_web_share)
	LinearLayout ll_share;
	/**
	 * Navigation history used as a stack; the last entry is the page on screen and the first is
	 * the launch URL.
	 */
	private List<String> urlList = new ArrayList<String>();
	@ViewInject(R.id.ac_main_web_wv)
	ProgressWebView progressWebView;
	String url = "";
	String titletext = "";
	private Tencent mTencent = null;
	/**
	 * Stays null until Glide delivers imgUrl's bitmap; every share method checks for null and
	 * substitutes a drawable.
	 */
	private Bitmap shareBitmap = null;
	private IWeiboShareAPI mWeiboShareAPI = null;
	private ApplyBeMasterModel applyBeMasterModel;
	String shareUrl;
	String imgUrl;
	/**
	 * Zero, which is also the default when the extra is absent, hides biao5; any other value shows
	 * it.
	 */
	private int isI;
	@ViewInject(R.id.biao5)
	LinearLayout biao5;

	/**
	 * Leaves out isI, so pages opened this way never show biao5.
	 */
	public static void launch(Context context, String url, String titletext,String shareUrl,String imgurl) {
		Intent intent = new Intent(context, Main_Web_Activity.class);
		Bundle bundle = new Bundle();
		bundle.putString(URL, url);
		bundle.putString(TITLTEXT, titletext);
		bundle.putString("shareUrl", shareUrl);
		bundle.putString("imgUrl", imgurl);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	//启动不能分享图片的分享页
	public static void launch(Context context, String url, String titletext) {
		Intent intent = new Intent(context, Main_Web_Activity.class);
		Bundle bundle = new Bundle();
		bundle.putString(URL, url);
		bundle.putString(TITLTEXT, titletext);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	/**
	 * Same extras as the five-argument launch plus isI, which initView uses only to decide whether
	 * biao5 is visible.
	 */
	public static void launch(Context context, String url, String titletext,String shareUrl,String imgurl,int isI) {
		Intent intent = new Intent(context, Main_Web_Activity.class);
		Bundle bundle = new Bundle();
		bundle.putString(URL, url);
		bundle.putString(TITLTEXT, titletext);
		bundle.putString("shareUrl", shareUrl);
		bundle.putString("imgUrl", imgurl);
		bundle.putInt("isI", isI);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_main_web);
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				getApplicationContext());
		// Without extras nothing loads and urlList stays empty, so the first back press finishes
		// the activity.
		if (bundle != null) {
			url = bundle.getString(URL);
			titletext = bundle.getString(TITLTEXT);
			shareUrl = bundle.getString("shareUrl");
			imgUrl = bundle.getString("imgUrl");
			isI = bundle.getInt("isI",0);
			// With no separate share link, shares point at the page being shown.
			if (StringUtil.isBlank(shareUrl)) {
				shareUrl = url;}

			TLog.log(url);
			progressWebView.loadUrl(url);
			// 重写一个WebViewClient
			progressWebView.setWebViewClient(new WebViewClient() {

				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description,
							failingUrl);
					Toast.makeText(Main_Web_Activity.this, "同步失败，请稍候再试", 0)
							.show();
				};

				public void onPageFinished(WebView view, String url) {
				};
			});
			// Seeds the history; backloadUrl never removes this entry, so reaching it means the
			// next back press closes the screen.
			urlList.add(url);
			// Asynchronous; a share tapped before onResourceReady runs, or when the image never
			// loads, falls back to a local drawable.
			Glide.with(this).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					shareBitmap = resource;
				}
			});
		}
		else{
			ToastUtils.showToast(this, "数据错误");
		}
		if (isI==0) {
			biao5.setVisibility(View.GONE);
		}else{
			biao5.setVisibility(View.VISIBLE);}
		progressWebView.getSettings().setJavaScriptEnabled(true);
		// Loads every link inside this same view and records it. Returning true tells WebView the
		// navigation was already handled.
		progressWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				urlList.add(url);
				return true;
			}
		});
		applyBeMasterModel = new ApplyBeMasterModel();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.share.activity.sharing");
		// Must stay paired with the unregisterReceiver call in onDestroy, or the activity's
		// receiver outlives it.
		registerReceiver(mRefreshBroadcastReceiver, intentFilter);
	}

	 @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // The repeat-count check makes holding the back key pop only one page instead of one per
		 // key repeat.
		 if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			 backloadUrl();
			 return true;
		 } else {
			 return super.onKeyDown(keyCode, event);
		 }
	 }
	@Override
	protected void onDestroy() {
		progressWebView.removeAllViews();
		progressWebView.destroy();
		if (shareBitmap != null && !shareBitmap.isRecycled()) {
			shareBitmap = null;
		}
		unregisterReceiver(mRefreshBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	public void initData() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking needs onResume and onPause to be called in pairs.
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void AcdoStuffWithResult(Object obj) {
	}

	@Override
	public void AcdoError(String erromsg, Object obj) {
	}

	@Override
	public void initTitleBar() {
		getTitleBar().showTitle(titletext);
		getTitleBar().setOnLeftButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An open share panel is closed first; only when it is hidden does the left button
				// navigate back.
				if (ll_share.isShown()) {
					ll_share.setVisibility(View.GONE);
				} else {
					backloadUrl();
				}
			}
		});
		titleBar.setRightText("分享");
		// The right-hand text toggles the share panel; the left button and the panel's delete
		// button can close it as well.
		titleBar.setOnRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ll_share.isShown()) {
					ll_share.setVisibility(View.VISIBLE);
				} else {
					ll_share.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Going by the code: ac_main_web_weixin sends to a WeChat chat, ac_main_web_weixin2 to the
	 * WeChat timeline, ac_main_web_qq to QQ and ac_main_web_qq2 to Qzone.
	 */
	@OnClick({ R.id.ac_informationdetails_xinlang, R.id.ac_main_web_weixin,
			R.id.ac_main_web_weixin2, R.id.ac_main_web_qq,
			R.id.ac_main_web_qq2, R.id.ac_imain_web_share_delet,
			R.id.biao5 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_informationdetails_xinlang:
			ShareForXinLangSceneTimeline();
			break;
		case R.id.ac_main_web_weixin:
			ShareForWeiXinSceneTimeline2();
			break;
		case R.id.ac_main_web_weixin2:
			ShareForWeiXinSceneTimeline();
			break;
		case R.id.ac_main_web_qq:
			ShareForQq2();
			break;
		case R.id.ac_main_web_qq2:
			ShareForQq();
			break;
		case R.id.ac_imain_web_share_delet:
			if (ll_share.getVisibility() == View.VISIBLE) {
				ll_share.setVisibility(View.GONE);
			}
			break;
		case R.id.biao5:
			if (ll_share.getVisibility() == View.GONE) {
				ll_share.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Example: with urlList [A, B, C], C is removed and B reloads; with [A] alone, the activity
	 * finishes.
	 */
	public void backloadUrl() {
		if (urlList.size() > 1) {
			urlList.remove(urlList.size() - 1);
			progressWebView.loadUrl(urlList.get(urlList.size() - 1));
		} else {
			this.finish();
		}
	}

	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the sharing action registered in initView triggers the request; its response
			// goes through getNetPostData into applyBeMasterModel.
			if (intent.getAction().equals("action.share.activity.sharing")) {
				HashMap<String, String> params1 = new HashMap<String, String>();
				params1.put("userId", "" + MasterApplication.context()
						.getmUser().getUserId());
				getNetPostData(Urls.SHAREMASTERDETAILSCRE, applyBeMasterModel,
						params1, true);
			}
		}
	};

	public void ShareForXinLangSceneTimeline() {
		// 1. 初始化微博的分享消息
		// 用于传递客户端发送的数据
		WeiboMessage weiboMessage = new WeiboMessage();
		WebpageObject mediaObject = new WebpageObject();
		// 注意：由于WebpageObject需要唯一标示，你传入几乎完全一致的数据会认为是同一个WebpageObject
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = titletext;
		mediaObject.description = "算命大咖APP 第一款周易软件";
		// Without a loaded image, the redto drawable becomes the thumbnail.
		if (shareBitmap == null) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.redto);
			mediaObject.setThumbImage(bitmap);
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		} else {
			mediaObject.setThumbImage(shareBitmap);
		}
		mediaObject.actionUrl = shareUrl;
		mediaObject.defaultText = "Webpage 默认文案";
		weiboMessage.mediaObject = mediaObject;
		// 用于封装第三方向微博发送的请求消息
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// A millisecond timestamp serves as the request's transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		mWeiboShareAPI.sendRequest(this, request);
	}

	/**
	 * 利用微信分享消息
	 */
	public void ShareForWeiXinSceneTimeline() {

		// 初始化一个WXWebpageObject对象
		WXWebpageObject wxMediaMessage = new WXWebpageObject();

		// 用WXWebpageObject的对象初始化一个WXMediaMessage对象
		wxMediaMessage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(wxMediaMessage);
		msg.title = titletext;
		msg.description = "";
		// The boolean differs by source: true for the freshly decoded launcher icon, false for the
		// cached shareBitmap that later shares reuse.
		if (shareBitmap == null) {
			Bitmap thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);
			msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
		} else {
			msg.thumbData = WXUtil.bmpToByteArray(shareBitmap, false);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// Targets the WeChat timeline, even though the ac_main_web_weixin2 button is the one that
		// calls it.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;

		api.sendReq(req);
	}

	/**
	 * 利用微信分享消息
	 */
	public void ShareForWeiXinSceneTimeline2() {

		// 初始化一个WXWebpageObject对象
		WXWebpageObject wxMediaMessage = new WXWebpageObject();

		// 用WXWebpageObject的对象初始化一个WXMediaMessage对象
		wxMediaMessage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(wxMediaMessage);
		msg.title = titletext;
		msg.description = "";
		if (shareBitmap == null) {
			msg.thumbData = WXUtil.bmpToByteArray(BitmapFactory
					.decodeResource(getResources(), R.drawable.ic_launcher),
					true);
		} else {
			msg.thumbData = WXUtil.bmpToByteArray(shareBitmap, false);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// WXSceneSession sends to a single chat instead of the timeline; apart from that and the
		// inline decode, it matches ShareForWeiXinSceneTimeline.
		req.scene = SendMessageToWX.Req.WXSceneSession;

		api.sendReq(req);
	}

	public void ShareForQq() {
		final Bundle params = new Bundle();
		ArrayList<String> imageUrls = new ArrayList<String>();
		params.putInt("req_type", 1);
		params.putString("title", titletext);
		params.putString("targetUrl", shareUrl);
		// A non-blank imgUrl goes in as a single string. Otherwise an empty list is put under the
		// same key, so the share carries no image.
		if (StringUtil.isNotBlank(imgUrl)) {
			params.putString("imageUrl", imgUrl);
		} else {
			params.putStringArrayList("imageUrl",
					imageUrls);
		}

		// The share is posted to the SDK's main-thread handler, and the null check skips it
		// silently if the Tencent instance is missing.
		ThreadManager.getMainHandler().post(new Runnable() {
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQzone(Main_Web_Activity.this, params,
							qZoneShareListener);
				}
			}
		});

	}

	/**
	 * Builds the same Bundle as ShareForQq but calls shareToQQ instead of shareToQzone.
	 */
	public void ShareForQq2() {
		final Bundle params = new Bundle();
		ArrayList<String> imageUrls = new ArrayList<String>();
		params.putInt("req_type", 1);
		// 分享的标题。
		params.putString("title", titletext);

		// 这条分享消息被好友点击后的跳转URL。
		params.putString("targetUrl", shareUrl);

		// 分享的图片
		if (StringUtil.isNotBlank(imgUrl)) {
			params.putString("imageUrl", imgUrl);
		} else {
			params.putStringArrayList("imageUrl",
					imageUrls);
		}

		ThreadManager.getMainHandler().post(new Runnable() {
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQQ(Main_Web_Activity.this, params,
							qZoneShareListener);
				}
			}
		});

	}

	/**
	 * Shared by the QQ and Qzone shares; each outcome is only logged, with no change to the UI.
	 */
	IUiListener qZoneShareListener = new IUiListener() {
		public void onCancel() {
			TLog.log("onCancel:test ");
		}

		public void onError(UiError e) {
			TLog.log("onError: " + e.errorMessage, "e");
		}

		public void onComplete(Object response) {
			TLog.log("onComplete: " + response.toString());
		}
	};
	/**
	 * 构造一个用于请求的唯一标识
	 * 
	 * @param type
	 *            分享的消息类型 文本、图片、链接、视频、音乐
	 * @return 唯一值
	 */
	private String buildTransaction(final String type) {
		// Example: type "webpage" at millisecond 1234 gives "webpage1234", while a null type gives
		// just "1234".
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
}
