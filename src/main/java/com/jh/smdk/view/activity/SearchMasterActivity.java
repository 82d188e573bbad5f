/*
 * Searches the master list by keyword and shows the results in a pull-to-refresh list. A search
 * from the title bar, a keyword passed in through launch, or a pull on the header calls getData.
 * getData settles the city code, resets to page 1, clears the list and posts the query. A pull on
 * the footer instead posts the next page without clearing. Replies arrive in AcdoStuffWithResult,
 * which appends the masters to mMasterModels (the list shared with the adapter) and records
 * whether another page exists.
 */
package com.jh.smdk.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.smdk.R;
import com.jh.smdk.adapter.FindMasterBottomAdapter2;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.model.MasterListModel;
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMasterActivity extends BaseActivity {

	private FindMasterBottomAdapter2 adapter;
	@ViewInject(R.id.fr_master_list)
	private PullToRefreshListView listView;
	/**
	 * Shared with the adapter by reference, so clearing or appending here and then calling
	 * notifyDataSetChanged is what changes the list on screen.
	 */
	private List<MasterModel> mMasterModels = new ArrayList<MasterModel>();// 所有大师

	private MasterListModel mMasterListModel;
	/**
	 * Never changed in the shown code, so every request sends areaType 1.
	 */
	private long mParam = 1; // 请求参数 areaType
	private String CityId;
	/**
	 * Set from the page info of each reply; when false, a footer pull only ends the refresh and
	 * shows the end-of-list toast.
	 */
	public boolean isHaveNext = false;
	public int NextPageNo;
	private int mCurrentPage = 1;
	/**
	 * One map reused by every request; each request overwrites all five keys before posting.
	 */
	Map<String, String> datamap = new HashMap<String, String>();

	private String mSearch = ""; // 搜索关键字

	private ProgressDialog pd;


	public static void launch(Activity fromAc) {
		Intent intent = new Intent(fromAc, SearchMasterActivity.class);
		fromAc.startActivity(intent);
	}
	/**
	 * The keyword extra makes initView search at once instead of waiting for a title-bar search.
	 */
	public static void launch(Activity fromAc,String search) {
		Intent intent = new Intent(fromAc, SearchMasterActivity.class);
		intent.putExtra("search", search);
		fromAc.startActivity(intent);
	}

	public void initView() {
			setContentView(R.layout.fragment_master2);


		// Passed to every request as the reply model; AcdoStuffWithResult replaces it with the
		// parsed reply.
		mMasterListModel = new MasterListModel();
		// May be null here, in which case getData resolves it from the city table on the first
		// search.
		CityId = MasterApplication.context().getmCityCode();

		pd = new ProgressDialog(this);
		pd.setMessage("正在搜索大师");

		// BOTH enables a header pull, which restarts the search, and a footer pull, which loads
		// the next page; the listener tells them apart by which one is showing.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new FindMasterBottomAdapter2(mMasterModels, this);
		adapter.setList(mMasterModels);
		
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (listView.isHeaderShown()) {

					mCurrentPage = 1;
					mMasterModels.clear();
					getData();
				} else if (listView.isFooterShown()) {
					if (isHaveNext) {
						mCurrentPage = mCurrentPage + 1;
						datamap.put("cityCode", CityId);
						datamap.put("areaType", mParam + "");
						datamap.put("keywords", mSearch);
						datamap.put("page", mCurrentPage + "");
						datamap.put("limit", 100 + "");
						getNetPostData(Urls.GETMASTERLIST, mMasterListModel,
								datamap);
					} else {
						// The refresh is ended after a 500 ms delay rather than inside this
						// callback, followed by the end-of-list toast.
						listView.postDelayed(new Runnable() {
							@Override
							public void run() {
								listView.onRefreshComplete();
								ToastUtils.showToast(
										SearchMasterActivity.this, "已到底");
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

				// position - 1 skips the header row that the pull-to-refresh list places before
				// the data rows.
				MasterDetailstoActivity.launch(SearchMasterActivity.this,
						mMasterModels.get(position - 1).getUserId());
			}
		});

		String search = getIntent().getStringExtra("search");
		if (search != null) {
			mSearch = search;
			getData();
		}
	}

	@Override
	protected void onDestroy() {
		mMasterModels.clear();
		super.onDestroy();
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
		
		getTitleBar().setRightText("搜索");
		
		getTitleBar().setOnRightTextClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// Both title-bar actions run the same steps: read the query text, show the dialog,
				// store it as the keyword and search.
				String name = getTitleBar().getQueryText();
				// The dialog is dismissed when a MasterListModel reply arrives or AcdoError
				// reports a failed request.
				pd.show();
				mSearch = name;
				TLog.log("mSearcheee   :   "+mSearch);
				getData();
				

			}
		});

		getTitleBar().setQueryMaster();
		getTitleBar().setQueryMasterClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {


				String name = getTitleBar().getQueryText();
				pd.show();
				mSearch = name;
				TLog.log("mSearcheee   :   "+mSearch);
				getData();
				
			}
		});
		
		
	}

	@Override
	public void AcdoError(String arg0, Object ob) {

		listView.onRefreshComplete();
		pd.dismiss();

	}

	@Override
	public void AcdoStuffWithResult(Object ob) {
		// Runs for any reply, so a pending header or footer pull stops spinning even when the
		// reply is not a master list.
		listView.onRefreshComplete();

		if (ob instanceof MasterListModel) { // 大师列表获取成功

			pd.dismiss();
			mMasterListModel = (MasterListModel) ob;

			isHaveNext = mMasterListModel.getPageInfo().isHasNext();
			// Appends rather than replaces: getData has already emptied the list for a new search,
			// so page 1 fills it and later pages extend it.
			mMasterModels.addAll(mMasterListModel.getData());
			adapter.notifyDataSetChanged();
		}
	}

	public void getData() {
		try {
			// CityId is resolved only when null: the application's city name is looked up in
			// CityTable, with the fixed code 1301 used when the name is blank or has no row.
			if (CityId == null) {
				if (StringUtil.isNotBlank(MasterApplication.context().getmCity())) {
					CityTable mCityTable = db
							.findFirst(Selector
									.from(CityTable.class)
									.where("CityName",
											"=",
											MasterApplication
													.context()
													.getmCity()));

					if (mCityTable != null) {
						CityId = mCityTable.getCityId() + "";
					} else {
						CityId = "1301";
					}

				} else {
					CityId = "1301";
				}
			}
			// Codes longer than two characters are cut to their two-digit prefix when it is 11,
			// 12, 31 or 50; e.g. 310100 becomes 31, and later calls leave 31 as it is because it
			// is no longer longer than two. Any other prefix re-runs the name lookup with the same
			// fallback.
			if(CityId.length() > 2){
				String _cityid = CityId.substring(0, 2);
				if(!_cityid.equals("11") && !_cityid.equals("12") && !_cityid.equals("31") && !_cityid.equals("50")){
					if (StringUtil.isNotBlank(MasterApplication
							.context().getmCity())) {
						CityTable mCityTable = db
								.findFirst(Selector
										.from(CityTable.class)
										.where("CityName",
												"=",
												MasterApplication
														.context()
														.getmCity()));

						if (mCityTable != null) {
							CityId = mCityTable.getCityId() + "";
						} else {
							CityId = "1301";
						}

					} else {
						CityId = "1301";
					}
				}
				else{
					CityId = _cityid;
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		// A new search always clears the list and restarts at page 1, so results never pile
		// up across keywords.
		mCurrentPage = 1;
		if (mMasterModels.size() > 0) {
			mMasterModels.clear();
		}
		TLog.log("CityId:" + CityId);
		datamap.put("cityCode", CityId);
		datamap.put("areaType", mParam + "");
		datamap.put("keywords", mSearch);
		datamap.put("page", mCurrentPage + "");
		datamap.put("limit", 100 + "");
		TLog.log("mSearcheee2   :   "+mSearch);
		getNetPostData(Urls.GETMASTERLIST, mMasterListModel, datamap);

	}
}
