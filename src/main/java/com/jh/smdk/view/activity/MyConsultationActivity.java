/*
 * Shows the current user's own consultation posts in a list that loads more when pulled up, and
 * lets the user delete a post. initView builds the adapter over the shared mConsultationList and
 * registers this activity as the adapter's delete callback. initData then GETs page 1 with a page
 * size of 10, using a URL built from user id, page and size. AcdoStuffWithResult tells the two
 * kinds of reply apart by model class: list pages are appended, while a delete result of 0 clears
 * the list and reloads page 1. AcdoError rolls back the page counter after a failed load-more.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.ConsultationListAdapter2;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.ConsultationListModel;
import com.jh.smdk.model.IsDeletePostsModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyConsultationActivity extends BaseActivity implements
		ConsultationListAdapter2.Deteleitme {

	@ViewInject(R.id.ac_myconsultation_listview)
	private PullToRefreshListView listView;
	public int NextPageNo;
	public boolean isHaveNext = false;
	private int mCurrentPage = 1;
	private ConsultationListModel consultationListModel;
	private IsDeletePostsModel isDeletePostsModel;//是否删除帖子
	private String userId ="";
	private ConsultationListAdapter2 adapter;
	private List<ConsultationListModel.Consultation> mConsultationList = new ArrayList<ConsultationListModel.Consultation>();

	public static void launch(Context context) {
		Intent intent = new Intent(context, MyConsultationActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_myconsultation);
		consultationListModel = new ConsultationListModel();
		isDeletePostsModel = new IsDeletePostsModel();
		// userId is captured once here, so every later GET uses the user logged in when the view
		// was built; getmUser() must be non-null at this point.
		userId ="" +MasterApplication.context().getmUser().getUserId();
		adapter = new ConsultationListAdapter2(this);
		adapter.setBaseActivity(this);
		adapter.setDeteleitme(this);//删除帖子回调接口
		adapter.setList(mConsultationList);
		listView.setAdapter(adapter);
		// Only pulling from the end is enabled, so the refresh listener works purely as load-more;
		// the header check in onRefresh still guards the other direction.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 更新
				if (!listView.isHeaderShown() && listView.isFooterShown()) {
					// isHaveNext comes from the last received page's pageInfo. When it is false,
					// no request is made: the spinner is closed after 500 ms and an end-of-list
					// toast is shown.
					if (isHaveNext) {
						// The page is advanced before the request is sent. If that request fails,
						// AcdoError decrements it again, so a failed page 3 returns the counter to
						// 2.
						mCurrentPage++;
						getNetGetData(Urls.GETMYCONSULTS + "/" + userId + "/" + mCurrentPage
								+ "/" + 10, consultationListModel, true);
					} else {
						listView.postDelayed(new Runnable() {

							@Override
							public void run() {
								listView.onRefreshComplete();
								ToastUtils.showToast(MyConsultationActivity.this, "已到底");
							}
						}, 500);
					}
				}
			}
		});
	}

	@Override
	public void initData() {
		// Clears the list the adapter draws from, so page 1 is not appended after rows that are
		// already shown.
		if (mConsultationList != null) mConsultationList.clear();
		getNetGetData(Urls.GETMYCONSULTS + "/" + userId + "/" + 1
					+ "/" +10, consultationListModel, true);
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
		getTitleBar().showTitle("我的帖子");
	}

	@Override
	public void AcdoError(String arg0, Object ob) {
		// Only a failed load-more past page 1 is undone; a failed first load leaves mCurrentPage
		// at 1.
		if (listView.isFooterShown() && mCurrentPage > 1) mCurrentPage--;
		listView.onRefreshComplete();
	}

	@Override
	public void AcdoStuffWithResult(Object ob) {
		listView.onRefreshComplete();
		if (ob instanceof ConsultationListModel) {
			consultationListModel = (ConsultationListModel) ob;

			// Page info is read before the size check, so an empty page still updates isHaveNext
			// and NextPageNo.
			isHaveNext = consultationListModel.getPageInfo().isHasNext();
			NextPageNo = consultationListModel.getPageInfo().getNextPage();
			if (consultationListModel.getData().size()>0) {
				mConsultationList.addAll(consultationListModel.getData());
				// A fresh click listener is set on every non-empty page, and each one replaces the
				// previous listener.
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						if (MasterApplication.context().getmUser() != null) {
							// position is offset by the pull-to-refresh header
							ConsultationListModel.Consultation info = mConsultationList.get(position - 1);
							ConsultationDetailsActivity2.launch(MyConsultationActivity.this,
									info.getConsultId());
						}
					}
				});
			} else {
				ToastUtils.showToast(this, "未发现新数据");
			}
			adapter.notifyDataSetChanged();
		}
		if (ob instanceof IsDeletePostsModel ){
			// The new response is stored in the field before its result is checked.
			isDeletePostsModel = (IsDeletePostsModel) ob;
			// A result of 0 resets paging to page 1 and refetches the whole list rather than
			// removing the deleted row locally.
			if (isDeletePostsModel.getResult()==0){
				mCurrentPage = 1;
				if (mConsultationList!=null) mConsultationList.clear();
				getNetGetData(Urls.GETMYCONSULTS + "/" + userId + "/" + 1
						+ "/" +10, consultationListModel, true);
			}
		}

	}

	//删除帖子
	@Override
	public  void DeteleItme(long consultId,int pos){
	    // Sends consultId as a form field to the delete endpoint; the reply is parsed into
	    // isDeletePostsModel and handled in AcdoStuffWithResult.
	    Map<String, String> datamap = new HashMap<>();
		datamap.put("consultId",""+consultId);
		getNetPostData(Urls.DELETECONSULTS, isDeletePostsModel,datamap,true);
		// Closes any open spinner at once; the outcome of the delete is handled when its response
		// arrives.
		listView.onRefreshComplete();

	}

}
