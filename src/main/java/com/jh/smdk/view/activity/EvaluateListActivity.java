/*
 * Lists the evaluations the current user has received, ten per page, in a pull-to-refresh list
 * that pulls only from the end. getNetGetData requests a page, and the outcome comes back through
 * AcdoStuffWithResult or AcdoError. A success appends to the evaluates list shared with the
 * adapter and records whether another page exists. Pulling at the end loads the next page only
 * while hasNext is true.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.EvaluateListAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.EvaluateModel;
import com.jh.smdk.model.UserModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListActivity extends BaseActivity {

	@ViewInject(R.id.ac_evaluatelist_list)
	private PullToRefreshListView listView;
	private EvaluateModel evaluateModel;
	private List<EvaluateModel.Evaluate> evaluates;
	private EvaluateListAdapter adapter;
	/**
	 * The user is read once, when the activity object is created, and its id is used in every page
	 * URL.
	 */
	private UserModel.User user = MasterApplication.context().getmUser();
	private boolean hasNext = false;
	private int nextPage = -1;
	/**
	 * The page last requested; it starts at 1 to match the first request in initView.
	 */
	private int mCurrentPage = 1;
	
	public static void launch(Context context){
		context.startActivity(new Intent(context,EvaluateListActivity.class));
	}
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_evaluatelist);
		
		evaluateModel = new EvaluateModel();
		evaluates = new ArrayList<EvaluateModel.Evaluate>();
		adapter = new EvaluateListAdapter(this);
		adapter.setList(evaluates);
		listView.setAdapter(adapter);
		// The URL has the form GETMYEVALUE/<userId>/<page>/<limit>; for user 7 the first request
		// ends in "/7/1/10".
		getNetGetData(Urls.GETMYEVALUE+"/"+user.getUserId()+"/1/10", evaluateModel, true);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (!listView.isHeaderShown()) {
					if (hasNext) {
						// The page is advanced before the request and is rolled back in
						// AcdoError if it fails, so a failed page is loaded again.
						mCurrentPage++;
						getNetGetData(Urls.GETMYEVALUE+"/"+user.getUserId()+"/"+ mCurrentPage+ "/10",evaluateModel, true);
					} else {
						// When there is no next page, the refresh is completed and the "已到底" toast
						// is shown after a 500 ms delay, not immediately.
						listView.postDelayed(new Runnable() {
							@Override
							public void run() {
								listView.onRefreshComplete();
								ToastUtils.showToast(EvaluateListActivity.this, "已到底");
							}
						}, 500);
					}
				}
			}
		});
	}

	@Override
	public void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void initTitleBar() {
		getTitleBar().showTitle("我收到的评价");
	}

	@Override
	public void AcdoError(String error, Object ob) {
		listView.onRefreshComplete();
		// The page never drops below 1, so a failed first load keeps page 1.
		if (mCurrentPage > 1) {
			mCurrentPage--;
		}
	}

	@Override
	public void AcdoStuffWithResult(Object ob) {
		listView.onRefreshComplete();
		if (ob instanceof EvaluateModel) {
			evaluateModel  = (EvaluateModel) ob;
			hasNext = evaluateModel.getPageInfo().isHasNext();
			nextPage = evaluateModel.getPageInfo().getNextPage();
			// Each result is appended and the list is never cleared, so pages accumulate in
			// request order.
			evaluates.addAll(evaluateModel.getData());
			adapter.notifyDataSetChanged();
		}
		
	}

}
