/*
 * Lists the members linked to a cooperation-unit id taken from the intent, ten per page. Pulling
 * down reloads the first page and pulling up loads the next one. getMasterList sends the id, page
 * and limit as request parameters. A successful response appends to the list the adapter shares
 * and records whether a next page exists. An error steps the page back and closes the refresh
 * indicator.
 */
package com.jh.smdk.view.activity;

import android.util.Log;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.MemberAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.Member;
import com.jh.smdk.model.MemberList;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteFriendActivity extends BaseActivity {

	private PullToRefreshListView mListView;
	private boolean isHaveNext;
	/**
	 * The page number of the latest request, starting at 1.
	 */
	private int page = 1;
	private long id;
	private MemberList memberListModel;
	private MemberAdapter adapter;
	private List<Member> list;

	@Override
	public void initView() {
		setContentView(R.layout.activity_invitefriend);

		mListView = (PullToRefreshListView) findViewById(R.id.lv_friend);
		// Defaults to 0 when the extra is missing.
		id = getIntent().getLongExtra("id", 0);
		memberListModel = new MemberList();
		// The list is created before the first request so that the response has a list to append
		// to.
		list = new ArrayList<Member>();
		getMasterList();
		adapter = new MemberAdapter(list, this);
		adapter.notifyDataSetChanged();
		mListView.setAdapter(adapter);
		// With BOTH, the header branch reloads from page 1 and the footer branch loads more.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (mListView.isHeaderShown()) {
					// 刷新时
					page = 1;
					// The page is reset and the list cleared so the reloaded first page replaces
					// the old rows instead of being added after them.
					if (!list.isEmpty()) {
						list.clear();
					}
					getMasterList();
					adapter.notifyDataSetChanged();

				} else if (mListView.isFooterShown()) {
					if (isHaveNext) {
						// The page number moves forward before the request and is moved back in
						// AcdoError if the request fails.
						page = page + 1;
						getMasterList();
						adapter.notifyDataSetChanged();
					} else {
						mListView.postDelayed(new Runnable() {
							public void run() {
								mListView.onRefreshComplete();
								ToastUtils.showToast(InviteFriendActivity.this, "已到底");
							}
						}, 500);
					}
				}

			}
		});

	}

	/**
	 * 获取邀请的朋友列表
	 */
	public void getMasterList() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("cooperationunitsid", id + "");
		map.put("page", page + "");
		map.put("limit", "10");
		getNetGetData(Urls.GETMEMBER, memberListModel, map, true);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initTitleBar() {
		titleBar.showTitle("邀请的朋友");

	}

	@Override
	public void AcdoError(String message, Object ob) {
		// For example, if loading page 3 fails, page goes back to 2 and the next pull up asks for
		// page 3 again; it never goes below 1.
		if (page > 1) {
			page = page - 1;
		}
		mListView.onRefreshComplete();
	}

	@Override
	public void AcdoStuffWithResult(Object ob) {
		if (ob instanceof MemberList) {
			memberListModel = (MemberList) ob;
			Log.i("qwe", memberListModel.toString());
			isHaveNext = memberListModel.getPageInfo().isHasNext();
			// Null or empty data leaves the list unchanged, but the adapter is still notified and
			// the indicator is closed.
			if (memberListModel.getData() != null && memberListModel.getData().size()>0) {
				list.addAll(memberListModel.getData());

			}
			adapter.notifyDataSetChanged();
			mListView.onRefreshComplete();
		}
	}
}
