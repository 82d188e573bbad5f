/*
 * Shows a paged, pull-to-refresh list of discussion topics and lets a logged-in user share a topic
 * to the WeChat timeline. getQSList posts the current page number. Results arrive in
 * AcdoStuffWithResult, which appends them to qSlists, the list the adapter renders. AcdoError
 * rolls back a failed next-page request. Sharing stores the topic id in a field. A broadcast
 * receiver then reads that id when the share-success action arrives and posts two share records,
 * so the id must be set before the share request is sent.
 */
package com.jh.smdk.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jh.smdk.R;
import com.jh.smdk.adapter.TaolunAdapter;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.base.OnItemClickListener;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.model.TaolunQuestionModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.HotHuatiActivity;
import com.jh.smdk.view.activity.LoginAll;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivoLin.Model.BaseModel;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToalunFragment extends BaseFragment {
	@ViewInject(R.id.lv_taolun)
	PullToRefreshListView listView;
	/**
	 * Filled asynchronously by the Glide load in the share click. ShareForWeiXinSceneTimeline
	 * reads whatever value is here when it runs.
	 */
	private Bitmap shareBitmap = null;
	/**
	 * One-based page number sent with each request. It is raised on a footer pull and lowered
	 * again in AcdoError if that load fails.
	 */
	private int page = 1;
	TaolunAdapter adapter;
	/**
	 * Topic id of the most recent share. The receiver sends it as "titleid" when the share-success
	 * broadcast arrives.
	 */
	long id;
	TaolunQuestionModel model;
	List<TaolunQuestionModel.DataBean> qSlists;
	/**
	 * Taken from the page info of the last successful response. It decides whether a footer pull
	 * requests another page.
	 */
	boolean isHaveNext;

	/**
	 * Handles only the share-success action. It posts one record keyed by the current user's id
	 * and another keyed by the shared topic id.
	 */
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("action.share.activity.sharing")) {
				ToastUtils.showToast(getActivity(), "分享成功！");
				Map<String, String> map = new HashMap<String, String>();
				map.put("memberid",
						MasterApplication.context().getmUser().getUserId() + "");
				getNetPostData(Urls.ADDSHARERECORD, new BaseModel(), map, true);
				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("titleid", id + "");
				getNetPostData(Urls.RECORDQSSHARE, new BaseModel(), map2, true);
			}
		}
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.fragment_taolun);
	}

	@Override
	public void RefreshFragment() {

	}

	/**
	 * The receiver is unregistered here and again in onDestroy. A second unregister of the same
	 * receiver throws IllegalArgumentException, which the empty catch absorbs.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			getActivity().unregisterReceiver(mRefreshBroadcastReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			getActivity().unregisterReceiver(mRefreshBroadcastReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	public void initView() {
		model = new TaolunQuestionModel();
		qSlists = new ArrayList<TaolunQuestionModel.DataBean>();
		getQSList();
		api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.share.activity.sharing");
		getActivity().registerReceiver(mRefreshBroadcastReceiver, intentFilter);
		// BOTH enables a header pull, which reloads from page 1, and a footer pull, which loads
		// the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new TaolunAdapter(qSlists, getActivity());
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A header pull resets to page 1 and empties the list first, so the new results
				// replace the old rows instead of being appended to them.
				if (listView.isHeaderShown()) {
					page = 1;
					if (!qSlists.isEmpty()) {
						qSlists.clear();
					}
					getQSList();
					adapter.notifyDataSetChanged();
				} else if (listView.isFooterShown()) {
					if (isHaveNext) {
						page++;
						getQSList();
						adapter.notifyDataSetChanged();
					} else {
						// With no further page, no request is made. The footer's refreshing state
						// is ended after 500 ms and a notice is shown.
						listView.postDelayed(new Runnable() {
							@Override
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
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), HotHuatiActivity.class);
				// List positions are one ahead of qSlists indices, so the row at position 1 reads
				// qSlists.get(0).
				intent.putExtra("title", qSlists.get(position - 1).getTitle());
				intent.putExtra("titles", qSlists.get(position - 1).getTitles());
				intent.putExtra("outline",
						qSlists.get(position - 1).getOutline());
				intent.putExtra("imgurl", qSlists.get(position - 1).getImgurl());
				intent.putExtra("url", qSlists.get(position - 1).getUrls()
						.toString());
				intent.putExtra("voicetotalcount",
						qSlists.get(position - 1).getVoicetotalcount());
				intent.putExtra("replytotalcount",
						qSlists.get(position - 1).getReplytotalcount());
				// 传话题id过去
				intent.putExtra("id", qSlists.get(position - 1).getId());
				startActivity(intent);
			}
		});
		// The adapter's own callback passes a direct qSlists index, so no offset is subtracted
		// here, unlike the row click above.
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Without a logged-in user, isDengLu opens the login screen and nothing is shared.
				if (isDengLu()) {
					Glide.with(getActivity())
							.load(qSlists.get(position).getImgurl()).asBitmap()
							.into(new SimpleTarget<Bitmap>() {

								@Override
								public void onResourceReady(Bitmap resource,
										GlideAnimation<? super Bitmap> glideAnimation) {
									shareBitmap = resource;
								}
							});
					// Stored before the share request so the success broadcast can record this
					// topic.
					id = qSlists.get(position).getId();
					Log.i("qwe",
							"http://www.forum-site.example/resources/weixin/forum/html/hot.html?titleId="
									+ qSlists.get(position).getId());
					ShareForWeiXinSceneTimeline(
							"http://www.forum-site.example/resources/weixin/forum/html/hot.html?titleId="
									+ qSlists.get(position).getId(),
							"易经大师邀请你加入语音讨论“"
									+ qSlists.get(position).getTitle() + "”");
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
	}

	/**
	 * Returns true when a user is set. Otherwise it returns false and launches the login screen as
	 * a side effect.
	 */
	private boolean isDengLu() {
		boolean i = true;
		if (MasterApplication.context().getmUser() == null) {
			i = false;
			LoginAll.launch(getActivity());
		}
		return i;

	}

	private IWXAPI api;

	/**
	 * Builds a web-page message with the given link and title and sends it to the timeline scene
	 * through the api created in initView.
	 */
	public void ShareForWeiXinSceneTimeline(String url, String title) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = "";
		boolean custom = false;
		byte[] bitmapbytes = null;
		if (!custom) {
			// 这里替换一张自己工程里的图片资源
			try {
				// The thumbnail comes from the last loaded topic image. If conversion throws or
				// yields null, the bundled share icon is used instead.
				bitmapbytes = WXUtil.bmpToByteArray(shareBitmap, false);
			} catch (Exception e) {
			}
			if (bitmapbytes == null) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher_fenxiang);
				msg.thumbData = WXUtil.bmpToByteArray(bitmap, true);
			} else {
				msg.thumbData = bitmapbytes;
			}
		} else {
			msg.thumbData = bitmapbytes;
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	/**
	 * Joins the type with the current millisecond clock, for example "webpage" followed by those
	 * digits. Each request thus gets a distinct transaction string.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	public void initData() {

	}

	/**
	 * A failed footer load gives back its page increment, so the next footer pull asks for the
	 * same page. For example, if the request for page 3 fails, page returns to 2 and the next pull
	 * requests 3 again.
	 */
	@Override
	public void AcdoError(String type, Object ob) {
		if (listView.isFooterShown() && page > 1) {
			page--;
		}
		listView.onRefreshComplete();
	}

	@Override
	public void AcdoStuffWithResult(Object ob) {
		// Results are always appended. Clearing for a fresh load happens in the header-pull branch
		// before the request is sent.
		if (ob instanceof TaolunQuestionModel) {
			model = (TaolunQuestionModel) ob;
			isHaveNext = model.getPageInfo().isHasNext();
			qSlists.addAll(model.getData());
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
		}

	}

	/**
	 * Requests the current page at ten topics per page. The response is parsed into model and
	 * delivered to AcdoStuffWithResult.
	 */
	public void getQSList() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		map.put("limit", "10");
		getNetPostData(Urls.GETQSLIST2, model, map, true);
	}
}
