/*
 * Shows the same three-page master list as FindMasterFragment, with an added title bar. The title
 * is set, the left icon is hidden, and the right icon becomes a search button that opens
 * SearchMasterActivity. initView then builds the three tabs and child pages and resolves a city
 * code from the local city table for the second page's request. It also links tab clicks and page
 * swipes both ways. The tab titles match FindMasterFragment except the second.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jh.smdk.R;
import com.jh.smdk.adapter.MyPageAdapter;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.db.table.CityTable;
import com.jh.smdk.model.MapModle;
import com.jh.smdk.view.activity.SearchMasterActivity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 算命大咖
 */

public class FindMasterFragment2 extends Fragment {
    @Bind(R.id.tab_findmaster)
    TabLayout mTablayout;
    @Bind(R.id.vp_findmaster)
    ViewPager vpModule;

    @Bind(R.id.tv_fragment_title)
    TextView tvTitle;
    @Bind(R.id.iv_fragment_left)
    ImageView ivLeft;
    @Bind(R.id.iv_fragment_right)
    ImageView ivRight;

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
     * Kept across view recreation, so after the first resolution a new initView skips the
     * null-case lookup.
     */
    private String CityId;
    protected DbUtils db;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, null);
        // initView uses tvTitle, ivLeft, ivRight, mTablayout and vpModule, so binding must happen
        // first or these fields are null.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {
        tvTitle.setText("算命大咖");
        ivLeft.setVisibility(View.GONE);
        ivRight.setBackgroundResource(R.drawable.nav_btn_search_nor);
        // The click opens the search screen from the hosting activity; getActivity() is read at
        // click time.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchMasterActivity.launch(getActivity());
            }
        });

        list=new ArrayList<>();
        db = MasterApplication.context().getDb();
        fragments = new ArrayList<>();
        list.add("推荐");
        list.add("占卜");
        list.add("起名");
        // Titles are added in the same order as the fragments below, so tab index i matches page
        // index i.
        for (int i = 0; i < list.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(list.get(i)));
        }


        btFragment1 = new BottomThreeFragment();
        fragments.add(btFragment1);
        try {


            // With a blank city name, or a name without a CityTable row, the code falls back to
            // "1301".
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
            // Codes with prefix 11, 12, 31 or 50 shrink to two digits, so "3101" becomes "31".
            // Other codes longer than two characters are resolved again by city name, so "1301"
            // with a blank city stays "1301".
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
        // The second page gets the master-list url with mAreaType 1 and a map of cityCode,
        // areaType "3", empty keywords, page 1 and limit 10.
        map.put("cityCode", CityId);
        map.put("areaType", mParam1 + "");
        map.put("keywords", mSearch);
        map.put("page", mCurrentPage + "");
        map.put("limit", "10");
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
        // The third page filters by serviceType "2" only, without a city, and gets mAreaType 2.
        maps.put("serviceType", "2");
        arguments.putString("url", Urls.GETMASERRBYSERVICE);
        arguments.putInt("mAreaType", 2);
        arguments.putSerializable("map", mapQiming);
        btFragment3 = new BottomThreeFragment2();
        btFragment3.setArguments(arguments);
        fragments.add(btFragment3);

        // The adapter lists the fragments in the order added; swipes update the tab strip, and tab
        // clicks set the pager's item.
        vpModule.setAdapter(new MyPageAdapter(getChildFragmentManager(), fragments));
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
        // Unbinding nulls the five view fields; onCreateView binds them again before initView
        // runs.
        ButterKnife.unbind(this);
    }

}
