/*
 * Shows a pageable list of masters fetched from Urls.GETMASTERLIST, filtered by city code, area
 * type and keyword. The filter buttons, the search icon, RefreshFragment and a pull from the top
 * all go through getData. getData resolves the city code, clears the list and requests the page
 * held in mCurrentPage. A pull from the bottom requests the next page without clearing, and
 * AcdoStuffWithResult always appends, so the list grows. mMasterModels is the same list the
 * adapter shows, so each change to it is followed by notifyDataSetChanged.
 */
package com.jh.smdk.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.jh.smdk.R;
import com.jh.smdk.adapter.ChoiceMasterAdapter;
import com.jh.smdk.base.BaseFragment;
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
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivoLin.Utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterFragment extends BaseFragment {
    /**
     * City code sent as cityCode. It is null until getData or RefreshFragment fills it, and
     * getData may shorten it to a two-digit prefix.
     */
    private String CityId;

    public int NextPageNo;

    @ViewInject(R.id.fr_master_list)
    private PullToRefreshListView listView;
    @ViewInject(R.id.fr_master_search_et)
    private EditText et_search;
    @ViewInject(R.id.fr_master_choice_online)
    private RadioButton fr_master_choice_online;
    @ViewInject(R.id.fr_master_choice_active)
    private RadioButton fr_master_choice_active;
    private ChoiceMasterAdapter adapter;
    private MasterListModel mMasterListModel;
    /**
     * Area type starts as "3", the same value the online button sets. mSearch is the keyword last
     * taken from the search box.
     */
    private String mAreaType = "3", mSearch = "";
    private List<MasterModel> mMasterModels = new ArrayList<MasterModel>();
    /**
     * Shared request parameters. getData and the load-more branch write the same five keys, so
     * each request overwrites the values of the one before.
     */
    Map<String, String> datamap = new HashMap<String, String>();
    /**
     * One-based page number sent with each request. AcdoError steps it back after a failed
     * load-more.
     */
    private int mCurrentPage = 1;
	/**
	 * Set from the last response's page info. A bottom pull only requests another page while it is
	 * true.
	 */
	public boolean isHaveNext = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_master);
    }



    @Override
    public void RefreshFragment() {
        // Takes the city code afresh from the application. getData then resolves it again only if
        // it is null or fails the prefix check.
        CityId = MasterApplication.context().getmCityCode();
        mMasterModels.clear();
        mCurrentPage = 1;
        getData();
    }

    @Override
    public void initView() {
        mMasterListModel = new MasterListModel();

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ChoiceMasterAdapter(getActivity(), false);
        // The adapter holds this very list, so later clear and addAll calls show once
        // notifyDataSetChanged runs.
        adapter.setList(mMasterModels);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (listView.isHeaderShown()) {
                    mCurrentPage = 1;
                    getData();
                } else if (listView.isFooterShown()) {
					if(isHaveNext){
						//加载更多
						mCurrentPage++;
						datamap.put("cityCode", CityId);
						datamap.put("areaType", mAreaType);
						datamap.put("keywords", mSearch);
						datamap.put("page", ""+mCurrentPage);
						datamap.put("limit","100");
						getNetPostData(Urls.GETMASTERLIST, mMasterListModel, datamap);
					}else {
						// With no next page no request is made. Instead the refresh indicator is
						// ended and a toast shown after 500 ms.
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position counts the pull-to-refresh header row, so one is subtracted. The
                // master's user id is parsed to a Long for the detail screen.
                MasterDetailstoActivity.launch(getActivity(), Long.valueOf(mMasterModels.get(position - 1).getUserId()));
            }
        });
    }

    @Override
    public void initData() {
        // Picks up any text already in the search box before the first load.
        mSearch = et_search.getText().toString();
        getData();
    }
    @OnClick({R.id.fr_master_choice_all,R.id.fr_master_choice_active,R.id.fr_master_choice_online,R.id.fr_master_choice_local,R.id.fr_master_search_iv})
    public void onClick(View v) {
        // Every button starts again from page 1, and getData then clears the list.
        mCurrentPage = 1;
        switch (v.getId()) {
            case R.id.fr_master_search_iv:
                //搜索
                mSearch = et_search.getText().toString();
                getData();
                break;
            case R.id.fr_master_choice_local:
                //本地
                mAreaType = "0";
                // The keyword is dropped only when the box is blank. Otherwise mSearch keeps its
                // last value, which is the text at the last search tap and not necessarily the
                // text now in the box.
                if(StringUtils.isBlank(et_search.getText().toString())){
                    mSearch = "";
                }
                getData();
                break;
            case R.id.fr_master_choice_all:
                //全国
                mAreaType = "1";
                if(StringUtils.isBlank(et_search.getText().toString())){
                    mSearch = "";
                }
                getData();
                break;
            case R.id.fr_master_choice_active:
                //活跃
                mAreaType = "2";
                if(StringUtils.isBlank(et_search.getText().toString())){
                    mSearch = "";
                }
                getData();
                break;
            case R.id.fr_master_choice_online:
                //在线
                mAreaType = "3";
                if(StringUtils.isBlank(et_search.getText().toString())){
                    mSearch = "";
                }
                getData();
                break;
        }
    }

    public void getData() {
        try {

            // With no city code yet, the city name held by the application is looked up in
            // CityTable. A blank name or no matching row falls back to "1301".
            if (CityId == null) {
                if (StringUtil.isNotBlank(MasterApplication.context().getmCity())) {
                    CityTable mCityTable = db.findFirst(Selector.from(CityTable.class).where("CityName", "=", MasterApplication.context().getmCity()));
                    if (mCityTable != null) {
                        CityId = mCityTable.getCityId() + "";
                    } else {
                        CityId = "1301";
                    }
                } else {
                    CityId = "1301";
                }
            }
            // A code longer than two characters whose prefix is 11, 12, 31 or 50 is cut to that
            // prefix; for example "3101" becomes "31". Other codes are looked up again by city
            // name as above. A two-character code skips this block, so a code that was cut stays
            // as it is.
            if (CityId.length() > 2){
                String _cityid = CityId.substring(0, 2);
                if(_cityid.equals("11") || _cityid.equals("12") || _cityid.equals("31") || _cityid.equals("50")){
                    CityId = _cityid;
                } else {

                    if (StringUtil.isNotBlank(MasterApplication.context().getmCity())) {
                        CityTable mCityTable = db.findFirst(Selector.from(CityTable.class).where("CityName", "=", MasterApplication.context().getmCity()));
                        if (mCityTable != null) {
                            CityId = mCityTable.getCityId() + "";
                        } else {
                            CityId = "1301";
                        }
                    } else {
                        CityId = "1301";
                    }

                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Each call replaces the list rather than adding to it, so the old rows vanish at once
        // while the new page loads.
        if(mMasterModels.size()>0){
            mMasterModels.clear();
            adapter.notifyDataSetChanged();
        }
        TLog.log("CityId:" + CityId);

        datamap.put("cityCode", CityId);
        datamap.put("areaType", mAreaType);
        datamap.put("keywords", mSearch);
        datamap.put("page", ""+mCurrentPage);
        datamap.put("limit","100");
        getNetPostData(Urls.GETMASTERLIST, mMasterListModel, datamap);
    }

    @Override
    public void AcdoError(String errorCode, Object ob) {
        // Only a bottom pull moves the page forward, so only then is it stepped back. The next
        // attempt then asks for the same page again.
        if (listView.isFooterShown() && mCurrentPage > 1) {
            mCurrentPage--;
        }
        listView.onRefreshComplete();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // The refresh indicator is ended before the type check, so it stops for any result type.
        listView.onRefreshComplete();
        if (ob instanceof MasterListModel) {
            mMasterListModel = (MasterListModel) ob;
			// Rows are always appended here; getData or RefreshFragment is what empties the list
			// before a fresh first page.
			isHaveNext = mMasterListModel.getPageInfo().isHasNext();
                mMasterModels.addAll(mMasterListModel.getData());
            adapter.notifyDataSetChanged();
        }


    }
}
