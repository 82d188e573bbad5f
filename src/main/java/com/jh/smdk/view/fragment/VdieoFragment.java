/*
 * Shows a paged, pull-to-refresh list of videos and a share bar for WeChat and QQ. initView wires
 * the list, the share SDK handles and a broadcast receiver, and initData loads page 1. The refresh
 * listener either reloads from page 1 or asks for the next page; AcdoStuffWithResult appends each
 * page, and AcdoError rolls back a failed load-more. Tapping a video posts a play-count update.
 * Share title, link and image arrive only through the refresh-view broadcast, which also reveals
 * the share bar; the share buttons build their requests from those fields, so before any broadcast
 * those fields are null.
 */
package com.jh.smdk.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.MasterVideoAdapter;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.ReplyCountUyils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.model.AddServiceModel;
import com.jh.smdk.model.VideoListModel;
import com.jh.smdk.model.VideoModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VdieoFragment extends BaseFragment {
	@ViewInject(R.id.fr_master_list)
	private PullToRefreshListView listView;
	private MasterVideoAdapter adapter;
	/**
	 * Backing list handed to the adapter by reference, so adding to or clearing it here changes
	 * what the list shows once the adapter is notified.
	 */
	private List<VideoModel> videoModels = new ArrayList<VideoModel>();
	private VideoListModel videoListModel;
	private AddServiceModel addServiceModel;
	public int NextPageNo ;
	/**
	 * Set from the server's page info after each successful load, and read by the pull-up handler
	 * to decide whether another page exists.
	 */
	public boolean isHaveNext = false;
	/**
	 * One-based page index put into the list URL; it rises on pull-up, resets to 1 on pull-down
	 * and falls back by one when a load-more fails.
	 */
	private int mCurrentPage = 1;
	/**
	 * Reused for every play-count request; the videoId key is overwritten on each tap rather than
	 * the map being rebuilt.
	 */
	Map<String, String> datamap = new HashMap<String, String>();
	private long inforId;
	private String ShareTitle, Shareurl, ShareImgurl, imgUrl = "";
	private Tencent mTencent = null;
	// 分享用的图片
	public Bitmap shareBitmap = null;
	@ViewInject(R.id.ac_informationdetails_share1)
	private LinearLayout ll_share_tab;
	IWXAPI api;
	private byte[] bitmapbytes = null;
	@Override
	public void setContentView() {
		setContentView(R.layout.fragment_master2);

	}

	@Override
	public void RefreshFragment() {

	}

	@Override
	public void initView() {
		videoListModel = new VideoListModel();
		addServiceModel = new AddServiceModel();
		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
		
		// The receiver registered here is unregistered in onDestroy, so the two calls must stay
		// paired or the activity keeps a receiver that points at a dead fragment.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.share.refreshview");
		getActivity().registerReceiver(mRefreshBroadcastReceiver, intentFilter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MasterVideoAdapter(getActivity());
		adapter.setList(videoModels);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull from the top restarts at page 1 and empties the list first, so the
				// response replaces the old rows instead of being appended after them.
				if (listView.isHeaderShown()) {
					mCurrentPage = 1;
					videoModels.clear();
					getData();
				} else if (listView.isFooterShown()) {
					// Without a next page, no request is made and the page index is not advanced;
					// the refresh indicator is closed after 500 ms with an end-of-list toast.
					if (isHaveNext) {
						mCurrentPage++;
						getData();

					} else {
						listView.postDelayed(new Runnable() {
							public void run() {
								listView.onRefreshComplete();
								ToastUtils.showToast(getActivity(), "已到底");
							}
						}, 500);
					}
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position is reduced by one before indexing videoModels, so position 1
				// maps to the first loaded video.
				getdetaPlay(videoModels.get(position-1).getVideoId());
			}
		});
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(mRefreshBroadcastReceiver);
		videoModels.clear();
		super.onDestroy();
	}

	/**
	 * 接收广播：刷新分享内容并显示分享栏
	 */
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action.share.refreshview")) {
				String Title = intent.getStringExtra("ShareTitle");
				String Link = intent.getStringExtra("ShareUrl");
				String IMG = intent.getStringExtra("ShareImgUrl");

				ShareTitle = Title;
				Shareurl = Link;
				ShareImgurl = IMG;
				if (ll_share_tab.getVisibility() == View.GONE) {
					ll_share_tab.setVisibility(View.VISIBLE);
				}

			}
		}
	};

	@OnClick({ R.id.ac_informationdetails_weixin, R.id.ac_informationdetails_weixin2, R.id.ac_informationdetails_qq, R.id.ac_informationdetails_qq2,
			R.id.ac_informationdetails_share_delet })
	public void onClick(View v) {
		switch (v.getId()) {
		// 分享微信好友
		case R.id.ac_informationdetails_weixin:
			// The image is loaded synchronously into shareBitmap before the request is built; a
			// failure is swallowed, which leaves whatever bitmap an earlier share stored.
			if (ShareImgurl != null) {
				try {
					shareBitmap = MyImageLoaderUtils.getImageLoader().loadImageSync(ShareImgurl);
				} catch (Exception e) {
				}
			}
			// Despite its name, this call sends to the WeChat chat scene (WXSceneSession), while
			// the friends-circle button below calls the timeline variant.
			ShareForWeiXinSceneTimeline2();
			break;
		case R.id.ac_informationdetails_weixin2:// 分享朋友圈
			if (ShareImgurl != null) {
				try {
					shareBitmap = MyImageLoaderUtils.getImageLoader().loadImageSync(ShareImgurl);
				} catch (Exception e) {
				}
			}
			ShareForWeiXinSceneTimeline();
			break;
		case R.id.ac_informationdetails_qq:// QQ好友
			ShareForQq2();
			break;
		case R.id.ac_informationdetails_qq2:// QQ空间
			ShareForQq();
			break;
		case R.id.ac_informationdetails_share_delet:// 关闭分享栏

			if (ll_share_tab.getVisibility() == View.VISIBLE) {
				ll_share_tab.setVisibility(View.GONE);
			}
			break;

		}
	}

	@Override
	public void initData() {
		getData();
	}

	/**
	 * 请求网络出错时候调用的方法
	 * 
	 * @param url
	 *            url
	 * @param result
	 *            参数
	 */
	@Override
	public void AcdoError(String url, Object result) {
		// Only a failed pull-up is undone: if page 3 fails, mCurrentPage drops back to 2, so the
		// next pull-up asks for page 3 again; a failed first page stays at 1.
		if (listView.isFooterShown() && mCurrentPage > 1) {
			mCurrentPage--;
		}
		listView.onRefreshComplete();
	}

	/**
	 * 请求网络成功时候调用的方法
	 * 
	 * @param result
	 *            参数
	 */
	@Override
	public void AcdoStuffWithResult(Object result) {
		// Every response ends the refresh animation, but only a VideoListModel result changes the
		// list; any other result type is ignored here.
		listView.onRefreshComplete();
		if (result instanceof VideoListModel) {
			videoListModel = (VideoListModel) result;
			isHaveNext = videoListModel.getPageInfo().isHasNext();
			videoModels.addAll(videoListModel.getData());
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Posts the tapped video's id to the play-count endpoint with addServiceModel as the response
	 * type; the list itself is not reloaded afterwards.
	 */
	public void getdetaPlay(long videoid) {
		datamap.put("videoId", videoid + "");
		this.getNetPostData(Urls.UPDATEPLAYTIMES, addServiceModel, datamap, true);

	}

	/*
	 * 获取数据
	 */
	public void getData() {
		// The page size is fixed at 100, so page 2 is requested as GETVIDEOLIST followed by
		// /2/100.
		this.getNetGetData(Urls.GETVIDEOLIST + "/" + mCurrentPage + "/" + 100, videoListModel, false);
	}

	public void ShareForWeiXinSceneTimeline() {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = Shareurl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = ShareTitle;
		msg.description = "";
		// 缩略图使用应用图标
		if (bitmapbytes == null) {
			if (shareBitmap != null) {
				bitmapbytes = WXUtil.bmpToByteArray(shareBitmap, false);
			}
		}
		// The thumbnail sent to the timeline is always the launcher icon, whatever image was
		// loaded for the share.
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
		ReplyCountUyils.showToast(getActivity(), "转发 +10积分 +5活跃度", 3);

	}

	public void ShareForWeiXinSceneTimeline2() {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = Shareurl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = ShareTitle;
		msg.description = "";
		// 没有分享图片时默认使用应用图标
		bitmapbytes = null;
		if (bitmapbytes == null) {
			if (shareBitmap != null) {
				bitmapbytes = WXUtil.bmpToByteArray(shareBitmap, false);
			}
		}
		// Without a loaded bitmap, the launcher icon is encoded as the thumbnail instead.
		if (shareBitmap == null) {
			Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
			msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
		} else {
			msg.thumbData = bitmapbytes;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
		ReplyCountUyils.showToast(getActivity(), "转发 +10积分 +5活跃度", 3);

	}

	public void ShareForQq() {
		final Bundle params = new Bundle();
		ArrayList<String> imageUrls = new ArrayList<String>();
		// Qzone receives a list of image URLs; when no share image was broadcast, the fixed
		// default URL is used so the list is never empty.
		if (StringUtil.isNotBlank(ShareImgurl)) {
			imageUrls.add(ShareImgurl);
		} else {
			imageUrls.add("http://images.example/touxiang/72.jpg");
		}

		params.putInt("req_type", 1);
		params.putString("title", ShareTitle);
		params.putString("targetUrl", Shareurl);
		params.putStringArrayList("imageUrl", imageUrls);
		// The SDK call is posted to the main handler, and the points toast below is shown at once,
		// whether or not the user completes the share.
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (null != mTencent) {
					mTencent.shareToQzone(VdieoFragment.this.getActivity(), params, qZoneShareListener);
				}
			}
		});
		ReplyCountUyils.showToast(getActivity(), "转发 +10积分 +5活跃度", 3);
	}

	public void ShareForQq2() {
		final Bundle params = new Bundle();
		// For a QQ friend share, a broadcast image goes in as a single string, while the default
		// image goes in as a one-element list under the same key.
		if (StringUtil.isNotBlank(ShareImgurl)) {
			params.putString("imageUrl", ShareImgurl);
		} else {
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add("http://images.example/touxiang/72.jpg");
			params.putStringArrayList("imageUrl", imageUrls);
		}
		params.putInt("req_type", 1);
		params.putString("title", ShareTitle);
		params.putString("targetUrl", Shareurl);
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (null != mTencent) {
					mTencent.shareToQQ(VdieoFragment.this.getActivity(), params, qZoneShareListener);
				}
			}
		});
		ReplyCountUyils.showToast(getActivity(), "转发 +10积分 +5活跃度", 3);
	}

	/**
	 * Shared by both QQ share paths; every outcome is only logged, and nothing in this class
	 * changes state because of it.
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

	/**
	 * Tags each WeChat request with the type followed by the current millisecond clock, such as
	 * "webpage" plus those digits; a null type yields the digits alone.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

}
