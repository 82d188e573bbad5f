/*
 * Hosts a web video list in a ProgressWebView and lets the page trigger native actions through two
 * JavaScript bridges. "MasterID" opens a master details screen, and "Video" stores a share title,
 * link and image and then shows the share bar. Both bridges act only while the page being loaded
 * has the same scheme, host and port as weburl; onPageStarted keeps that page in currentUrl.
 * Followed links load in place and are pushed onto urlList, and the back key pops that list. Share
 * buttons send the stored data to WeChat, QQ, QZone or Weibo and log a Umeng social event for
 * signed-in users.
 */
package com.jh.smdk.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.utils.ReplyCountUyils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.jh.smdk.view.widget.ProgressWebView;
import com.lidroid.xutils.util.LogUtils;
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
import com.umeng.analytics.social.UMPlatformData;

import java.util.ArrayList;
import java.util.List;

public class WebVdieoFragment extends BaseFragment {
	@ViewInject(R.id.ac_information_details_wv)
	private ProgressWebView wv;

	private long inforId;
	private IWXAPI api;
	private Tencent mTencent = null;
	private String imgUrl = "";
	private byte[] bitmapbytes = null;
	// 视频页的服务器，可用系统属性 smdk.videoServer 指向别的服务器（如本机的后台替身）
	private String weburl = System.getProperty("smdk.videoServer", "http://203.0.113.10") + "/resources/video/videolist.html";
	private int comments = 0;
	private String title = "";
	private boolean isCollection = false;
	private String ShareUrl = "";
	/**
	 * 分享的标题
	 */
	private String ShareTitle;
	/**
	 * 分享的链接地址
	 */
	private String Shareurl;
	/**
	 * 分享的图片网络地址
	 */
	private String ShareImgurl;
	/**
	 * 分享的bitmap 图片
	 */
	private Bitmap shareBitmap;
	@ViewInject(R.id.ac_informationdetails_share11)
	private LinearLayout ll_share_tab;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_informationdetails_video);
	}

	/**
	 * 等待对话框
	 */
	protected ProgressDialog mProgressDialog;
	
	/**
	 * Message codes: 1 shows a non-cancelable progress dialog if the fragment is attached to an
	 * activity, 2 dismisses it if it is showing, and 3 reveals the share bar. Bridge methods post
	 * 3 instead of touching views, because JavaScript interface calls do not arrive on the UI
	 * thread.
	 */
	protected Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				LogUtils.i("myHandler");
				if (getActivity() != null) {
					mProgressDialog = new ProgressDialog(getActivity());
					mProgressDialog.setMessage("处理数据中请稍等……");
					mProgressDialog.setCancelable(false);
					mProgressDialog.setCanceledOnTouchOutside(false);
					mProgressDialog.show();
				}
				break;
			case 2:
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				break;
			case 3:
				if (ll_share_tab.getVisibility() == View.GONE) {
					ll_share_tab.setVisibility(View.VISIBLE);
				}
				break;
			}
		}

	};

	@Override
	public void RefreshFragment() {

	}

	@Override
	public void initView() {
		// These SDK clients are used later by the share methods. The Weibo API is registered here,
		// before any sendRequest call.
		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity()
				.getApplicationContext());
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(getActivity(),
				"YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		// All cookies are cleared before the first load, so the page starts without a stored
		// session.
		CookieSyncManager.createInstance(getActivity());
		CookieManager.getInstance().removeAllCookie();
		if (StringUtil.isNotBlank(weburl)) {
			wv.loadUrl(weburl);
		}
		wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setDomStorageEnabled(true);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				myHandler.sendEmptyMessage(2);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Toast.makeText(getActivity(), "同步失败，请稍候再试", Toast.LENGTH_SHORT)
						.show();
			}
		});
		// The bridges become window.Video and window.MasterID for the page's scripts, which can
		// call them only because JavaScript is enabled just below.
		wv.addJavascriptInterface(new MyListVideo(getActivity()), "Video");
		wv.addJavascriptInterface(new MyListVideoMastar(getActivity()),
				"MasterID");
		wv.getSettings().setJavaScriptEnabled(true);
		// The start page is the first entry of urlList, so back navigation always has a bottom
		// entry to stop at.
		urlList.add(weburl);
		wv.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Records the page now loading. isTrustedPage reads this from bridge threads,
				// which is why the field is volatile.
				currentUrl = url;
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				urlList.add(url);
				return true;
			}
		});
		wv.setOnKeyListener(backlistener);
	}

	private List<String> urlList = new ArrayList<String>();

	private volatile String currentUrl;

	private boolean isTrustedPage() {
		String url = currentUrl;
		if (url == null) {
			return false;
		}
		Uri page = Uri.parse(url);
		Uri home = Uri.parse(weburl);
		return home.getScheme() != null
				&& home.getScheme().equalsIgnoreCase(page.getScheme())
				&& home.getHost() != null
				&& home.getHost().equalsIgnoreCase(page.getHost())
				&& home.getPort() == page.getPort();
	}

	public class MyListVideoMastar {
		Context mContext;

		/** Instantiate the interface and set the context */
		public MyListVideoMastar(Context c) {
			mContext = c;
		}

		/** Open the master details page for the user id passed from the web page */
		@JavascriptInterface
		public void showToast(String userid) {
			// Calls from pages outside weburl's origin are ignored. The id arrives as a string and
			// is parsed to a long before the details screen is launched.
			if (!isTrustedPage()) {
				return;
			}
			long useridl = Long.parseLong(userid);
			MasterDetailstoActivity.launch(mContext, useridl);
		}
	}

	public class MyListVideo {
		Context mContext;

		/** Instantiate the interface and set the context */
		public MyListVideo(Context c) {
			mContext = c;
		}

		/** Store the share data from the web page and show the share bar */
		@JavascriptInterface
		public void showToast(String shareTitle, String shareUrl,
				String shareImgUrl) {
			if (!isTrustedPage()) {
				return;
			}
			// These fields stay null until the page calls this method, and the share methods read
			// whatever they hold at click time.
			ShareTitle = shareTitle;
			Shareurl = shareUrl;
			ShareImgurl = shareImgUrl;
			myHandler.sendEmptyMessage(3);
		}
	}

	private IWeiboShareAPI mWeiboShareAPI = null;

	/**
	 * Drops the current entry and reloads the one below it: [home, a, b] becomes [home, a] and
	 * loads a. loadUrl does not pass through shouldOverrideUrlLoading, so a is not pushed again.
	 * With only one entry, it just dismisses the progress dialog.
	 */
	public void backloadUrl() {
		if (urlList.size() > 1) {
			urlList.remove(urlList.size() - 1);
			wv.loadUrl(urlList.get(urlList.size() - 1));
		} else {
			myHandler.sendEmptyMessage(2);
		}
	}

	private View.OnKeyListener backlistener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only back key-down is handled, and returning true consumes it, so back never leaves
			// the page history through this listener.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					backloadUrl();
					return true;
				}
			}
			return false;
		}
	};

	@Override
	public void onDestroy() {
		// The WebView is destroyed before the history is cleared and the base class is torn down.
		if (wv != null)
			wv.destroy();
		urlList.clear();
		System.gc();
		super.onDestroy();
	}

	@Override
	public void initData() {

	}

	@Override
	public void AcdoError(String message, Object ob) {

	}

	@Override
	public void AcdoStuffWithResult(Object ob) {

	}
	/**
	 * Result listener shared by the QQ and QZone shares. It only logs cancel, error and
	 * completion.
	 */
	IUiListener qZoneShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			TLog.log("onCancel:test ");
		}

		@Override
		public void onError(UiError e) {
			TLog.log("onError: " + e.errorMessage, "e");
		}

		@Override
		public void onComplete(Object response) {
			TLog.log("onComplete: " + response.toString());
		}
	};

	UMPlatformData platform;

	/**
	 * 分享点击事件
	 * 
	 * @param v
	 */
	@OnClick({ R.id.ac_informationdetails_weixin,
			R.id.ac_informationdetails_weixin2, R.id.ac_informationdetails_qq,
			R.id.ac_informationdetails_qq2,
			R.id.ac_informationdetails_xinlang,
			R.id.ac_informationdetails_share_delet })
	public void onClick(View v) {
		// Each share button sends its share first. Then, for a signed-in user only, it reports a
		// Umeng social event keyed by the user id and tagged "video" plus the share title; Weibo
		// uses a fixed tag instead.
		switch (v.getId()) {
		case R.id.ac_informationdetails_weixin:// 微信好友
			if (ShareImgurl != null) {
			}
			ShareForWeiXinSceneTimeline2();
			// 分享统计
			if (MasterApplication.context().getmUser() != null) {
				platform = new UMPlatformData(
						UMPlatformData.UMedia.WEIXIN_FRIENDS, "user_id"
								+ MasterApplication.context().getmUser()
										.getUserId());
				platform.setGender(UMPlatformData.GENDER.MALE);
				platform.setWeiboId("video" + ShareTitle);
				MobclickAgent.onSocialEvent(getActivity(), platform);
			}

			break;
		case R.id.ac_informationdetails_weixin2:// 朋友圈
			ShareForWeiXinSceneTimeline();
			// 分享统计
			if (MasterApplication.context().getmUser() != null) {
				platform = new UMPlatformData(
						UMPlatformData.UMedia.WEIXIN_CIRCLE, "user_id"
								+ MasterApplication.context().getmUser()
										.getUserId());
				platform.setGender(UMPlatformData.GENDER.MALE);
				platform.setWeiboId("video" + ShareTitle);
				MobclickAgent.onSocialEvent(getActivity(), platform);
			}
			break;
		case R.id.ac_informationdetails_qq://qq好友
			ShareForQq2();
			// 分享统计
			if (MasterApplication.context().getmUser() != null) {
				platform = new UMPlatformData(UMPlatformData.UMedia.TENCENT_QQ,
						"user_id"
								+ MasterApplication.context().getmUser()
										.getUserId());
				platform.setGender(UMPlatformData.GENDER.MALE);
				platform.setWeiboId("video" + ShareTitle);
				MobclickAgent.onSocialEvent(getActivity(), platform);
			}
			break;
		case R.id.ac_informationdetails_qq2://qq空间
			ShareForQq();
			// 分享统计
			if (MasterApplication.context().getmUser() != null) {
				platform = new UMPlatformData(
						UMPlatformData.UMedia.TENCENT_QZONE, "user_id"
								+ MasterApplication.context().getmUser()
										.getUserId());
				platform.setGender(UMPlatformData.GENDER.MALE);
				platform.setWeiboId("video" + ShareTitle);
				MobclickAgent.onSocialEvent(getActivity(), platform);
			}
			break;
		case R.id.ac_informationdetails_xinlang:
			if (ShareImgurl != null) {
			}
			ShareForXinLangSceneTimeline();
			// 分享统计
			if (MasterApplication.context().getmUser() != null) {
				platform = new UMPlatformData(
						UMPlatformData.UMedia.SINA_WEIBO, "user_id"
								+ MasterApplication.context().getmUser()
										.getUserId());
				platform.setGender(UMPlatformData.GENDER.MALE);
				platform.setWeiboId("xinlangweibo");
				MobclickAgent.onSocialEvent(getActivity(), platform);
			}
			break;
		case R.id.ac_informationdetails_share_delet:
			// The close button hides the share bar, which message 3 shows again on the next Video
			// bridge call.
			if (ll_share_tab.getVisibility() == View.VISIBLE) {
				ll_share_tab.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 新浪分享方法
	 */
	public void ShareForXinLangSceneTimeline() {

		WeiboMessage weiboMessage = new WeiboMessage();

		WebpageObject mediaObject = new WebpageObject();

		// A fresh GUID gives each Weibo share its own identity.
		mediaObject.identify = Utility.generateGUID();

		mediaObject.title = ShareTitle;

		mediaObject.description = "";
		// 设置缩略图
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);
		// The thumbnail is always the launcher icon, even when the page supplied an image URL.
		mediaObject.setThumbImage(thumb);
		mediaObject.actionUrl = Shareurl;

		mediaObject.defaultText = "Webpage 默认文案";

		weiboMessage.mediaObject = mediaObject;

		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// The current time in milliseconds serves as the request's transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		mWeiboShareAPI.sendRequest(getActivity(), request);

		// The decoded thumbnail is recycled once sendRequest has returned.
		if (!thumb.isRecycled()) {

			thumb.recycle();
		}
	}

	/**
	 * 微信分享（朋友圈）
	 */
	public void ShareForWeiXinSceneTimeline() {

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = Shareurl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = ShareTitle;
		msg.description = "";
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);

		msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// The timeline scene posts to WeChat Moments; the friend share below uses the session
		// scene instead.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
		// 分享获取积分
		ReplyCountUyils.showToast(getActivity(), "转发 +10积分 +5活跃度", 3);

	}

	/**
	 * 微信分享（好友）
	 */
	public void ShareForWeiXinSceneTimeline2() {

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = Shareurl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = ShareTitle;
		msg.description = "";
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);

		msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
		// 分享获取积分
		ReplyCountUyils.showToast(getActivity(), "转发 +10积分 +5活跃度", 3);

	}

	/**
	 * qq空间分享
	 */
	public void ShareForQq() {

		final Bundle params = new Bundle();

		ArrayList<String> imageUrls = new ArrayList<String>();
		// QZone takes a list of image URLs. The page's image is used when it is not blank, and a
		// fixed default image otherwise.
		if (StringUtil.isNotBlank(ShareImgurl)) {
			imageUrls.add(ShareImgurl);
		} else {
			imageUrls.add("http://images.example/touxiang/72.jpg");
		}
		params.putInt("req_type", 1);
		params.putString("title", ShareTitle);// 标题
		params.putString("targetUrl", Shareurl);// 内容地址
		params.putStringArrayList("imageUrl", imageUrls);

		// The QZone call is posted to the Tencent SDK's main handler, and it is skipped if
		// mTencent was never created.
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQzone(getActivity(), params,
							qZoneShareListener);
				}
			}
		});
		// 分享获取积分
		ReplyCountUyils.showToast(getActivity(), "转发 +10积分 +5活跃度", 3);
	}

	/**
	 * qq好友分享
	 */
	public void ShareForQq2() {
		final Bundle params = new Bundle();
		// For QQ friends, the page's image is passed as a single string, while the fallback goes
		// in as a one-element list under the same key.
		if (StringUtil.isNotBlank(ShareImgurl)) {
			params.putString("imageUrl", ShareImgurl);
		} else {
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add("http://images.example/touxiang/72.jpg");
			params.putStringArrayList("imageUrl",
					imageUrls);
		}

		params.putInt("req_type", 1);
		params.putString("title", ShareTitle);// 标题
		params.putString("targetUrl", Shareurl);// 内容地址
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQQ(getActivity(), params,
							qZoneShareListener);
				}
			}
		});
		// 分享获取积分
		ReplyCountUyils.showToast(getActivity(), "转发 +10积分 +5活跃度", 3);
	}

	/**
	 * Builds a transaction id from the type followed by the current milliseconds, for example
	 * "webpage" and then the digits. A null type gives the bare milliseconds.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
}
