/*
 * Shows a pull-to-refresh list of masters, loaded ten at a time, under a header that holds a
 * three-page ViewPager with dot indicators. initView first works out a city id from the app's
 * current city name through the city table. It then sends the first request, builds the header and
 * adapter, and wires up item taps and pull refresh. getData posts one request per page.
 * AcdoStuffWithResult appends each returned page to totalList, and AcdoError steps the page
 * counter back. The refresh listener and these two callbacks share mCurrentPage, isHaveNext and
 * totalList, so all three must keep them in step.
 */
package com.jh.smdk.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.adapter.FindMasterBottomAdapter2;
import com.jh.smdk.adapter.MyPageAdapter;
import com.jh.smdk.base.BaseFragment;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.model.MapModle;
import com.jh.smdk.model.MasterChartModel;
import com.jh.smdk.model.MasterListChartModel;
import com.jh.smdk.model.MasterListModel;
import com.jh.smdk.model.MasterModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.pulltorefresh.PullToRefreshListView;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.MasterDetailstoActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomThreeFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.rv_bottom)
    PullToRefreshListView mListView;

    private MapModle mapModle;

    MasterListModel masterListModel;


    private FindMasterBottomAdapter2 adapter;
    private List<MasterChartModel> list;
    private View headerView;
    /*
    *  查询出来的城市的id
    * */
    private String CityId;


    /**
     * Page numbers start at 1. A pull-down resets the value to 1, and each load-more raises it by
     * one before the request is sent.
     */
    private int mCurrentPage = 1;

    /**
     * Starts true so the first load-more is allowed. After that it mirrors the hasNext flag of the
     * most recent page info.
     */
    private boolean isHaveNext = true;
    private String mSearch = "";// 初始化为空才可以查询全部
    /**
     * Sent as the "areaType" parameter on every request.
     */
    private String mParam1 = "3";

    private LinearLayoutManager linearLayoutManager;
    private int lastVisibleItem;

    private TextView tv;

    private TextView tv1;

    private TextView tv2;

    private ViewPager vp;

    LinearLayout con;

    private TenViewFragment fragment1;

    private TextView tv3;

    private RelativeLayout rel1;

    private RelativeLayout rel2;

    private boolean is_divPage;

    private ImageView[] icons1;

    private MasterListChartModel mMasterListChartModel;
    /**
     * The adapter is built around this list, and the code changes it in place. Any add or clear
     * must be followed by notifyDataSetChanged so the rows match the list.
     */
    private List<MasterModel> totalList;
    private String url;
    protected DbUtils db;

    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void RefreshFragment() {

    }


    /**
     * Only MasterListModel results are handled; any other result type is ignored. Each page is
     * appended to what is already loaded. A pull-down clears the list beforehand, so page 1
     * replaces the old rows instead of adding to them.
     */
    @Override
    public void AcdoStuffWithResult(Object result) {
        if (result instanceof MasterListModel) {

            masterListModel = (MasterListModel) result;
            // This decides whether the next footer pull sends a request or just shows the
            // end-of-list toast.
            isHaveNext = masterListModel.getPageInfo().isHasNext();
            totalList.addAll(masterListModel.getData());
            adapter.notifyDataSetChanged();// 刷新集合
            mListView.onRefreshComplete();// 都刷新完成
        }

    }

    @Override
    public void AcdoError(String message, Object result) {
        // Rolls back only a failed load-more. For example, if page 3 fails, the counter returns to
        // 2, so the next footer pull asks for page 3 again. A failed pull-down keeps page 1.
        if (mListView.isFooterShown() && mCurrentPage > 1) {
            mCurrentPage--;
        }
        mListView.onRefreshComplete();
        ToastUtils.showToast(mActivity, message);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_bottom);

    }


    @Override
    public void initView() {

        totalList = new ArrayList<>();

        db = MasterApplication.context().getDb();

        try {
            // CityId is only looked up here when it has no value yet. The default "1301" is used
            // when the app has no city name or the table has no row with that name.
            if (CityId == null) {
                if (StringUtil.isNotBlank(MasterApplication.context().getmCity())) {
                    CityTable mCityTable = db.findFirst(Selector.from(CityTable.class).where("CityName", "=", MasterApplication.context().getmCity()));
                    if (mCityTable != null) {
                        CityId = "" + mCityTable.getCityId();
                    } else {
                        CityId = "1301";
                    }
                } else {
                    CityId = "1301";
                }

            }
            // An id longer than two characters is cut to its two-character prefix
            // when that prefix is 11, 12, 31 or 50, e.g. "1101" becomes "11"; any other prefix
            // is looked up again by city name. Ids of two characters or fewer are kept as they
            // are.
            if (CityId.length() > 2) {
                String _cityid = CityId.substring(0, 2);
                if (_cityid.equals("11") || _cityid.equals("12") || _cityid.equals("31") || _cityid.equals("50")) {
                    CityId = _cityid;
                } else {
                    if (StringUtil.isNotBlank(MasterApplication.context().getmCity())) {
                        CityTable mCityTable = db.findFirst(Selector.from(CityTable.class).where("CityName", "=", MasterApplication.context().getmCity()));
                        if (mCityTable != null) {
                            CityId = "" + mCityTable.getCityId();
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
        // The first page is requested before the header and adapter are built.
        getData();


        // The header needs AbsListView.LayoutParams so it can be added as a ListView header row.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.head_findmaster, mListView, false);// 获取顶部的布局


        vp = (ViewPager) headerView.findViewById(R.id.rv_findmaster_gridview);
        con = (LinearLayout) headerView.findViewById(R.id.rel_con);
        headerView.setLayoutParams(layoutParams);

        // The header is added to the inner ListView, not the pull-to-refresh wrapper. This is why
        // tap positions are offset in the click handler.
        ListView lv = mListView.getRefreshableView();
        lv.addHeaderView(headerView);

        adapter = new FindMasterBottomAdapter2(totalList, getActivity());
        // BOTH turns on the pull-down gesture, which handles refresh, and the pull-up gesture,
        // which handles load-more.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);// 设一上下拉
        initTopViewPager();

        mListView.setAdapter(adapter);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Subtracting 2 skips the refresh header and headerView. Taps on header or footer
                // rows fall outside totalList and are ignored.
                int index = position - 2;
                if (index < 0 || index >= totalList.size()) {
                    return;
                }
                MasterDetailstoActivity.launch(getActivity(), Long.valueOf(totalList.get(index).getUserId()));


            }

        });


        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {


                // A pull-down starts over: page 1, an empty list, then a new request.
                if (mListView.isHeaderShown()) {// 下拉刷新
                    mCurrentPage = 1;
                    if (!totalList.isEmpty()) {
                        totalList.clear();
                    }
                    getData();
                    adapter.notifyDataSetChanged();
                } else if (mListView.isFooterShown()) {// 刷新加载更多

                    if (isHaveNext == true) {

                        // The page number goes up before the request; AcdoError steps it back if
                        // the load fails.
                        mCurrentPage++;
                        getData();
                        adapter.notifyDataSetChanged();
                    } else {

                        // When no page is left, the refresh indicator is closed after 500 ms and
                        // an end-of-list toast is shown; no request is sent.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                                ToastUtils.showToast(getActivity(), "已到底");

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                break;
            case R.id.tv_all1:
                break;
            case R.id.tv_all2:
                break;
        }
    }


    /**
     * Releases the ButterKnife bindings along with the fragment's view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private TenViewFragment fragment2;

    private TenViewFragment fragment3;

    private List<Fragment> fragmentList;

    /**
     * Builds three TenViewFragment pages whose arguments differ only in the value under key "1":
     * "1", "2" and "3". One indicator image per page is added to the con layout.
     */
    private void initTopViewPager() {

        fragmentList = new ArrayList<Fragment>();

        Bundle bundle = new Bundle();
        bundle.putString("1", "1");
        fragment1 = new TenViewFragment();
        fragment1.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putString("1", "2");
        fragment2 = new TenViewFragment();
        fragment2.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("1", "3");
        fragment3 = new TenViewFragment();
        fragment3.setArguments(bundle2);

        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);

        icons1 = new ImageView[fragmentList.size()];
        for (int i = 0; i < fragmentList.size(); i++) {
            icons1[i] = new ImageView(getActivity());
            icons1[i].setImageResource(R.drawable.logo_off);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the middle of the three dots gets 15 px side margins, which spaces it from both
            // neighbours.
            if (i == 1) {
                params.setMargins(15, 0, 15, 0);
            }
            icons1[i].setLayoutParams(params);
            icons1[i].setMaxWidth(25);
            icons1[i].setAdjustViewBounds(true);
            con.addView(icons1[i]);
        }
        // The first dot starts out highlighted to match the current item 0 set below.
        icons1[0].setImageResource(R.drawable.logo_state);

        vp.setAdapter(new MyPageAdapter(getChildFragmentManager(), fragmentList));
        vp.setCurrentItem(0, true);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Every dot is reset to the off image, and then only the one at the selected position
            // is highlighted, so exactly one stays lit.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    icons1[i].setImageResource(R.drawable.logo_off);
                }
                icons1[position].setImageResource(R.drawable.logo_state);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //读取数据的方法
    public void getData() {


        // A new MasterListModel is passed in each time as the target of the response. The map asks
        // for 10 rows of page mCurrentPage for CityId, filtered by mParam1 and mSearch.
        masterListModel = new MasterListModel();
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + mCurrentPage);
        map.put("limit", "10");
        map.put("cityCode", CityId);
        map.put("areaType", "" + mParam1);
        map.put("keywords", mSearch);
        map.put("mAreaType", "1");

        getNetPostData(Urls.GETMASTERLIST, masterListModel, map, true);
    }


    /**
     * Returns false and opens the login screen when the app has no current user; otherwise returns
     * true.
     */
    private boolean isDengLu() {
        boolean i = true;
        if (MasterApplication.context().getmUser() == null) {
            i = false;
            LoginAll.launch(getActivity());
        }
        return i;
    }

}
