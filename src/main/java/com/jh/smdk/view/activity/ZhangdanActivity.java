/*
 * Shows a paged order list for the id passed in the launching intent, loading 10 rows per page by
 * GET request. Pull-down resets to page 1 and reloads, and pull-up asks for the next page only
 * when the last response reported one. Each response is appended to the list the adapter shows,
 * and a failed request rolls the page number back.
 */
package com.jh.smdk.view.activity;

import android.util.Log;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.ZhangdanAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.FriendListModel;
import com.jh.smdk.model.FriendModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhangdanActivity extends BaseActivity{

	private PullToRefreshListView mListView;//历史订单
	private ZhangdanAdapter adapter;
	private FriendListModel friendListModel;
	private List<FriendModel> list;
	private boolean isHaveNext;
	private long id;
	private int pencent;
	private int page = 1;
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_zhangdan);
		mListView = (PullToRefreshListView)findViewById(R.id.lv_zhangdan);
		id = getIntent().getLongExtra("id", 0);
		pencent = getIntent().getIntExtra("pencent", 0);
		Log.i("qwe", pencent+"-pencent--");
		
		friendListModel = new FriendListModel();
		list = new ArrayList<FriendModel>();
		
		// The first request is sent before the adapter exists; results land in the same list
		// object the adapter is built on, so they show once it is notified.
		getFriendList();
		
		adapter = new ZhangdanAdapter(list, this, pencent);
		adapter.notifyDataSetChanged();
		mListView.setAdapter(adapter);

        // 设置刷新模式（BOTH：上拉下拉都可以刷新）
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The header is shown for a pull-down and the footer for a pull-up; each branch
				// must end with onRefreshComplete, directly or through the response handlers.
				if(mListView.isHeaderShown()){
					//下拉刷新
					page=1;
					// Page 1 is appended like any other page, so old rows are cleared first or the
					// list would hold them twice.
					if(!list.isEmpty()) list.clear();// 避免数据重复
					getFriendList();
					adapter.notifyDataSetChanged();
					}else if(mListView.isFooterShown()){
						//上滑加载
						if(isHaveNext){
							page+=1;
							getFriendList();
							adapter.notifyDataSetChanged();
						}else{
							mListView.postDelayed(new Runnable() {
								@Override
								public void run() {
									mListView.onRefreshComplete();
									ToastUtils.showToast(ZhangdanActivity.this, "已到底");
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
	
	//获取订单列表
	public void getFriendList(){
		Map<String,String> map = new HashMap<String,String>();
		map.put("cooperationunitsid", id+"");
		map.put("page", page+"");
		map.put("limit", "10");
		Log.i("qwe", map.toString());
		getNetGetData(Urls.GETFRIENDORDER,friendListModel,map,true);
	}

	@Override
	public void initTitleBar() {
		titleBar.showTitle("账单");
	}

	@Override
	public void AcdoError(String message, Object ob) {
		// Undoes the pull-up increment so the next pull-up asks for the same page again: if page 3
		// fails, page goes back to 2 and the next pull-up requests 3.
		if(page>1) page-=1;
		mListView.onRefreshComplete();
	}

	@Override
	public void AcdoStuffWithResult(Object ob) {
		if(ob instanceof FriendListModel){
			
			friendListModel = (FriendListModel)ob;
			Log.i("qwe", friendListModel.getResult()+"------"+friendListModel.getMessage()+friendListModel.getData());
			// Reads the has-next flag before the rows, so it reflects the page just received.
			isHaveNext = friendListModel.getPageInfo().isHasNext();
			if(friendListModel.getData()!=null&&friendListModel.getData().size()>0){
				list.addAll(friendListModel.getData());
			}
			adapter.notifyDataSetChanged();
			mListView.onRefreshComplete();
		}
		
	
	}

}
