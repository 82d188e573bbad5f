/*
 * Base fragment that hosts tabbed child fragments in a ViewPager under a UserTitleIndicator strip,
 * and that sends HTTP GET and POST requests behind one shared, blocking progress dialog.
 * onCreateView inflates the layout and builds a UserViewPagerAdapter over mTabs with the child
 * fragment manager. It then looks up the pager and the indicator and calls initView and then
 * initData. The page-change callbacks copy the pager's scrolling and selection into the indicator
 * and into mCurrentTab and mLastTab. Each request passes this fragment as its TasksCallBack:
 * TaskStart counts the requests that show the dialog, and the result and error callbacks count
 * them down before handing off to AcdoStuffWithResult or AcdoError.
 */
package com.jh.smdk.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.smdk.R;
import com.jh.smdk.adapter.UserViewPagerAdapter;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.viewpager.UserTabInfo;
import com.jh.smdk.viewpager.UserTitleIndicator;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.tasks.DoGetHttpTasks;
import com.mivoLin.tasks.DoPostHttpTasks;
import com.mivoLin.tasks.TasksCallBack;

import java.util.ArrayList;
import java.util.Map;

/**
 * onCreateView does not attach viewPagerAdapter or this listener to mPager, so the page callbacks
 * below run only once something registers them.
 */
public abstract class BaseUserViewPagerFragment extends Fragment implements ViewPager.OnPageChangeListener,TasksCallBack {

    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_QUIT = "extra.quit";

    public UserTitleIndicator getIndicator() {
        return mIndicator;
    }

    protected UserTitleIndicator mIndicator;

    protected ViewPager mPager;
    protected View view ;

    /**
     * fragment主页列表
     */
    protected ArrayList<UserTabInfo> mTabs = new ArrayList<UserTabInfo>();

    protected int mCurrentTab = 0;// 当前页
    /**
     * Starts at -1 for "no settled page yet" and changes only when scrolling goes idle.
     */
    protected int mLastTab = -1;// 上一个页
    protected  UserViewPagerAdapter viewPagerAdapter=null;
    private ProgressDialog mProgressDialog;
    /**
     * Counts visible requests still in flight, so the dialog stays up until the last of them ends.
     */
    private int NetworkConnectionNumber = 0;//网络连接数
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.tab_fr_userbaseviewpager_title, container, false);
        // onDestroyView sets mTabs to null, so a recreated view needs a fresh list here.
        if (mTabs == null)
            mTabs = new ArrayList<UserTabInfo>();
        FragmentManager fm=getChildFragmentManager();
        if (fm == null)
            fm = getChildFragmentManager();
        // The adapter gets the same mTabs list that addTabInfo and addTabInfos append to.
        viewPagerAdapter=new UserViewPagerAdapter(getActivity(),fm,mTabs);
        mPager = (ViewPager) view
                .findViewById(R.id.tab_fr_userbaseviewpager_pager);
        mIndicator = (UserTitleIndicator) view
                .findViewById(R.id.tab_fr_userbaseviewpager_pagerindicator);
        // mPager and mIndicator are already assigned here, so both hooks can use them.
        initView();
        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // After this, mTabs, mPager and mIndicator are null until the next onCreateView.
        mTabs.clear();
        mPager.removeAllViews();
        mTabs = null;
        mPager = null;
        mIndicator = null;
        super.onDestroyView();
    }

    /**
     * Valid only between onCreateView and onDestroyView, while mTabs and viewPagerAdapter are set.
     */
    public void addTabInfo(UserTabInfo tab){
        mTabs.add(tab);
        viewPagerAdapter.notifyDataSetChanged();
    }

    public void addTabInfos(ArrayList<UserTabInfo> tabs){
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
        // Converts page index plus offset into an absolute scroll x. For example, width 1080,
        // margin 0, position 1 and offset 200 give 1080 * 1 + 200 = 1280.
        mIndicator.onScrolled((mPager.getWidth() + mPager.getPageMargin())
                * position + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mIndicator.onSwitched(position);
        mCurrentTab = position;

    }

    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE)
            mLastTab = mCurrentTab;
    }

    /**
     * Returns the first tab with a matching id, or null when none matches or when the list was
     * released in onDestroyView.
     */
    protected UserTabInfo getFragmentById(int id) {
        if (mTabs != null) {
            int size = mTabs.size();
            for (int i = 0; i < size; i++) {
                UserTabInfo meta = mTabs.get(i);
                if (meta.getId() == id)
                    return meta;
            }
        }
        return null;
    }

    /**
     * The loop does not break, so if ids repeat, the last matching index wins. An unknown id
     * leaves the pager where it is.
     */
    public void navigate(int id) {
        int size = mTabs.size();
        for (int i = 0; i < size; i++) {
            if (mTabs.get(i).getId() == id)
                mPager.setCurrentItem(i);
        }
    }


//-----------------------------------------------------接口回调------------------------------------------------------------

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
       // Requests with isshow false neither count toward the dialog nor show it.
       if (isshow){
           NetworkConnectionNumber++;
           // The dialog is created once and reused. Later starts only replace its message and show
           // it again if hidden. It cannot be cancelled, so it blocks input until the count
           // reaches zero.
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
        // The guard keeps the count from going below zero. With two visible requests the count is
        // 2; the first result leaves 1 and the dialog up, and the second reaches 0 and dismisses
        // it.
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
        // Here isshow decides only whether the error message is toasted. The subclass hook runs
        // either way.
        if (isshow){
            ToastUtils.showToast(getActivity(),message);
        }
        AcdoError(message,mToken);
    }


    /**
     * Subclass hooks, called only after the dialog bookkeeping above.
     */
    public abstract void AcdoStuffWithResult(Object mToken);
    public abstract void AcdoError(String message, Object mToken);



}
