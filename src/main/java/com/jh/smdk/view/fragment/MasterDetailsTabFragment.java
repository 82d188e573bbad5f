/*
 * Hosts the master detail pager with four tabs, each a MasterDetailsListFragment given ids 0 to 3,
 * and tracks whether the current user has favorited this master. initView builds the tabs, reads
 * masterId from preferences and asks the server for the favorite state. onClick then posts a save
 * or a delete based on that state, and AcdoStuffWithResult updates it from each reply. The state
 * lives in static fields, so every instance shares it.
 */
package com.jh.smdk.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jh.smdk.R;
import com.jh.smdk.base.BaseMasterDetailsViewPagerFragment;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.MasterDetailModel;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.MasterDetailsActivity;
import com.jh.smdk.viewpager.MasterDetailsTabInfo;
import com.mivoLin.Model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class MasterDetailsTabFragment extends BaseMasterDetailsViewPagerFragment {

    public static final String MASTERID = "masterId";
    private MasterDetailModel mMasterDetailModel;
    /**
     * Static, so the value read by the latest initView is shared by every instance; it comes from
     * the "Id" entry of the "lock" preferences, 0 if absent.
     */
    public static Long masterId;//大师Id
    /**
     * Set only when a user is logged in, so otherwise it keeps any earlier value.
     */
    public static Long userId;
    public static MasterDetailsActivity.BaseBack baseBack;
    public static BaseBackw baseBacks;
    /**
     * Filled from the check request and flipped on each save or delete reply; onClick reads it to
     * pick the endpoint.
     */
    public static boolean isHaveFavorite = false;
    private HaveFavorite haveFavorite;//查询是否已经收藏
    protected Bundle bundle;


    @Override
    public void RefreshFragment() {

    }

    @Override
    public void initView() {
        // The ids 0 to 3 match the values MasterDetailsListFragment.RefreshFragment branches on:
        // service items, introduction, evaluations, articles.
        mTabs.add(new MasterDetailsTabInfo(0, "服务项目", 0l,
                MasterDetailsListFragment.class));
        mTabs.add(new MasterDetailsTabInfo(1, "详细介绍", 1l,
                MasterDetailsListFragment.class));
        mTabs.add(new MasterDetailsTabInfo(2, "用户评价", 2l,
                MasterDetailsListFragment.class));
        mTabs.add(new MasterDetailsTabInfo(3, "大师文章", 3l,
                MasterDetailsListFragment.class));
        mCurrentTab = 0;
        mPager.setAdapter(viewPagerAdapter);
        mPager.setOnPageChangeListener(this);
        // A limit equal to the tab count keeps every tab's page alive, so their loaded lists are
        // not rebuilt while paging.
        mPager.setOffscreenPageLimit(mTabs.size());
        mIndicator.init(mCurrentTab, mTabs, mPager);
        mPager.setCurrentItem(mCurrentTab);
        mLastTab = mCurrentTab;
        // 设置page之间间隔的上的背景
        mPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        mPager.setPageMarginDrawable(R.color.bg_title1);
        masterId = getActivity().getSharedPreferences("lock", Context.MODE_PRIVATE).getLong("Id", 0);
        if(MasterApplication.context().getmUser()!=null){
            userId = MasterApplication.context().getmUser().getUserId();
        }
        haveFavorite = new HaveFavorite();//查询是否已经收藏
        baseBacks = new BaseBackw();
        if (StringUtil.isNotBlank(userId+"")) {
            getNetGetData(Urls.CHECKMASTERFAVORITE + "/" + userId + "/" + masterId, haveFavorite, true);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void AcdoError(String msg, Object ob) {

    }


    @Override
    public void AcdoStuffWithResult(Object ob) {
        if (ob instanceof BaseBackw) {
            baseBacks = (BaseBackw) ob;
            // One reply type serves both save and delete, so the new state is the opposite of the
            // old; it flips whenever a reply arrives, with no result code read.
            if (isHaveFavorite) {
                ToastUtils.showToast(getActivity(), "取消收藏成功");
                isHaveFavorite = false;
            } else {
                ToastUtils.showToast(getActivity(), "收藏成功");
                isHaveFavorite = true;
            }
        }
        if (ob instanceof HaveFavorite) {
            haveFavorite = (HaveFavorite) ob;
            isHaveFavorite = haveFavorite.getData().isHaveFavorite();
        }

    }

    public MasterDetailModel getmMasterDetailModel() {
        return mMasterDetailModel;
    }

    public void setmMasterDetailModel(MasterDetailModel mMasterDetailModel) {
        this.mMasterDetailModel = mMasterDetailModel;
    }

    public static class BaseBackw extends BaseModel{

    }

    public static class HaveFavorite extends BaseModel {

        Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public class Data {
            boolean haveFavorite;

            public boolean isHaveFavorite() {
                return haveFavorite;
            }

            public void setHaveFavorite(boolean haveFavorite) {
                this.haveFavorite = haveFavorite;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (MasterApplication.context().getmUser() != null) {
            Map<String, String> map = new HashMap<>();
            userId = MasterApplication.context().getmUser().getUserId();
            map.put("userId", userId + "");
            map.put("masterId", masterId + "");
            // The current state picks the endpoint, and the reply then flips it in
            // AcdoStuffWithResult.
            if (isHaveFavorite) {
                getNetPostData(Urls.DELETEMASTERFAVORITE, baseBacks, map, true);
            } else {
                getNetPostData(Urls.SAVEMASTERFAVORITE, baseBacks, map, true);
            }
        } else {
            LoginAll.launch(getActivity());
        }
    }
}
