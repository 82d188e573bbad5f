/*
 * Serves as the base for a fragment that shows a list of tabs as pages in a ViewPager, with a
 * title indicator and a bottom status bar, and that runs HTTP requests for itself. onCreateView
 * inflates the layout, builds the adapter from the shared mTabs list and wires the bar, then calls
 * the subclass's initView and initData in that order. The page-change callbacks keep the
 * indicator, the bar and the current and last tab indices in step. The request helpers pass this
 * fragment as the task callback. A counter of dialog-showing requests decides when the one
 * progress dialog is shown and dismissed, and results and errors then go on to the abstract Acdo
 * hooks.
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
import com.jh.smdk.adapter.MasterDetailsViewPagerAdapter;
import com.jh.smdk.adapter.MasterServiceItemAdapter;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.view.fragment.BottomStatusBar;
import com.jh.smdk.viewpager.MasterDetailsTabInfo;
import com.jh.smdk.viewpager.MasterDetailsTitleIndicator;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.tasks.DoGetHttpTasks;
import com.mivoLin.tasks.DoPostHttpTasks;
import com.mivoLin.tasks.TasksCallBack;

import java.util.ArrayList;
import java.util.Map;

public abstract class BaseMasterDetailsViewPagerFragment extends Fragment
        implements ViewPager.OnPageChangeListener, TasksCallBack, View.OnClickListener {
    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_QUIT = "extra.quit";

    /**
     * Index of the page most recently selected; onPageSelected updates it.
     */
    protected int mCurrentTab = 0;
    /**
     * Index where the pager last came to rest; it stays -1 until the first idle scroll state after
     * creation.
     */
    protected int mLastTab = -1;

    /**
     * Tab descriptors that back the adapter; the adapter is built from this list and is notified
     * after each addition made through addTabInfo or addTabInfos.
     */
    protected ArrayList<MasterDetailsTabInfo> mTabs = new ArrayList<MasterDetailsTabInfo>();

    /**
     * One dialog shared by every request that asks for one; TaskStart creates it the first time it
     * is needed.
     */
    private ProgressDialog mProgressDialog;
    public BottomStatusBar bottomStatusBar;

    protected BaseMasterDetailsViewPagerFragment() {
    }

    public MasterDetailsTitleIndicator getIndicator() {
        return mIndicator;
    }

    protected View view;

    public abstract void initView();

    public abstract void initData();

    /**
     * Number of dialog-showing requests still running; the dialog is dismissed when this falls
     * back to 0.
     */
    private int NetworkConnectionNumber = 0;
    protected ViewPager mPager;
    protected MasterDetailsTitleIndicator mIndicator;
    protected MasterDetailsViewPagerAdapter viewPagerAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fr_masterviewpager_title, container, false);
        // Pages are managed by this fragment's child fragment manager. The activity's manager is
        // used only if that returns null.
        FragmentManager fm = getChildFragmentManager();
        if (fm == null)
            fm = getActivity().getSupportFragmentManager();
        // onDestroyView sets mTabs to null, so a view created again after destruction starts here
        // from a new empty list.
        if (mTabs == null)
            mTabs = new ArrayList<MasterDetailsTabInfo>();
        viewPagerAdapter = new MasterDetailsViewPagerAdapter(getActivity(), fm, mTabs);
        mPager = (ViewPager) view.findViewById(R.id.tab_fr_msaterbaseviewpager_pager);
        mIndicator = (MasterDetailsTitleIndicator) view.findViewById(R.id.tab_fr_msaterbaseviewpager_pagerindicator);
        bottomStatusBar = (BottomStatusBar) view.findViewById(R.id.bottom_status_bar);
        // The right button gets a new MasterServiceItemAdapter as its listener. The left button
        // uses this fragment, which declares View.OnClickListener without implementing onClick, so
        // concrete subclasses must supply it.
        getBottomStatusBar().setOnRightButtonClickListenerq(new MasterServiceItemAdapter(getActivity()));
        getBottomStatusBar().setOnLeftButtonClickListenerq(this);
        // The subclass hooks run after the pager, indicator and bar have been found, so they can
        // use them; initView runs before initData.
        initView();
        initData();
        return view;
    }

    public BottomStatusBar getBottomStatusBar() {
        return bottomStatusBar;
    }

    @Override
    public void onDestroyView() {
        // Closes any open dialog so it does not outlive the view, and zeroes the request count so
        // that a later TaskStart begins again with a new dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        NetworkConnectionNumber = 0;
        // Afterwards mTabs, mPager, mIndicator and the bar are null, so addTabInfo, addTabInfos,
        // navigate and the page callbacks must not run until onCreateView has run again.
        mTabs.clear();
        mPager.removeAllViews();
        mTabs = null;
        mPager = null;
        mIndicator = null;
        bottomStatusBar = null;
        super.onDestroyView();
    }

    /**
     * Appends one page. The adapter exists only after onCreateView.
     */
    public void addTabInfo(MasterDetailsTabInfo tab) {
        mTabs.add(tab);
        viewPagerAdapter.notifyDataSetChanged();
    }

    public void addTabInfos(ArrayList<MasterDetailsTabInfo> tabs) {
        mTabs.addAll(tabs);
        viewPagerAdapter.notifyDataSetChanged();
    }

    public abstract void RefreshFragment();


    /**
     * ViewPager passes the page index and the pixel offset into that page; these become one
     * absolute scroll position for the indicator. For example, width 1080, margin 20, position 1
     * and offset 540 give (1080+20)*1+540 = 1640.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        mIndicator.onScrolled((mPager.getWidth() + mPager.getPageMargin()) * arg0 + arg2);
    }

    @Override
    public void onPageSelected(int position) {
        // Moves the indicator and passes the position to the bottom bar before recording it as the
        // current tab.
        mIndicator.onSwitched(position);
        bottomStatusBar.setHideDisplay(position);
        mCurrentTab = position;

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // mLastTab changes only when the pager settles, so during a swipe mCurrentTab may already
        // hold the new page while mLastTab still holds the old one.
        if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
            mLastTab = mCurrentTab;
        }
    }


    /**
     * Returns the first tab info whose id matches. It returns null when none matches or when
     * onDestroyView has set the list to null.
     */
    protected MasterDetailsTabInfo getFragmentById(int id) {
        if (mTabs != null) {
            int nSize = mTabs.size();
            for (int i = 0; i < nSize; i++) {
                MasterDetailsTabInfo mTabInfo = mTabs.get(i);
                if (mTabInfo.getId() == id) {
                    return mTabInfo;
                }
            }
        } else {
            return null;
        }

        return null;
    }

    /**
     * The loop does not stop at a match, so if ids repeat, the last matching tab is shown; an
     * unknown id leaves the page unchanged.
     */
    public void navigate(int navIndentity) {
        int nSize = mTabs.size();
        for (int i = 0; i < nSize; i++) {
            MasterDetailsTabInfo mTabInfo = mTabs.get(i);
            if (mTabInfo.getId() == navIndentity) {
                mPager.setCurrentItem(i);
            }
        }
    }

    /**
     * The request helpers differ only in which arguments they fill. Dialog text, parameter map and
     * files default to null, and the dialog flag defaults to true where it is not given; each
     * builds a task with this fragment as its TasksCallBack and starts it at once.
     */
    public void getNetPostData(String url, BaseModel Model, boolean Isshow_Dialog) {
        DoPostHttpTasks task = new DoPostHttpTasks(url, null, null,
                null, Model, this, Isshow_Dialog);
        task.OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel Model, Map<String, String> map) {
        DoPostHttpTasks task = new DoPostHttpTasks(url, null, map,
                null, Model, this, true);
        task.OkHttpPost();
    }

    public void getNetPostData(String url, String dislogtoask, BaseModel Model, Map<String, String> map) {
        DoPostHttpTasks task = new DoPostHttpTasks(url, dislogtoask, map,
                null, Model, this, true);
        task.OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel Model, Map<String, String> map, boolean Isshow_Dialog) {
        DoPostHttpTasks task = new DoPostHttpTasks(url, null, map,
                null, Model, this, Isshow_Dialog);
        task.OkHttpPost();
    }

    public void getNetPostData(String url, BaseModel Model, Map<String, String> map, String[] files) {
        DoPostHttpTasks task = new DoPostHttpTasks(url, null, map,
                files, Model, this, true);
        task.OkHttpPost();
    }


    public void getNetPostData(String url, BaseModel Model, Map<String, String> map, String[] files, boolean Isshow_Dialog) {
        DoPostHttpTasks task = new DoPostHttpTasks(url, null, map,
                files, Model, this, Isshow_Dialog);
        task.OkHttpPost();
    }



    /**
     * The GET helpers follow the POST ones argument for argument.
     */
    public void getNetGetData(String url, BaseModel Model, boolean Isshow_Dialog) {
        DoGetHttpTasks task = new DoGetHttpTasks(url, null, null,
                null, Model, this, Isshow_Dialog);
        task.OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel Model, Map<String, String> map) {
        DoGetHttpTasks task = new DoGetHttpTasks(url, null, map,
                null, Model, this, true);
        task.OkHttpGet();
    }

    public void getNetGetData(String url, String dislogtoask, BaseModel Model, Map<String, String> map) {
        DoGetHttpTasks task = new DoGetHttpTasks(url, dislogtoask, map,
                null, Model, this, true);
        task.OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel Model, Map<String, String> map, boolean Isshow_Dialog) {
        DoGetHttpTasks task = new DoGetHttpTasks(url, null, map,
                null, Model, this, Isshow_Dialog);
        task.OkHttpGet();
    }

    public void getNetGetData(String url, BaseModel Model, Map<String, String> map, String[] files) {
        DoGetHttpTasks task = new DoGetHttpTasks(url, null, map,
                files, Model, this, true);
        task.OkHttpGet();
    }


    public void getNetGetData(String url, BaseModel Model, Map<String, String> map, String[] files, boolean Isshow_Dialog) {
        DoGetHttpTasks task = new DoGetHttpTasks(url, null, map,
                files, Model, this, Isshow_Dialog);
        task.OkHttpGet();
    }


    @Override
    public void TaskStart(String dislogtoask, boolean Isshowdialog) {
        if (Isshowdialog) {
            NetworkConnectionNumber = NetworkConnectionNumber + 1;
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage(dislogtoask);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
            } else {
                mProgressDialog.setMessage(dislogtoask);
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        }
    }

    @Override
    public void doStuffWithResult(Object obj) {
        // Decrements for any finished task while the count is positive, whether or not that task
        // asked for the dialog. For example, two dialog requests raise the count to 2; the first
        // result drops it to 1 and the dialog stays, and the second drops it to 0 and dismisses
        // it.
        if (NetworkConnectionNumber > 0) {
            NetworkConnectionNumber = NetworkConnectionNumber - 1;
            if (NetworkConnectionNumber == 0 && mProgressDialog != null
                    && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        // The subclass receives the result after the dialog state has been updated.
        AcdoStuffWithResult(obj);
    }

    public abstract void AcdoStuffWithResult(Object obj);


    public abstract void AcdoError(String TaskCount, Object obj);

    @Override
    public void doError(String TaskCount, Object obj, boolean Isshow_toast) {
        // Uses the same counting as doStuffWithResult, so a failed request also releases its share
        // of the dialog.
        if (NetworkConnectionNumber > 0) {
            NetworkConnectionNumber = NetworkConnectionNumber - 1;
            if (NetworkConnectionNumber == 0 && mProgressDialog != null
                    && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        // When asked, the first argument becomes the toast text; it is then passed on unchanged to
        // the subclass hook.
        if (Isshow_toast) {
            ToastUtils.showToast(getActivity(), TaskCount);
        }
        AcdoError(TaskCount, obj);
    }

}
