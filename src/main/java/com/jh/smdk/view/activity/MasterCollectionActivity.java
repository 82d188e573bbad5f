/*
 * Shows the signed-in user's favorite masters as a paged list that grows as the user pulls up from
 * the bottom. initData loads page 1, and each pull asks for the next page of ten while the last
 * response said more pages exist. Every successful response is appended to the shared list that
 * the adapter draws. A failed request undoes the page increment so the next pull retries the same
 * page, and tapping a row opens that master's details.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.FindMasterBottomAdapter2;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.MasterListModel;
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MasterCollectionActivity extends BaseActivity {

	@ViewInject(R.id.ac_mastercollection_list)
	private PullToRefreshListView listView;
	private List<MasterModel> mFavoriteMaster = new ArrayList<>();
	public int NextPageNo;
	/**
	 * Starts false, so a pull before the first response arrives only ends the refresh and shows
	 * the end-of-list toast.
	 */
	public boolean isHaveNext = false;	
	/**
	 * Last page requested; 1 matches the fixed page-1 request in getData.
	 */
	private int mCurrentPage = 1;
	private String UserId;
	private MasterListModel favoriteMastersModel;
	private FindMasterBottomAdapter2 adapter;

	public static void launch(Context context) {
		Intent intent = new Intent(context, MasterCollectionActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_mastercollection);
		favoriteMastersModel = new MasterListModel();
		UserId = MasterApplication.context().getmUser().getUserId() + "";
		adapter = new FindMasterBottomAdapter2(mFavoriteMaster, this);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Only the bottom footer triggers loading; e.g. with page 2 loaded and more
				// available, a pull requests FAVORITEMASTERS/<UserId>/3/10.
				if (listView.isFooterShown()) {
					if (isHaveNext) {
						mCurrentPage++;
						getNetGetData(Urls.FAVORITEMASTERS + "/" + UserId + "/"
								+ mCurrentPage + "/" + "10",
								favoriteMastersModel, true);

					} else {
						// With no further page, no request is sent, and the refresh is ended after
						// 500 ms with an end-of-list message.
						listView.postDelayed(new Runnable() {

							@Override
							public void run() {
								listView.onRefreshComplete();
								ToastUtils.showToast(MasterCollectionActivity.this,
										"已到底");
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
				// Row positions arrive one above the list index, so position 1 reads
				// mFavoriteMaster index 0.
				MasterDetailstoActivity.launch(
						MasterCollectionActivity.this, mFavoriteMaster.get(
								position - 1).getUserId());
			}
		});
	}

	@Override
	public void initData() {
		getData();
	}

	@Override
	public void initTitleBar() {
		getTitleBar().showTitle("收藏的大师");
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void getData() {
		// Clearing first stops page 1 from being appended after rows that are already shown.
		if (mFavoriteMaster.size() > 0) {
			mFavoriteMaster.clear();
			adapter.notifyDataSetChanged();
		}
		getNetGetData(Urls.FAVORITEMASTERS + "/" + UserId + "/1/10",
				favoriteMastersModel, true);
	}

	@Override
	public void AcdoError(String message, Object result) {
		// Undoes the increment made by the pull so the failed page is asked for again; page 1 is
		// never decremented.
		if (this.listView.isFooterShown() && mCurrentPage > 1) {
			mCurrentPage--;
		}
		this.listView.onRefreshComplete();
	}

	@Override
	public void AcdoStuffWithResult(Object result) {
		this.listView.onRefreshComplete();
		if (result instanceof MasterListModel) {
			favoriteMastersModel = (MasterListModel) result;
			// Pages are appended, not replaced, and this page's has-next flag decides whether the
			// next pull loads or stops.
			mFavoriteMaster.addAll(favoriteMastersModel.getData());
			this.isHaveNext = this.favoriteMastersModel.getPageInfo()
					.isHasNext();
			adapter.notifyDataSetChanged();
		}
	}
}
