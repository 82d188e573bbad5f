/*
 * Builds a three-page master list screen. It inflates the layout, binds the tab strip and pager,
 * and adds three tab titles and three child fragments in the same order, so tab index equals page
 * index. Before building the pages it resolves a city code from the local city table using the
 * application's current city name. It then packs that code with paging values into the second
 * page's arguments, and a service-type query into the third page's. Tab clicks and page swipes are
 * wired to follow each other, and onDestroyView unbinds the views so the next onCreateView binds
 * fresh ones.
 */
package com.jh.smdk.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.adapter.MyPageAdapter;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.model.MapModle;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 算命大咖
 */

public class FindMasterFragment extends Fragment {
    @Bind(R.id.tab_findmaster)
    TabLayout mTablayout;

    @Bind(R.id.vp_findmaster)
    ViewPager vpModule;
private List<String> list;
    private List<Fragment> fragments;
    private BottomThreeFragment btFragment1;
    private BottomThreeFragment2 btFragment2;
    private BottomThreeFragment2 btFragment3;
    private MapModle mapHot;
    private MapModle mapQiming;
    private MapModle mapZhanbu;
    private int mCurrentPage = 1;
    private String mSearch = "";
    private String mParam1= "3";
    /**
     * City code; it is a field, so once set it survives view recreation and later initView calls
     * skip the first lookup.
     */
    private String CityId;
    protected DbUtils db;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, null);
        // Binding must come before initView, which reads mTablayout and vpModule.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        list=new ArrayList<>();
         db = MasterApplication.context().getDb();
        fragments = new ArrayList<>();
        list.add("推荐");
        list.add("热门");
        list.add("起名");
        for (int i = 0; i < list.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(list.get(i)));
        }
        btFragment1 = new BottomThreeFragment();
        fragments.add(btFragment1);


        // Resolves CityId: a blank city name, or a name not found in CityTable, gives the default
        // "1301".
        try {
            if(CityId==null){
                if (StringUtil.isNotBlank(MasterApplication.context().getmCity())) {
                    CityTable mCityTable = db.findFirst(Selector.from(CityTable.class).where("CityName", "=", MasterApplication.context().getmCity()));
                    if (mCityTable != null) {
                        CityId=mCityTable.getCityId()+"";
                    } else {
                        CityId="1301";
                    }
                } else {
                    CityId="1301";
                }
            }
            // Codes starting with 11, 12, 31 or 50 are cut to two digits, so "1101" becomes "11".
            // Any other code longer than two characters is looked up again by city name, so the
            // default "1301" stays "1301" when the city name is blank.
            if(CityId.length()>2){
                // 直辖市只保留前两位编码
                String _cityid = CityId.substring(0, 2);
                if(_cityid.equals("11")||_cityid.equals("12")||_cityid.equals("31")||_cityid.equals("50")){
                    CityId=_cityid;
                }else {
                    if (StringUtil.isNotBlank(MasterApplication.context().getmCity())) {
                        CityTable mCityTable = db.findFirst(Selector.from(CityTable.class).where("CityName", "=", MasterApplication.context().getmCity()));
                        if (mCityTable != null) {
                            CityId=mCityTable.getCityId()+"";
                        } else {
                            CityId="1301";
                        }
                    } else {
                        CityId="1301";
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        Bundle argument = new Bundle();
        mapHot = new MapModle();
        Map<String, String> map = mapHot.getMap();
        map.put("cityCode", CityId);
        map.put("areaType", mParam1 + "");
        map.put("keywords", mSearch);
        map.put("page", mCurrentPage + "");
        map.put("limit", "10");
        // The second page gets the master-list url, mAreaType 1, and a map of city, area type "3",
        // empty keywords, page 1 and limit 10.
        argument.putString("url", Urls.GETMASTERLIST);
        argument.putInt("mAreaType", 1);
        argument.putSerializable("map", mapHot);
        btFragment2 = new BottomThreeFragment2();
        btFragment2.setArguments(argument);
        fragments.add(btFragment2);

        mapQiming = new MapModle();
        Bundle arguments = new Bundle();
        Map<String, String> maps = mapQiming.getMap();
        maps.put("page", mCurrentPage + "");
        maps.put("limit", "10");
        // The third page's request carries no city; it asks by serviceType "2" with mAreaType 2.
        maps.put("serviceType", "2");
        arguments.putString("url", Urls.GETMASERRBYSERVICE);
        arguments.putInt("mAreaType", 2);
        arguments.putSerializable("map", mapQiming);
        btFragment3 = new BottomThreeFragment2();
        btFragment3.setArguments(arguments);
        fragments.add(btFragment3);

        // The adapter gets the fragments in the order added, so page 0 is BottomThreeFragment and
        // pages 1 and 2 are the two BottomThreeFragment2 instances.
        vpModule.setAdapter(new MyPageAdapter(getChildFragmentManager(), fragments));
        // Swipes move the tab indicator; the listener below makes a tab click move the pager,
        // keeping both in sync.
        vpModule.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout));
        mTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpModule.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
