/*
 * Shows two fixed pages, labelled consultation and expert, each a ViewPageTabFragment built from a
 * local list rather than a server response. initData registers a local broadcast receiver once and
 * fills the tab list. The receiver then switches pages when "action.CommunityCounselingSpecialist"
 * is sent, and onDestroy unregisters it. RefreshFragment reaches into the current page to clear
 * and reload it.
 */
package com.jh.smdk.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseViewPagerFragment;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.model.InforTypeModel;
import com.jh.smdk.model.InforTypeModels;
import com.jh.smdk.viewpager.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class FreeConsultationFragment extends BaseViewPagerFragment {
    private List<InforTypeModels> info = new ArrayList<>();
    private LocalBroadcastManager broadcastManager;

    @Override
    public void RefreshFragment() {
        // The size check guards against an index past the end, such as when no tabs have been
        // built yet.
        if (mTabs.size() > mCurrentTab) {
            mTabs.get(mCurrentTab).fragment.deletData2();
            mTabs.get(mCurrentTab).fragment.RefreshFragment();
        }
        TLog.log("FreeConsultationFragment-RefreshFragment");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        myHandler.sendEmptyMessage(1);
        // The null check keeps a second initData call from registering the same receiver again.
        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
            broadcastManager.registerReceiver(CommunityCounselingSpecialist,
                    new IntentFilter("action.CommunityCounselingSpecialist"));
        }
        // Type ids 0 and 1 become the tab ids; both entries pass the filter in Data, so two tabs
        // are built.
        info.add(new InforTypeModels((long) 0, "咨询", false));
        info.add(new InforTypeModels((long) 1, "专家", false));
        Data();

    }

    public void Data() {
        if (mTabs != null) {
            if (mTabs.size() > 0) {
                // Clearing first keeps a repeat call from appending duplicate tabs.
                mTabs.clear();
            }
            for (int i = 0; i < info.size(); i++) {
                if (StringUtil.isNotBlank(info.get(i).getTypeName()) || info.get(i).getTypeId() >= 0) {
                    mTabs.add(new TabInfo(i, info.get(i).getTypeName(), info.get(i).getTypeId(),
                            ViewPageTabFragment.class));
                }
            }
            mCurrentTab = 0;
            mPager.setOnPageChangeListener(this);
            // The limit equals the tab count, here 2, so every page stays created while another is
            // shown.
            mPager.setOffscreenPageLimit(mTabs.size());
            mIndicator.init(mCurrentTab, mTabs, mPager);
            // With no tabs the pager receives a null adapter instead of one with zero pages.
            if (mTabs.size() == 0) {
                viewPagerAdapter = null;
            }
            mPager.setAdapter(viewPagerAdapter);
            mPager.setCurrentItem(mCurrentTab);
            mLastTab = mCurrentTab;
            // 设置Viewpager页面间隔
            mPager.setPageMargin(getResources().getDimensionPixelSize(
                    R.dimen.page_margin_width));
            // 设置间隔背景颜色
            mPager.setPageMarginDrawable(R.color.bg_title);
        }
        // Message 2 follows 200 ms after Data runs, and AcdoError sends it at once; message 1 was
        // sent at the start of initData.
        myHandler.sendMessageDelayed(myHandler.obtainMessage(2), 200);
    }

    @Override
    public void AcdoError(String message, Object ob) {
        myHandler.sendEmptyMessage(2);

    }

    @Override
    public void onDestroy() {
        if (info != null) {
            info.clear();
        }
        if (mTabs != null) {
            mTabs.clear();
        }
        try {
            // The receiver is registered in initData; if initData never ran, broadcastManager
            // is null, so any exception is swallowed here.
            broadcastManager.unregisterReceiver(CommunityCounselingSpecialist); // 没有注册则销毁会异常
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof InforTypeModel) {

        }
    }

    // 收到广播后切换到咨询或专家页
    BroadcastReceiver CommunityCounselingSpecialist = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.CommunityCounselingSpecialist")) {
                int id = intent.getIntExtra("Distinguish", 0); // 专家/咨询的标识
                // Distinguish 1 selects page 0 and 2 selects page 1; a missing extra defaults to 0
                // and, like any other value, leaves the page unchanged.
                if (id == 1) {
                    navigate(0);
                } else if (id == 2) {
                    navigate(1);
                }
            }
        }
    };
}
