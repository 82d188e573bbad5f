/*
 * Lets the user choose masters from a paged pull-to-refresh list filtered by city, area type and
 * search keyword. Tapping the title bar's right text saves the adapter's selection in the
 * application and closes the screen. initData reads the keyword and looks up a city row in the
 * local database; only when the city is found does getData clear the list and send the request.
 * Pull-up keeps the same filters and appends the next page. Responses are appended in
 * AcdoStuffWithResult, and errors roll back the page counter. MobclickAgent is told about each
 * resume and pause.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.ChoiceMasterAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.model.MasterListModel;
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceMasterActivity extends BaseActivity{
	public static void launch(Context context){
        context.startActivity(new Intent(context,ChoiceMasterActivity.class));
    }

	@ViewInject(R.id.fr_master_list)
	private PullToRefreshListView listView;

	private ChoiceMasterAdapter adapter;	

	@ViewInject(R.id.fr_master_search_et)
	private EditText et_search;
	private int mCurrentPage = 1;
	public boolean isHaveNext = false;
	private MasterListModel mMasterListModel;

	private String mSortType="1";
	private String mAreaType="0";
	private String mSearch="";
	private String CityId;
	/**
	 * The adapter is given this same list through setList, so changes made here show after
	 * notifyDataSetChanged.
	 */
	private List<MasterModel> mMasterModels = new ArrayList<MasterModel>();
	@Override
	public void initView() {
		setContentView(R.layout.fragment_master);
		mMasterListModel = new MasterListModel();
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new ChoiceMasterAdapter(mContext,true);
		adapter.setList(mMasterModels);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (listView.isHeaderShown()) {// 下拉刷新
					mCurrentPage = 1;
					// Pull down resets to page 1 and reruns initData, which rereads the search box
					// and then clears the list in getData.
					initData();
				} else if (listView.isFooterShown()) {// 上拉加载
					if (isHaveNext) {
						mCurrentPage++;
						// 追加下一页，不清空已有列表
						datamap.put("cityCode", CityId);
						datamap.put("areaType", mAreaType);
						datamap.put("keywords", mSearch);
						datamap.put("page", mCurrentPage+"");
						datamap.put("limit", "100");
						getNetPostData(Urls.GETMASTERLIST, mMasterListModel, datamap);
					} else {
						listView.postDelayed(new Runnable() {
							@Override
							public void run() {
								listView.onRefreshComplete();
								ToastUtils.showToast(mContext, "已到底");
							}
						}, 500);
					}
				}
			}
		});
	}

	@Override
	public void initData() {;
		mSearch = et_search.getText().toString();
		try {
			// The city is found by a fixed name; if no row matches or the query throws, CityId
			// stays unset and no request is sent.
			CityTable mCityTable = db.findFirst(Selector.from(CityTable.class).where("CityName", "=", "石家庄市"));
			if (mCityTable != null) {
				CityId = mCityTable.getCityId()+"";
				getData();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}
	@OnClick({R.id.fr_master_choice_local,R.id.fr_master_choice_all,R.id.fr_master_choice_active,R.id.fr_master_choice_online})
	public void onClick(View v){
		// Changing the area filter always starts again from page 1.
		mCurrentPage = 1;
		switch (v.getId()) {
		case R.id.fr_master_choice_local:
			// The area type codes 0 to 3 are sent as the areaType parameter. Switching area starts
			// again from the first page.
			mAreaType = "0";
			getData();
			break;
		case R.id.fr_master_choice_all:
			mAreaType = "1";
			getData();
			break;
		case R.id.fr_master_choice_active:
			mAreaType = "2";
			getData();
			break;
		case R.id.fr_master_choice_online:
			mAreaType = "3";
			getData();
			break;
		}
	}
	public void getData(){
		// Clearing first makes a filter change replace the rows instead of appending to the old
		// results.
		if (mMasterModels.size()>0) {
			mMasterModels.clear();
			adapter.notifyDataSetChanged();
		}
		datamap.put("cityCode", CityId);
		datamap.put("areaType", mAreaType);
		datamap.put("keywords", mSearch);
		datamap.put("page", mCurrentPage+"");
		datamap.put("limit", "100");
		getNetPostData(Urls.GETMASTERLIST, mMasterListModel, datamap);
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
	
	
	Map<String,String> datamap = new HashMap<String,String>();
	
	@Override
	public void initTitleBar() {
		
		getTitleBar().setRightText("确定");
		getTitleBar().showTitle("选择@的大师");
		getTitleBar().setOnRightTextClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The adapter's selection map is stored in the application before finishing, so
				// the calling screen can read it.
				Map<String,String> MasterList = adapter.getMasterList();
				MasterApplication.context().setChoiceMasterList(MasterList);
				finish();
			}
		});
	}
	@Override
	public void AcdoError(String message, Object result) {
		// A failed pull-up takes the page back by one so the same page is asked for again next
		// time.
		if (listView.isFooterShown() && mCurrentPage > 1) {
			mCurrentPage--;
		}
		listView.onRefreshComplete();
	}
	@Override
	public void AcdoStuffWithResult(Object result) {
		// Completes the refresh before the type check, so the indicator stops for any result.
		listView.onRefreshComplete();
		if (result instanceof MasterListModel) {
			mMasterListModel = (MasterListModel)result;
			isHaveNext = mMasterListModel.getPageInfo().isHasNext();
			mMasterModels.addAll(mMasterListModel.getData());
			adapter.notifyDataSetChanged();
		}
	}
}
