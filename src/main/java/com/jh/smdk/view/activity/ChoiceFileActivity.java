/*
 * Shows the signed-in user's saved records as a paged list with pull-to-refresh. It lets the user
 * pick one, share a bundled image to WeChat Moments, and then move on to the master recommendation
 * screen. Each page request uses the stored userId plus the page and limit counters. Results that
 * reach AcdoStuffWithResult as a FileModle are appended to totalList, which the adapter shows;
 * AcdoError rolls the page counter back. Pull down resets to page 1 and clears the list, and pull
 * up asks for the next page only while the last response said more exist. A receiver registered in
 * initView and unregistered in onDestroy listens for the sharing action and opens
 * TuijianMasterActivity with the chosen record id.
 */
package com.jh.smdk.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.smdk.R;
import com.jh.smdk.adapter.FileListAdapter;
import com.jh.smdk.base.BaseActivity4Typewriting;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.common.utils.WXUtil;
import com.jh.smdk.model.FileListModle;
import com.jh.smdk.model.FileModle;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/***
 * 档案
 */
public class ChoiceFileActivity extends BaseActivity4Typewriting implements
		View.OnClickListener {
	@ViewInject(R.id.rel_choicefiel_title)
	RelativeLayout relChoicefielTitle;
	@ViewInject(R.id.iv_choicefile_back)
	ImageView ivChoicefileBack;
	@ViewInject(R.id.rel_zhuanfa)
	RelativeLayout relZhuanfa;
	@ViewInject(R.id.bt_choicefile_begin)
	Button btChoicefileBegin;
	@ViewInject(R.id.tv_choicefile_pengyouquan)
	TextView tvChoicefilePengyouquan;
	@ViewInject(R.id.list_file)
	PullToRefreshListView mListView;
	@ViewInject(R.id.tv_yiyou)
	TextView tvYiyou;
	private BroadcastReceiver mRefreshBroadcastReceiver;
	private FileListAdapter adapter;
	private View footView;
	/**
	 * page is 1-based and goes up by one per pull-up; limit is the number of rows asked for per
	 * request.
	 */
	private int page = 1, limit = 10;
	private String userId;
	private FileListAdapter.ViewHolder holder;
	private String ShareTitle = "测试一下";
	public Bitmap shareBitmap = null;
	/**
	 * Zero means no record has been tapped yet; the sharing receiver then falls back to the first
	 * record in the list.
	 */
	private long fileId;
	/**
	 * While false, tapping an item selects it; while true, tapping deletes it on the server and
	 * from the list.
	 */
	private boolean flag;
	RelativeLayout relChoicefileXinjian;
	private IWXAPI api;
	/**
	 * Copied from the page info of each response; pull-up only asks for another page while this is
	 * true.
	 */
	public boolean isHaveNext = false;
	private byte[] bitmapbytes = null;
	private List<FileListModle> list;// 列表集合

	// 分享使用的字段
	private int type;
	private String imgUrl, introduction;

	@Override
	public void initView() {
		setContentView(R.layout.activity_choicefile);
		Intent intent = getIntent();
		// type defaults to 1 when the extra is absent; type, introduction and imgUrl are passed
		// unchanged to TuijianMasterActivity.
		type = intent.getIntExtra("type", 1);
		introduction = intent.getStringExtra("introduction");
		imgUrl = intent.getStringExtra("imgUrl");

		MasterApplication.context().addActivityToCache("choicefileactivity",
				this);

		ivChoicefileBack.setOnClickListener(this);
		btChoicefileBegin.setOnClickListener(this);
		tvChoicefilePengyouquan.setOnClickListener(this);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// Falls back to an empty string when no userId is stored; it is sent as the memberid
		// parameter.
		userId = (String) SharedPreferencesUtils.getParam(this, "userId", "");
		mRefreshBroadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				Log.i("qwe", action);
				if (action.equals("action.share.activity.sharing")) {
					// Needs at least one loaded record with a nonzero id, otherwise a toast asks
					// the user to create a record first.
					if (!totalList.isEmpty() && totalList.get(0).getId() != 0) {
						Intent intent1 = new Intent(ChoiceFileActivity.this,
								TuijianMasterActivity.class);
						intent1.putExtra("type", type);
						intent1.putExtra("imgUrl", imgUrl);
						intent1.putExtra("introduction", introduction);
						// An explicit pick wins; with no tap, a list whose first record has id 42
						// sends fileId 42.
						if (fileId == 0) {
							fileId = totalList.get(0).getId();
						}
						intent1.putExtra("fileId", fileId);
						startActivity(intent1);
					} else {
						Toast.makeText(ChoiceFileActivity.this, "请创建一个档案", 0)
								.show();
					}
				}

			}
		};

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.share.activity.sharing");
		registerReceiver(mRefreshBroadcastReceiver, intentFilter);

		// totalList must exist before the adapter is built so the adapter and AcdoStuffWithResult
		// share the same list object.
		modle = new FileModle();
		totalList = new ArrayList<FileListModle>();
		// 档案列表
		initGetFileList();
		// 适配器
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		// The footer row opens AddFileActivity, so creating a new record is always reachable at
		// the end of the list.
		footView = LayoutInflater.from(this).inflate(R.layout.foot_file,
				mListView, false);
		footView.setLayoutParams(layoutParams);
		// 新建档案借到底部
		footView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ChoiceFileActivity.this,
						AddFileActivity.class));
			}
		});
		ListView lv = mListView.getRefreshableView();
		// The footer is added before setAdapter because older ListView versions reject
		// addFooterView once an adapter is set.
		lv.addFooterView(footView);
		adapter = new FileListAdapter(totalList, this);
		// BOTH enables pull down to refresh and pull up to load more, told apart below by which
		// indicator is shown.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setAdapter(adapter);

		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (mListView.isHeaderShown()) {// 下拉刷新
					page = 1;
					if (!totalList.isEmpty()) {
						totalList.clear();
					}
					initGetFileList();
					adapter.notifyDataSetChanged();
				} else if (mListView.isFooterShown()) {// 上拉加载
					if (isHaveNext) {
						page++;
						initGetFileList();
						adapter.notifyDataSetChanged();
					} else {
						// With no further page, the refresh is still completed after 500 ms so the
						// pull-up indicator does not stay spinning.
						mListView.postDelayed(new Runnable() {
							@Override
							public void run() {
								mListView.onRefreshComplete();
								ToastUtils.showToast(ChoiceFileActivity.this,
										"已到底");
							}
						}, 500);
					}
				}
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					final int position, long id) {
				if (flag == false) {
					// The pull-to-refresh header takes list position 0, so tapping the first
					// record gives position 1 and index 0.
					adapter.setCheckItem(position - 1);
					fileId = totalList.get(position - 1).getId();
				} else {
					// The delete request is fire-and-forget; the row is removed locally without
					// waiting for the server.
					deleteFile(totalList.get(position).getId());
					totalList.remove(position);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void initTitleBar() {
		titleBar.delell();
	}

	@Override
	public void AcdoError(String message, Object result) {
		// Undoes a failed pull-up's increment: if the page 3 request fails, page returns to 2 so
		// the next pull-up asks for 3 again.
		if (mListView.isFooterShown() && page > 1) {
			page--;
		}
		mListView.onRefreshComplete();
	}

	private FileModle modle;
	private List<FileListModle> totalList;

	@Override
	public void AcdoStuffWithResult(Object result) {
		if (result instanceof FileModle) {
			modle = (FileModle) result;
			list = modle.getData();
			isHaveNext = modle.getPageInfo().isHasNext();
			totalList.addAll(list);
			adapter.notifyDataSetChanged();
			mListView.onRefreshComplete();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initView; without it the receiver would leak past the
		// activity.
		unregisterReceiver(mRefreshBroadcastReceiver);
	}

	/**
	 * 初始化档案列表
	 */
	private void initGetFileList() {
		list = new ArrayList<FileListModle>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("memberid", userId);
		map.put("page", page + "");
		map.put("limit", limit + "");
		// Passes modle as the result model for this request; the response is handled in
		// AcdoStuffWithResult.
		getNetGetData(Urls.GETFILE, modle, map, true);
	}

	/**
	 * 删除档案
	 */
	public void deleteFile(long id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id + "");
		// Both callbacks are empty; the response body is only logged by parseNetworkResponse,
		// which returns null.
		OkHttpUtils.post().url(Urls.DELETEFILE).params(map).build()
				.execute(new com.zhy.http.okhttp.callback.Callback() {

					@Override
					public void onResponse(Object response) {

					}

					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public Object parseNetworkResponse(Response response)
							throws Exception {
						Log.i("tag", "delete" + response.body().string());
						return null;
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_choicefile_back:
			finish();
			break;
		case R.id.bt_choicefile_begin:
			ShareForWeiXinSceneTimeline();
			break;
		case R.id.tv_choicefile_pengyouquan:
			ShareForWeiXinSceneTimeline();
			break;
		default:
			break;
		}

	}

	/**
	 * 微信分享
	 */
	public void ShareForWeiXinSceneTimeline() {

		// Shares a bundled drawable rather than imgUrl or introduction.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.free10);
		WXImageObject imgobj = new WXImageObject(bmp);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgobj;
		// 生成缩略图
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 10, 10, true);
		bmp.recycle();
		msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Prefixes the type to the current millisecond time, so each request gets a distinct
		// transaction string.
		req.transaction = buildTransaction("img");
		req.message = msg;
		// WXSceneTimeline posts to Moments rather than to a single chat.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);// 发起请求
	}

	private String buildTransaction(final String type) {
		// A null type gives the bare millisecond time.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

}
