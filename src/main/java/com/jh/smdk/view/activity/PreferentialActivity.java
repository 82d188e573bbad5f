/*
 * Shows four tabs of PreferentialFragment, each created with a "type" argument of 1 to 4, inside a
 * ViewPager kept in step with a TabLayout. initView registers the activity in the application's
 * activity cache under "PreferentialActivity", then builds the tab titles and the pages. A swipe
 * moves the selected tab, and a tapped tab moves the pager.
 */
package com.jh.smdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jh.smdk.R;
import com.jh.smdk.adapter.MyPageAdapter;
import com.jh.smdk.base.BaseActivity;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.model.MapModle;
import com.jh.smdk.view.fragment.PreferentialFragment;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 8元服务
 */
public class PreferentialActivity extends BaseActivity {
    @ViewInject(R.id.vp_module_to)
    ViewPager vpModule;
    @ViewInject(R.id.tabss)
    TabLayout mTablayout;
    private List<Fragment> fragments;
    private PreferentialFragment preferentialFragment1;
    private PreferentialFragment preferentialFragment2;
    private PreferentialFragment preferentialFragment3;
    private PreferentialFragment preferentialFragment4;
    private List<String> titles = new ArrayList<>();
    private MapModle preferentialModle;
    private MapModle preferentialModle2;
    private MapModle preferentiaModle3;
    private MapModle preferentiaModle4;
    private List<Fragment> fragmentList;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PreferentialActivity.class));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_preferentia);
        MasterApplication.context().addActivityToCache("PreferentialActivity", this);
        initBottomViewPager();
        initTopViewPagerServier();
    }

    /**
     * 初始化分类标签
     */
    private void initBottomViewPager() {
        // The title order must match the fragment order, so tab 0 shows the page with type 1 and
        // tab 3 the page with type 4.
        titles.add("热门测试");
        titles.add("情感婚恋");
        titles.add("事业财运");
        titles.add("生活百科");
        for (int i = 0; i < titles.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(titles.get(i)));
        }
    }

    /**
     * 初始化顶部viewpager fragment
     */
    private void initTopViewPagerServier() {
        // Each fragment gets its own Bundle so that each keeps its own type value.
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        preferentialFragment1 = new PreferentialFragment();
        preferentialFragment1.setArguments(bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 2);
        preferentialFragment2 = new PreferentialFragment();
        preferentialFragment2.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 3);
        preferentialFragment3 = new PreferentialFragment();
        preferentialFragment3.setArguments(bundle2);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 4);
        preferentialFragment4 = new PreferentialFragment();
        preferentialFragment4.setArguments(bundle3);
        fragments.add(preferentialFragment1);
        fragments.add(preferentialFragment2);
        fragments.add(preferentialFragment3);
        fragments.add(preferentialFragment4);

        vpModule.setAdapter(new MyPageAdapter(getSupportFragmentManager(), fragments));
        vpModule.setCurrentItem(0, true);
        // The page listener updates the tab when the user swipes, and the tab listener below moves
        // the pager when a tab is tapped.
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
    public void initData() {
    }

    @Override
    public void initTitleBar() {
        getTitleBar().showTitle("8元服务");
    }

    @Override
    public void AcdoError(String retcode, Object ob) {

    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
    }

    @Override
    protected void onDestroy() {
        // Clears the pager's views and the title list before the base class finishes destroying
        // the activity.
        vpModule.removeAllViews();
        if (!titles.isEmpty()) {
            titles.clear();
        }
        super.onDestroy();
    }
}
