/*
 * Base fragment that hosts tabbed child fragments in a ViewPager under a TitleIndicator strip and
 * a separator line, and that sends HTTP GET and POST requests behind one shared, blocking progress
 * dialog. onCreateView builds a ViewPagerAdapter over mTabs and looks up the views. It then calls
 * initView and then initData, and prepares a broadcast Intent when MasterApplication.TabType is 2.
 * Each page selection updates the indicator, stores the position in shared preferences and, in
 * that tab mode, broadcasts a community id. myHandler and the TasksCallBack methods all work on
 * mProgressDialog. TaskStart counts visible requests, and the result and error callbacks count
 * them down, dismissing the dialog when the count reaches zero.
 */
package com.jh.smdk.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jh.smdk.R;
import com.jh.smdk.adapter.ViewPagerAdapter;
import com.jh.smdk.common.utils.SharedPreferencesUtils;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.viewpager.TabInfo;
import com.jh.smdk.viewpager.TitleIndicator;
import com.lidroid.xutils.util.LogUtils;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.tasks.DoGetHttpTasks;
import com.mivoLin.tasks.DoPostHttpTasks;
import com.mivoLin.tasks.TasksCallBack;

import java.util.ArrayList;
import java.util.Map;

/**
 * onCreateView does not attach viewPagerAdapter or this listener to mPager, so the page callbacks
 * run only once something registers them.
 */
public abstract class BaseViewPagerFragment extends Fragment implements ViewPager.OnPageChangeListener,TasksCallBack {
    /**
     * 内用页标签
     */
    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_QUIT = "extra.quit";

    public TitleIndicator getIndicator() {
        return mIndicator;
    }
    protected TitleIndicator mIndicator;
    /**
     * Shared by the request callbacks and myHandler. Either one may create or dismiss it.
     */
    protected ProgressDialog mProgressDialog;
    protected ViewPager mPager;
    protected View view ;
    /**
     * Built only when TabType is 2, and onPageSelected touches it only under the same check.
     */
    protected Intent intent;
    protected LinearLayout linearLayout;

    /**
     * fragment主页列表
     */
    protected ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();

    protected int mCurrentTab = 0;// 当前页
    /**
     * Starts at -1 for "no settled page yet" and changes only when scrolling goes idle.
     */
    protected int mLastTab = -1;// 上一个页
    /**
     * Counts visible requests still in flight. It is reset to zero in onDestroyView.
     */
    private int NetworkConnectionNumber = 0;//网络连接数
    protected  ViewPagerAdapter viewPagerAdapter=null;
    /**
     * Fetched only while null and never cleared, so the first child fragment manager is reused
     * whenever the view is rebuilt.
     */
    protected FragmentManager fm;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.tab_fr_baseviewpager_title, container, false);
        if (fm == null)
            fm = getChildFragmentManager();
        // onDestroyView sets mTabs to null, so a recreated view needs a fresh list.
        if (mTabs == null)
            mTabs = new ArrayList<TabInfo>();
        viewPagerAdapter=new ViewPagerAdapter(getActivity(),fm,mTabs);
        mIndicator = (TitleIndicator) view
                .findViewById(R.id.tab_fr_baseviewpager_pagerindicator);
        mPager = (ViewPager) view
                .findViewById(R.id.tab_fr_baseviewpager_pager);
        linearLayout=(LinearLayout)view
                .findViewById(R.id.ll_line);
        // Views are already bound here, so both hooks can use mPager, mIndicator and linearLayout.
        initView();
        initData();

        // The intent is built once per view creation and reused for every page broadcast.
        if(MasterApplication.TabType==2){
            intent=new Intent();
        }

        return view;
    }

    /**
     * Takes a View visibility constant. For example, View.GONE hides both the indicator strip and
     * the line under it.
     */
    public void llsetVisibility(int visible){
        mIndicator.setVisibility(visible);
        linearLayout.setVisibility(visible);
    }

    @Override
    public void onDestroyView() {
        // Dismissing the dialog and clearing the count keeps a pending count from carrying over to
        // the next view. With the field nulled, the next TaskStart builds a dialog for the current
        // activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        NetworkConnectionNumber = 0;
        mTabs.clear();
        mPager.removeAllViews();
        mTabs = null;
        mPager = null;
        mIndicator = null;
        super.onDestroyView();
    }

    /**
     * Message what 1 builds and shows a new non-cancelable dialog with a fixed message, but only
     * while the fragment is attached to an activity. Message what 2 dismisses the dialog if it is
     * showing, and other codes are ignored. Neither case changes NetworkConnectionNumber.
     */
    protected Handler myHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    LogUtils.i("myHandler");
                    if (BaseViewPagerFragment.this.getActivity()!=null) {
                        // Replaces the shared field, so later TaskStart and result callbacks act
                        // on this dialog.
                        mProgressDialog = new ProgressDialog(BaseViewPagerFragment.this.getActivity());
                        mProgressDialog.setMessage("处理数据中请稍等……");
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.show();
                    }

                    break;
                case 2:
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    break;
            }

        }
    };

    /**
     * Valid only between onCreateView and onDestroyView, while mTabs and viewPagerAdapter are set.
     */
    public void addTabInfo(TabInfo tab){
        mTabs.add(tab);
        viewPagerAdapter.notifyDataSetChanged();
    }

    public void addTabInfos(ArrayList<TabInfo> tabs){
        mTabs.addAll(tabs);
        viewPagerAdapter.notifyDataSetChanged();
    }


    /**
     * 初始化显示内容
     */
    public abstract void initView();

    /**
     * 初始化显示内容
     */
    public abstract void initData();

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Converts page index plus offset into an absolute scroll x. For example, width 720,
        // margin 20, position 2 and offset 100 give 740 * 2 + 100 = 1580.
        mIndicator.onScrolled((mPager.getWidth() + mPager.getPageMargin())
                * position + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mIndicator.onSwitched(position);
        mCurrentTab = position;
        // The broadcast id is shifted by three, so position 0 sends CommunityId 3 and position 2
        // sends 5.
        if(MasterApplication.TabType==2){
            intent.putExtra("CommunityId",position+3);
            intent.setAction("action.Personalhomepage");
            BaseViewPagerFragment.this.getActivity().sendBroadcast(intent);
        }
        // Runs on every selection, whatever the TabType, and saves the latest position under the
        // key "IDd".
        SharedPreferencesUtils.setParam(getActivity(),"IDd",position);
    }

    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE)
            mLastTab = mCurrentTab;
    }

    /**
     * Returns the first tab with a matching id, or null when none matches or after onDestroyView
     * released the list.
     */
    protected TabInfo getFragmentById(int id) {
        if (mTabs != null) {
            int size = mTabs.size();
            for (int i = 0; i < size; i++) {
                TabInfo meta = mTabs.get(i);
                if (meta.getId() == id)
                    return meta;
            }
        }
        return null;
    }

    /**
     * The loop does not break, so with repeated ids the last match is selected. An unknown id
     * changes nothing.
     */
    public void navigate(int id) {
        int size = mTabs.size();
        for (int i = 0; i < size; i++) {
            if (mTabs.get(i).getId() == id)
                mPager.setCurrentItem(i);
        }
    }


//---------------------------------------------接口回调-----------------------------------------------------------------------

    public abstract void RefreshFragment();
    /**
     * post请求数据
     */
    public void getNetPostData(String UrlName , BaseModel mModel , boolean isshow ){
        // The argument slots are url, dialog message, parameter map, file paths, model, callback
        // and isshow. Overloads without isshow pass true.
        new DoPostHttpTasks(UrlName,null, null,null,mModel,this,isshow).OkHttpPost();
    }

    public void getNetPostData(String UrlName,BaseModel mModel,Map<String,String> maps) {
        new DoPostHttpTasks(UrlName, null, maps, null, mModel, this, true).OkHttpPost();
    }

    public void getNetPostData(String UrlName,String ProgressDialogString,BaseModel mModel,Map<String,String> maps) {
        new DoPostHttpTasks(UrlName, ProgressDialogString, maps, null, mModel, this, true).OkHttpPost();
    }

    public void getNetPostData(String UrlName , BaseModel mModel ,Map<String,String> maps , boolean isshow) {
        new DoPostHttpTasks(UrlName, null, maps, null, mModel, this, isshow).OkHttpPost();
    }

    public void getNetPostData(String UrlName , BaseModel mModel ,Map<String,String> maps ,String [] files){
        new DoPostHttpTasks(UrlName,null , maps,files,mModel,this,true).OkHttpPost();
    }
    public void getNetPostData(String UrlName , BaseModel mModel,Map<String,String> maps,String[] files,boolean isshow){
        new DoPostHttpTasks(UrlName,null , maps,files,mModel,this,isshow).OkHttpPost();
    }

    public void getNetGetData(String UrlName , BaseModel mModel ,boolean isshow){
        new DoGetHttpTasks(UrlName,null, null,null,mModel,this,isshow).OkHttpGet();
    }


    public void getNetGetData(String UrlName, BaseModel mModel, Map<String,String> maps) {
        new DoGetHttpTasks(UrlName, null, maps, null, mModel, this, true).OkHttpGet();
    }

    public void getNetGetData(String UrlName,String ProgressDialogString,BaseModel mModel,Map<String,String> maps) {
        // This is the only GET overload that supplies its own dialog message. The others pass null
        // there.
        new DoGetHttpTasks(UrlName, ProgressDialogString, maps, null, mModel, this, true).OkHttpGet();
    }

    public void getNetGetData(String UrlName, BaseModel mModel, Map<String,String> maps, boolean isshow) {
        new DoGetHttpTasks(UrlName, null, maps, null, mModel, this, isshow).OkHttpGet();
    }

    public void getNetGetData(String UrlName , BaseModel mModel,Map<String,String> maps,String [] files){
        new DoGetHttpTasks(UrlName,null , maps,files,mModel,this,true).OkHttpGet();
    }
    public void getNetGetData(String UrlName , BaseModel mModel ,Map<String,String> maps,String[] files,boolean isshow){
        new DoGetHttpTasks(UrlName,null , maps,files,mModel,this,isshow).OkHttpGet();
    }

    @Override
    public void TaskStart(String mes,boolean isshow) {
        // Requests with isshow false skip both the count and the dialog.
        if (isshow){
            NetworkConnectionNumber++;
            // The dialog is created once and then reused: later starts only swap the message and
            // re-show it if hidden.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage(mes);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
            } else {

                mProgressDialog.setMessage(mes);
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        }

    }


    @Override
    public void doStuffWithResult(Object mToken) {
        // The count never drops below zero. The dialog closes only when the last visible request
        // finishes; for example, 3 becomes 2, then 1, then 0, and only the last step dismisses it.
        if (NetworkConnectionNumber > 0) {
            NetworkConnectionNumber--;
            if (NetworkConnectionNumber == 0 && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        AcdoStuffWithResult(mToken);
    }

    @Override
    public void doError(String message, Object mToken,boolean isshow) {
        if (NetworkConnectionNumber > 0) {
            NetworkConnectionNumber--;
            if (NetworkConnectionNumber == 0 && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        // Here isshow only chooses whether to toast the message. AcdoError is called regardless.
        if (isshow){
           ToastUtils.showToast(getActivity(),message);
        }
        AcdoError(message,mToken);
    }


    /**
     * Subclass hooks, called after the dialog bookkeeping.
     */
    public abstract void AcdoStuffWithResult(Object mToken);
    public abstract void AcdoError(String message, Object mToken);
}
